/*
 * Server reply listing saved or recently read articles. Each DataBean is one article with text,
 * counts, media links and a delete mark kept only on the device. Several fields start with
 * defaults, so a missing key yields an empty value instead of null, as long as deserialization
 * does not overwrite them with null.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏（type=0）或阅读历史（type=1）的文章列表
 */
public class GetCollectHistoryListReturn extends BaseReturn {

    /**
     * Empty by default. getData() hands out this same mutable list rather than a copy, so changes
     * made through it change this response.
     */
    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String description;
        private String create_time;
        /**
         * Defaults to an empty string, so display code can test or concatenate it without a null
         * check when the key is absent.
         */
        private String source = "";
        private String pingNum;
        private String image;
        private String video;
        private String videodate;
        private String mychannel = "";
        /**
         * An article with no extra images yields an empty list here, not null.
         */
        private List<String> imagesArticleList = new ArrayList<>();
        private String df_url;
        /** 编辑状态下是否选中删除，只在本地使用 */
        private boolean delete;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSource() {
            return source;
        }

        public String getPingNum() {
            return pingNum;
        }

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getVideodate() {
            return videodate;
        }

        public String getMychannel() {
            return mychannel;
        }

        public List<String> getImagesArticleList() {
            return imagesArticleList;
        }

        public String getDf_url() {
            return df_url;
        }

        public boolean isDelete() {
            return delete;
        }

        /**
         * The only setter in the class. The mark starts false on every newly built item and is
         * flipped while the list is being edited.
         */
        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }
}
