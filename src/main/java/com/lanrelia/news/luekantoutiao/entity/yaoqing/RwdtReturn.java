/*
 * Holds a nested response tree. Its root has several top-level strings, a QiandaoListBean, a
 * QiandaoBean, a ConfigBean of numbered settings, and a list of DataBeanX groups, each of which
 * holds its own list of DataBean items. The Gson annotation import shows which mapper fills it;
 * under Gson's default naming, each field is read from the JSON key spelled like the field, except
 * DataBean.timeX, which maps to "time". Every accessor only reads or writes its own field, with no
 * checks or conversion, and getters hand back stored references rather than copies.
 */
package com.lanrelia.news.luekantoutiao.entity.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Any member that the input leaves out stays null, except tianshu, which stays 0, and
 * diaocha_image, which keeps its empty-string initializer.
 */
public class RwdtReturn extends BaseReturn {

    /**
     * Kept as a string rather than a number or date type; any parsing of its value is left to the
     * caller.
     */
    private String baoxiang_restart_time;
    private String baoxiang_open_time;
    /**
     * A single object, not a list. Its seven slots share names with qiandao_1 to qiandao_7 in
     * ConfigBean, but they belong to a separate instance, so the two sets can hold different
     * values.
     */
    private QiandaoListBean qiandao_list;
    /**
     * Holds tianshu, the only int in the whole tree; every other leaf value here is a string.
     */
    private QiandaoBean qiandao;
    private String timeText;
    /**
     * Nested settings object; it is null when the input lacks a config key, so reach into it only
     * after checking.
     */
    private ConfigBean config;
    /**
     * A different field from ConfigBean.baoxiang despite the shared name; the two are filled
     * separately and can differ.
     */
    private String baoxiang;
    /**
     * Outer list with two levels of nesting below it: DataBeanX groups, then DataBean items. It is
     * null when absent, so loops over it need a null check first.
     */
    private java.util.ArrayList<DataBeanX> data;


    public String getBaoxiang_restart_time() {
        return baoxiang_restart_time;
    }

    public void setBaoxiang_restart_time(String baoxiang_restart_time) {
        this.baoxiang_restart_time = baoxiang_restart_time;
    }

    public String getBaoxiang_open_time() {
        return baoxiang_open_time;
    }

    public void setBaoxiang_open_time(String baoxiang_open_time) {
        this.baoxiang_open_time = baoxiang_open_time;
    }

    public QiandaoListBean getQiandao_list() {
        return qiandao_list;
    }

    public void setQiandao_list(QiandaoListBean qiandao_list) {
        this.qiandao_list = qiandao_list;
    }

    public QiandaoBean getQiandao() {
        return qiandao;
    }

