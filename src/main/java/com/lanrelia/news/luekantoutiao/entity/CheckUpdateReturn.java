/*
 * Update-check response with a nested data object that is created eagerly. It holds a version code
 * kept as a string, a change note that defaults to empty, and a package link.
 */
package com.lanrelia.news.luekantoutiao.entity;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 版本信息
 */
public class CheckUpdateReturn extends BaseReturn {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 版本号（数字） */
        private String code;
        /** 更新说明，".(ret)"表示换行 */
        private String info = "";
        /** 安装包下载地址 */
        private String url;

        public String getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public String getUrl() {
            return url;
        }
    }
}
