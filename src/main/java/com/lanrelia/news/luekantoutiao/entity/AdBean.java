/*
 * Ad list model: a list of entries, each with a position key naming the slot, an image and a
 * target link. The list starts empty rather than null.
 */
package com.lanrelia.news.luekantoutiao.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表，按position区分广告位：index_top首页顶部、index_middle首页浮动、index_bottom主Tab
 */
public class AdBean {

    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String position;
        private String image;
        private String url;

        public String getPosition() {
            return position;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
