/*
 * Withdrawal reply: the BaseReturn fields plus a single string, data, which is null until set.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 提现申请结果，data为提示信息
 */
public class TiXianAjaxReturn extends BaseReturn {

    private String data;

    public String getData() {
        return data;
    }
}
