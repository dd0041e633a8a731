/*
 * Check-in reply: the BaseReturn fields plus one string, data, which stays null when absent.
 */
package com.lanrelia.news.luekantoutiao.entity.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 签到结果，data为提示信息
 */
public class QiandaoAjaxReturn extends BaseReturn {

    private String data;

    public String getData() {
        return data;
    }
}
