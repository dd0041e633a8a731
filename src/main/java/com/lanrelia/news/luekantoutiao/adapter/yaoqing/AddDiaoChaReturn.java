/*
 * Response model adding one string field, data, to the base response.
 */
package com.lanrelia.news.luekantoutiao.adapter.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 提交调查问卷的结果，data为提示信息
 */
public class AddDiaoChaReturn extends BaseReturn {

    private String data;

    public String getData() {
        return data;
    }
}
