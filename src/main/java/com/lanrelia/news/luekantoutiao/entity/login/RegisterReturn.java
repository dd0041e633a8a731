/*
 * Adds to BaseReturn only ret, a public string with accessors, which starts as null.
 */
package com.lanrelia.news.luekantoutiao.entity.login;

import cn.lorvitro.library.entitys.BaseReturn;

public class RegisterReturn extends BaseReturn{

    public String ret;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
