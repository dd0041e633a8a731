/*
 * Server reply with one string field, b, which getB() returns unchanged.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 昨日金币
 */
public class MyYesterdayCoinsReturn extends BaseReturn {

    private String b;

    public String getB() {
        return b;
    }
}
