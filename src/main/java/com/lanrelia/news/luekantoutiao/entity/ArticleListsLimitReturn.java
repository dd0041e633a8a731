/*
 * Response model for a page of list items plus an ad block. The list, the ad block, each item's
 * image list and user object, and the source and channel strings all start with non-null defaults.
 * Reading them is therefore null-safe unless parsing overwrites them. Items and their user object
 * implement Serializable.
 */
package com.lanrelia.news.luekantoutiao.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章（视频）列表，每页10条；第一页带广告
 */
public class ArticleListsLimitReturn extends BaseReturn {

    private ArrayList<DataBean> data = new ArrayList<>();
    private AdBean ad = new AdBean();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public AdBean getAd() {
        return ad;
    }

    /**
     * mychannel：1文章 2图集 3视频 99自定义广告 100广告SDK
     */
    public static class DataBean implements Serializable {
        /**
         * Counts such as pingNum, zan and click are held as strings; callers must parse them
         * before any arithmetic.
         */
        private String id;
        private String title;
        private String description;
        private String create_time;
        /**
         * Defaults to empty, so a missing source reads as "" rather than null.
         */
        private String source = "";
        private String pingNum;
        private String image;
        private String video;
        private String videodate;
        /**
         * The channel code is kept as a string; its setter lets items built in code set their own
         * type.
         */
        private String mychannel = "";
        private String zan;
        private String click;
        private String df_url;
        private String url;
        /**
         * The only numeric field; it stays 0 when the response omits it.
         */
        private int gid;
        /**
         * Starts empty rather than null.
         */
        private List<String> imagesArticleList = new ArrayList<>();
        private UserBean user = new UserBean();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setSource(String source) {
            this.source = source;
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

        public void setMychannel(String mychannel) {
            this.mychannel = mychannel;
        }

        public String getZan() {
            return zan;
        }

        public String getClick() {
            return click;
        }

        public String getDf_url() {
            return df_url;
        }

        public String getUrl() {
            return url;
        }

        public int getGid() {
            return gid;
        }

        public List<String> getImagesArticleList() {
            return imagesArticleList;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /**
     * Author part of an item; only the img string is mapped.
     */
    public static class UserBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
