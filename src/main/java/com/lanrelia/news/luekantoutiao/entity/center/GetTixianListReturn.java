/*
 * Server reply holding withdrawal records, each with a nickname, creation time, coin amount and
 * status text, all as the strings received.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class GetTixianListReturn extends BaseReturn {

    /**
     * Empty by default; getData() returns this same list, not a copy.
     */
    private ArrayList<DataBean> data = new ArrayList<>();

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String created;
        private String jinbi;
        /** 提现状态说明 */
        private String statusMeg;

        public String getNickname() {
            return nickname;
        }

        public String getCreated() {
            return created;
        }

        public String getJinbi() {
            return jinbi;
        }

        public String getStatusMeg() {
            return statusMeg;
        }
    }
}
