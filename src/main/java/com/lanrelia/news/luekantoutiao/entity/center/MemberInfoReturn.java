/*
 * Server reply with the signed-in user's profile under ret: identity, avatar, signature, follower
 * and visitor counts, followed users, and an invitation summary of coins and apprentice count.
 * RetBean and YaoqingBean both implement Serializable, so the whole profile can go through Java
 * serialization.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 当前用户信息
 */
public class MemberInfoReturn extends BaseReturn {

    /**
     * No initializer, so getRet() returns null when the reply has no ret object. Callers must
     * check before reading profile fields.
     */
    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    /**
     * Serialization succeeds only if every field value is serializable too. YaoqingBean implements
     * the interface as well, and the Object elements of guanzhu must be serializable at runtime,
     * or writing fails with NotSerializableException.
     */
    public static class RetBean implements Serializable {
        /** 用户id，也是邀请码 */
        private String id;
        private String username;
        private String nickname;
        private String img;
        /** 签名 */
        private String qianming;
        /** 粉丝数 */
        private String fensi;
        /** 访客数 */
        private String fangke;
        /** 关注的人 */
        private ArrayList<Object> guanzhu = new ArrayList<>();
        /**
         * Non-null by default, so getYaoqing().getJinbi() does not throw when the key is absent,
         * although jinbi itself may still be null.
         */
        private YaoqingBean yaoqing = new YaoqingBean();

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg() {
            return img;
        }

        public String getQianming() {
            return qianming;
        }

        public String getFensi() {
            return fensi;
        }

        public String getFangke() {
            return fangke;
        }

        public ArrayList<Object> getGuanzhu() {
            return guanzhu;
        }

        public YaoqingBean getYaoqing() {
            return yaoqing;
        }
    }

    public static class YaoqingBean implements Serializable {
        /** 金币 */
        private String jinbi;
        /** 徒弟数 */
        private String tudi_num;

        public String getJinbi() {
            return jinbi;
        }

        public String getTudi_num() {
            return tudi_num;
        }
    }
}