    public void setQiandao(QiandaoBean qiandao) {
        this.qiandao = qiandao;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getBaoxiang() {
        return baoxiang;
    }

    public void setBaoxiang(String baoxiang) {
        this.baoxiang = baoxiang;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing through it changes this
     * response.
     */
    public java.util.ArrayList<DataBeanX> getData() {
        return data;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(java.util.ArrayList<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Flat settings holder. It pairs baoxiang_tudi_N with baoxiang_tudi_N_money for N from 1 to 5,
     * and holds qiandao_1 to qiandao_7 as separate fields next to a qiandao list. Nothing here
     * links that list to the numbered fields, so each is filled and read on its own.
     */
    public static class ConfigBean {

        private String baoxiang;
        private String baoxiang_l;
        private String baoxiang_r;
        private String baoxiang_fenxiang;
        private String baoxiang_tudi_1;
        /**
         * Each baoxiang_tudi_N has a matching _money field, and the pairing exists only through
         * the names. Adding a sixth pair takes two new fields and four new accessors.
         */
        private String baoxiang_tudi_1_money;
        private String baoxiang_tudi_2;
        private String baoxiang_tudi_2_money;
        private String baoxiang_tudi_3;
        private String baoxiang_tudi_3_money;
        private String baoxiang_tudi_4;
        private String baoxiang_tudi_4_money;
        private String baoxiang_tudi_5;
        private String baoxiang_tudi_5_money;
        private String diaocha;
        /**
         * Seven separate fields rather than an array, so code choosing one by its number has to
         * branch on that number itself.
         */
        private String qiandao_1;
        private String qiandao_2;
        private String qiandao_3;
        private String qiandao_4;
        private String qiandao_5;
        private String qiandao_6;
        private String qiandao_7;
        /**
         * List form kept beside the numbered fields. Its length is whatever the input supplies,
         * not fixed at seven, and it is null when the key is missing.
         */
        private java.util.List<String> qiandao;

        public String getBaoxiang() {
            return baoxiang;
        }

        public void setBaoxiang(String baoxiang) {
            this.baoxiang = baoxiang;
        }

        public String getBaoxiang_l() {
            return baoxiang_l;
        }

        public void setBaoxiang_l(String baoxiang_l) {
            this.baoxiang_l = baoxiang_l;
        }

        public String getBaoxiang_r() {
            return baoxiang_r;
        }

        public void setBaoxiang_r(String baoxiang_r) {
            this.baoxiang_r = baoxiang_r;
        }

        public String getBaoxiang_fenxiang() {
            return baoxiang_fenxiang;
        }

        public void setBaoxiang_fenxiang(String baoxiang_fenxiang) {
            this.baoxiang_fenxiang = baoxiang_fenxiang;
        }

        public String getBaoxiang_tudi_1() {
            return baoxiang_tudi_1;
        }

        public void setBaoxiang_tudi_1(String baoxiang_tudi_1) {
            this.baoxiang_tudi_1 = baoxiang_tudi_1;
        }

        public String getBaoxiang_tudi_1_money() {
            return baoxiang_tudi_1_money;
        }

        public void setBaoxiang_tudi_1_money(String baoxiang_tudi_1_money) {
            this.baoxiang_tudi_1_money = baoxiang_tudi_1_money;
        }

        public String getBaoxiang_tudi_2() {
            return baoxiang_tudi_2;
        }

        public void setBaoxiang_tudi_2(String baoxiang_tudi_2) {
            this.baoxiang_tudi_2 = baoxiang_tudi_2;
        }

        public String getBaoxiang_tudi_2_money() {
            return baoxiang_tudi_2_money;
        }

        public void setBaoxiang_tudi_2_money(String baoxiang_tudi_2_money) {
            this.baoxiang_tudi_2_money = baoxiang_tudi_2_money;
        }

        public String getBaoxiang_tudi_3() {
            return baoxiang_tudi_3;
        }

        public void setBaoxiang_tudi_3(String baoxiang_tudi_3) {
            this.baoxiang_tudi_3 = baoxiang_tudi_3;
        }

        public String getBaoxiang_tudi_3_money() {
            return baoxiang_tudi_3_money;
        }

        public void setBaoxiang_tudi_3_money(String baoxiang_tudi_3_money) {
            this.baoxiang_tudi_3_money = baoxiang_tudi_3_money;
        }

        public String getBaoxiang_tudi_4() {
            return baoxiang_tudi_4;
        }

        public void setBaoxiang_tudi_4(String baoxiang_tudi_4) {
            this.baoxiang_tudi_4 = baoxiang_tudi_4;
        }

        public String getBaoxiang_tudi_4_money() {
            return baoxiang_tudi_4_money;
        }

        public void setBaoxiang_tudi_4_money(String baoxiang_tudi_4_money) {
            this.baoxiang_tudi_4_money = baoxiang_tudi_4_money;
        }

        public String getBaoxiang_tudi_5() {
            return baoxiang_tudi_5;
        }

        public void setBaoxiang_tudi_5(String baoxiang_tudi_5) {
            this.baoxiang_tudi_5 = baoxiang_tudi_5;
        }

        public String getBaoxiang_tudi_5_money() {
            return baoxiang_tudi_5_money;
        }

        public void setBaoxiang_tudi_5_money(String baoxiang_tudi_5_money) {
            this.baoxiang_tudi_5_money = baoxiang_tudi_5_money;
        }

        public String getDiaocha() {
            return diaocha;
        }

        public void setDiaocha(String diaocha) {
            this.diaocha = diaocha;
        }

        public String getQiandao_1() {
            return qiandao_1;
        }

        public void setQiandao_1(String qiandao_1) {
            this.qiandao_1 = qiandao_1;
        }

        public String getQiandao_2() {
            return qiandao_2;
        }

        public void setQiandao_2(String qiandao_2) {
            this.qiandao_2 = qiandao_2;
        }

        public String getQiandao_3() {
            return qiandao_3;
        }

        public void setQiandao_3(String qiandao_3) {
            this.qiandao_3 = qiandao_3;
        }

        public String getQiandao_4() {
            return qiandao_4;
        }

        public void setQiandao_4(String qiandao_4) {
            this.qiandao_4 = qiandao_4;
        }

        public String getQiandao_5() {
            return qiandao_5;
        }

        public void setQiandao_5(String qiandao_5) {
            this.qiandao_5 = qiandao_5;
        }

        public String getQiandao_6() {
            return qiandao_6;
        }

        public void setQiandao_6(String qiandao_6) {
            this.qiandao_6 = qiandao_6;
        }

        public String getQiandao_7() {
            return qiandao_7;
        }

        public void setQiandao_7(String qiandao_7) {
            this.qiandao_7 = qiandao_7;
        }

        /**
         * Returns the live list, not a copy; changes made through it alter this ConfigBean.
         */
        public java.util.List<String> getQiandao() {
            return qiandao;
        }

        public void setQiandao(java.util.List<String> qiandao) {
            this.qiandao = qiandao;
        }
    }

    /**
     * Holds only seven numbered strings named like those in ConfigBean. Because the field names
     * match, a JSON object of that shape would fill either type the same way.
     */
    public static class QiandaoListBean {

        private String qiandao_1;
        private String qiandao_2;
        private String qiandao_3;
        private String qiandao_4;
        private String qiandao_5;
        private String qiandao_6;
        private String qiandao_7;

        public String getQiandao_1() {
            return qiandao_1;
        }

        public void setQiandao_1(String qiandao_1) {
            this.qiandao_1 = qiandao_1;
        }

        public String getQiandao_2() {
            return qiandao_2;
        }

        public void setQiandao_2(String qiandao_2) {
            this.qiandao_2 = qiandao_2;
        }

        public String getQiandao_3() {
            return qiandao_3;
        }

        public void setQiandao_3(String qiandao_3) {
            this.qiandao_3 = qiandao_3;
        }

        public String getQiandao_4() {
            return qiandao_4;
        }

        public void setQiandao_4(String qiandao_4) {
            this.qiandao_4 = qiandao_4;
        }

        public String getQiandao_5() {
            return qiandao_5;
        }

        public void setQiandao_5(String qiandao_5) {
            this.qiandao_5 = qiandao_5;
        }

        public String getQiandao_6() {
            return qiandao_6;
        }

        public void setQiandao_6(String qiandao_6) {
            this.qiandao_6 = qiandao_6;
        }

        public String getQiandao_7() {
            return qiandao_7;
        }

        public void setQiandao_7(String qiandao_7) {
            this.qiandao_7 = qiandao_7;
        }
    }

    /**
     * Three strings and one int. Because tianshu is a primitive, a missing value reads as 0 rather
     * than null, and a real 0 cannot be told apart from an absent one.
     */
    public static class QiandaoBean {

        private String code;
        private String money;
        private String lingqu;
        /**
         * As an int, this requires input Gson can read as an integer; text it cannot convert makes
         * parsing of the whole response fail.
         */
        private int tianshu;

        public int getTianshu() {
            return tianshu;
        }

        public void setTianshu(int tianshu) {
            this.tianshu = tianshu;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLingqu() {
            return lingqu;
        }

        public void setLingqu(String lingqu) {
            this.lingqu = lingqu;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
    /**
     * One group in the outer list: descriptive strings plus its own inner list of DataBean items.
     * Its data field shares a name with RwdtReturn.data but holds a different element type.
     */
    public static class DataBeanX {

        private String id;
        private String title;
        private String hide;
        private String des;
        private String img;
        /**
         * Inner list; it is null when a group has no data key, and getData returns it live rather
         * than copied.
         */
        private ArrayList<DataBean> data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHide() {
            return hide;
        }

        public void setHide(String hide) {
            this.hide = hide;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Returns the stored inner list itself, so edits through it change this group.
         */
        public ArrayList<DataBean> getData() {
            return data;
        }

        public void setData(ArrayList<DataBean> data) {
            this.data = data;
        }

        /**
         * Leaf item of the tree. Every field, including id, money and typeid, is a string, so
         * comparisons must use equals rather than ==.
         */
        public static class DataBean {

            private String id;
            private String name;
            private String money;
            private String text;
            private String url;
            private String btn;
            private String typeid;
            /**
             * The JSON key is "time" while the Java name is timeX. Renaming the field keeps
             * parsing intact, but changing the annotation value breaks the mapping.
             */
            @SerializedName("time")
            private String timeX;
            private String des;
            private String hide;
            /**
             * The only field in the tree with an initializer: an instance made by the no-argument
             * constructor returns "" here until it is set, while the other DataBean fields return
             * null.
             */
            private String diaocha_image = "";

            public String getDiaocha_image() {
                return diaocha_image;
            }

            public void setDiaocha_image(String diaocha_image) {
                this.diaocha_image = diaocha_image;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBtn() {
                return btn;
            }

            public void setBtn(String btn) {
                this.btn = btn;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            /**
             * Accessors use the Java name timeX, even though the value was read from the "time"
             * key.
             */
            public String getTimeX() {
                return timeX;
            }

            public void setTimeX(String timeX) {
                this.timeX = timeX;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getHide() {
                return hide;
            }

            public void setHide(String hide) {
                this.hide = hide;
            }
        }
    }
}
