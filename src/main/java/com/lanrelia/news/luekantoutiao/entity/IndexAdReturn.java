/*
 * Response wrapping one ad block, created empty so getAd is non-null before parsing.
 */
package com.lanrelia.news.luekantoutiao.entity;

import cn.lorvitro.library.entitys.BaseReturn;

public class IndexAdReturn extends BaseReturn {

    private AdBean ad = new AdBean();

    public AdBean getAd() {
        return ad;
    }
}
