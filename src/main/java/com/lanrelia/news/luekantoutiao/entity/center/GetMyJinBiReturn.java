/*
 * Extends BaseReturn with two strings, jinbi and prop. Both start as empty strings, so a fresh,
 * unfilled instance never returns null from either getter.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

public class GetMyJinBiReturn extends BaseReturn {

    private String jinbi = "";
    private String prop = "";

    public String getJinbi() {
        return jinbi;
    }

    public void setJinbi(String jinbi) {
        this.jinbi = jinbi;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }
}
