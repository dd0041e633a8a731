/*
 * Server reply for article settings: the BaseReturn fields plus one nested object holding the
 * invitation reward's title and message text.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 文章配置：收徒奖励的标题和说明
 */
public class GetArticleConfigReturn extends BaseReturn {

    /**
     * Initialized here, so getYaoqing() is non-null unless deserialization writes null into it.
     */
    private YaoqingBean yaoqing = new YaoqingBean();

    public YaoqingBean getYaoqing() {
        return yaoqing;
    }

    public static class YaoqingBean {
        private String title;
        private String msg;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }
    }
}
