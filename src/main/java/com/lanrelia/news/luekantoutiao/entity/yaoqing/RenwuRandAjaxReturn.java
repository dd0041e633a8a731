/*
 * Server reply suggesting one task, with its name, reward amount, button text, a target path and a
 * survey image.
 */
package com.lanrelia.news.luekantoutiao.entity.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 随机推荐的一个任务
 */
public class RenwuRandAjaxReturn extends BaseReturn {

    /**
     * No default, so getData() returns null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String money;
        private String btn;
        /** yaoqing/index收徒、index首页、yaoqing/diaocha调查 */
        private String url = "";
        private String diaocha_image = "";

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getBtn() {
            return btn;
        }

        /**
         * Returns "" when unset. That value matches none of the paths listed on the field, so
         * string comparisons against them fail without throwing.
         */
        public String getUrl() {
            return url;
        }

        public String getDiaocha_image() {
            return diaocha_image;
        }
    }
}
