/*
 * Comment list response: an initially empty list of comments, each with author name and avatar,
 * text, time, like count and reply data. The count fields mix types: the like count is a string
 * while the reply count is an int.
 */
package com.lanrelia.news.luekantoutiao.entity.article;

import cn.lorvitro.library.entitys.BaseReturn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 文章评论列表
 */
public class ArticleCommentListReturn extends BaseReturn {

    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String username;
        private String img;
        private String content;
        /**
         * The JSON key is "time"; the Java field has another name, so code reads it through
         * getTimeX.
         */
        @SerializedName("time")
        private String timeX;
        private String zan;
        /** 回复数量 */
        private int huifu;
        /** "1"表示当前用户点过赞 */
        private String zanUser;
        /** 回复内容（HTML） */
        private String pingDataList;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getTimeX() {
            return timeX;
        }

        public String getZan() {
            return zan;
        }

        /**
         * Returns 0 when the response has no reply count.
         */
        public int getHuifu() {
            return huifu;
        }

        public String getZanUser() {
            return zanUser;
        }

        public String getPingDataList() {
            return pingDataList;
        }
    }
}
