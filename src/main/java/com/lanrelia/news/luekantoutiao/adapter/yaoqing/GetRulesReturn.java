package com.lanrelia.news.luekantoutiao.adapter.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 规则等静态页面
 */
public class GetRulesReturn extends BaseReturn {

    /**
     * Null when the response omits it; neither field has a default.
     */
    private String title;
    /** 页面内容（HTML） */
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
