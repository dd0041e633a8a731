/*
 * Article detail response: text, author and count fields are all held as strings directly on the
 * response, with no nested data object.
 */
package com.lanrelia.news.luekantoutiao.entity.article;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 文章详情；userZan、userShoucang、userGuanzhu为"1"表示当前用户已点赞、已收藏、已关注作者
 */
public class ArticleDetailReturn extends BaseReturn {

    private String title;
    private String source;
    private String userImg;
    private String create_time;
    private String zan;
    private String cai;
    /**
     * The counts zan, cai and pingNum are strings; parse them before adding or comparing them
     * numerically.
     */
    private String pingNum;
    /** 逗号分隔的关键词 */
    private String keywords;
    private String userUid;
    /**
     * The three per-user flags default to empty strings, so they are non-null when the response
     * omits them.
     */
    private String userZan = "";
    private String userShoucang = "";
    private String userGuanzhu = "";
    private String content;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getZan() {
        return zan;
    }

    public String getCai() {
        return cai;
    }

    public String getPingNum() {
        return pingNum;
    }

    public String getKeywords() {
        // Keywords come as one string; split it on commas to get separate tags.
        return keywords;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getUserZan() {
        return userZan;
    }

    public String getUserShoucang() {
        return userShoucang;
    }

    public String getUserGuanzhu() {
        return userGuanzhu;
    }

    public String getContent() {
        return content;
    }

    public String getVideo() {
        return video;
    }
}
