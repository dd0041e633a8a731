/*
 * Server reply for an apprentice list, either the overall ranking or the user's own apprentices.
 * Each entry holds a nickname, a time string and an apprentice count, all kept as strings.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 收徒总榜（type=1）或我的徒弟（type=2）
 */
public class GetInvityApprenticeReturn extends BaseReturn {

    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        /**
         * The JSON key is "time"; Gson maps it onto timeX through this annotation, so renaming the
         * Java field does not break parsing.
         */
        @SerializedName("time")
        private String timeX;
        /** 徒弟数量 */
        private String tudi_num;

        public String getNickname() {
            return nickname;
        }

        public String getTimeX() {
            return timeX;
        }

        public String getTudi_num() {
            return tudi_num;
        }
    }
}
