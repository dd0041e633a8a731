/*
 * Server reply listing coin transactions. Each entry has a nickname, an HTML description, a time,
 * an amount, and a direction flag in data.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 金币明细
 */
public class MyIncomeListReturn extends BaseReturn {

    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        /** 说明（HTML） */
        private String content;
        /**
         * Maps the JSON key "time" onto timeX.
         */
        @SerializedName("time")
        private String timeX;
        private String money;
        /** "0"收入，其他支出 */
        private String data = "";

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getTimeX() {
            return timeX;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Defaults to "", which is not "0". An entry without this key therefore reads as an
         * expense under the rule on the field.
         */
        public String getData() {
            return data;
        }
    }
}
