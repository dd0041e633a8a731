/*
 * Channel list response: a list of id and title entries that starts empty; the response and each
 * entry implement Serializable.
 */
package com.lanrelia.news.luekantoutiao.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文章频道列表
 */
public class GetTypeIdArticleListModel extends BaseReturn implements Serializable {

    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
