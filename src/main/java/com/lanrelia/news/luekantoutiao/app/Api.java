/*
 * Collects every server endpoint the app calls as string constants, each built by appending a path
 * to one shared base URL. The constants are grouped into nested classes by area: user profile and
 * social actions, login and registration, article feeds, and tasks with coin withdrawal and static
 * pages. Callers read these constants directly and send their own requests to them; nothing here
 * makes a request. HOSTS lists the nine server hosts the app treats as its own.
 */
package com.lanrelia.news.luekantoutiao.app;

import java.util.Arrays;
import java.util.List;

public class Api {
    /**
     * Every endpoint below begins with this base. Because each is a compile-time constant string,
     * classes that read them hold inlined copies, so changing the base means recompiling those
     * callers too.
     */
    public static final String URL = "https://api.newsapp.example/index.php/";
    // 本应用服务器的主机：WebView 只对这些主机写入用户私有码的 cookie
    public static final List<String> HOSTS = Arrays.asList("api.newsapp.example", "app-server.example", "news.example",
            "news.portal.example", "api.service.example", "news.app.example", "api.example", "app.example", "home.example");

    /**
     * Profile, social, favorites, invitation and coin-statistics endpoints.
     */
    public static class Person {
        public static final String version = URL + "api/index/getVersion/";                 // 版本信息

        public static final String getHotword = URL + "api/index/hotword/";                 // 热词

        public static final String getMemberInfo = URL + "api/member/info/";                 // Member、获取用户信息
        public static final String getFangke = URL + "api/member/fangke/";                 // Member、访客记录
        public static final String setMemberNickname = URL + "api/member/nickname/";        // Member、修改用户名称
        public static final String setMemberQm = URL + "api/member/qianming/";              // Member、更换签名
        public static final String setMemberZancai = URL + "api/member/zancai/";             // Member、踩
        public static final String setMemberPingZan = URL + "api/member/pingZan/";             // Member、点赞
        public static final String sendPing = URL + "api/member/ping/";             // Member、评论
        public static final String setMemberJubao = URL + "api/member/jubao/";             // Member、举报
        public static final String setYaoqingma = URL + "api/yaoqing/yaoqingma/";             // Member、使用邀请
        public static final String updataHeadImage = URL + "api/member/touxiang/";             // Member、修改头像
        public static final String setGuanZhu = URL + "api/member/guanzhu/";             // Member、关注
        public static final String setDelGuanZhu = URL + "api/member/guanzhuDel/";             // Member、取消关注
        public static final String getGuanzhuList = URL + "api/member/guanzhuList/";             // Member、关注列表
        public static final String setFavoriteAdd = URL + "api/member/favoriteAdd/";             // Member、收藏
        public static final String setDelCollect = URL + "api/member/delCollect/";             // Member、取消收藏
        public static final String getFavoriteList = URL + "api/member/shoucangList/";             // Member、收藏列表
        /**
         * Same path as Article.getLists, so both names reach one server action.
         */
        public static final String getMyArticleList = URL + "api/article/lists/";             // 我的文章列表
        /**
         * Ends at a uid/ segment, so whatever a caller appends becomes the last path part of the
         * link.
         */
        public static final String SHARE_URL_UID = URL + "index/m/yaoqing/uid/";// 金币分享链接

        public static final String getYesterdayCoins = URL + "api/yaoqing/yesterday/";         // 获取昨日金币信息
        public static final String getZongbang = URL + "api/yaoqing/zongbang/";                 // 获取贡献榜单
        public static final String getMingxi = URL + "api/yaoqing/mingxi/";                   // 金币明细
        public static final String getArticleConfig = URL + "api/article/config/";              // 文章配置
    }

    /**
     * Endpoints for the verification code, login, password recovery, registration and third-party
     * oauth sign-in.
     */
    public static class Login {
        public static final String getCode = URL + "api/index/code/";
        public static final String login = URL + "api/user/login/";
        public static final String findPassword = URL + "api/user/password/";
        public static final String reg = URL + "api/user/reg/";
        public static final String setThirdOauth = URL + "api/user/oauth/";
    }

    /**
     * Endpoints for the article feed, article detail, comments, ads and channels.
     */
    public static class Article {
        public static final String getAdIndex = URL + "api/article/ad_index/";             // 获取广告
        public static final String getTypeid_article = URL + "api/article/typeid_article/"; // 获取banner以及频道
        public static final String getLists = URL + "api/article/lists/";                   // 获取列表
        public static final String getArticleDetail = URL + "api/article/view/";            // 获取文章详情
        public static final String getPingList = URL + "api/article/pingList/";             // 获取评论列表
        /**
         * The field list after field/ is fixed in the path itself, so this request always asks for
         * the same three fields.
         */
        public static final String getTypeId = URL + "api/article/typeid/field/id,title,hide/";             // 频道分类下拉
    }

    /**
     * Task, sign-in, withdrawal, coin and survey endpoints, followed by static page links.
     */
    public static class Yaoqing {                                                           // 任务
        public static final String award = URL + "api/yaoqing/award/";
        public static final String qiandaoAjax = URL + "api/yaoqing/qiandaoAjax/";
        public static final String renwuRandAjax = URL + "api/yaoqing/renwuRandAjax/";              // 任务随机
        public static final String tiXianAjax = URL + "api/yaoqing/tixianAjax/";              // 提现
        public static final String getTixianList = URL + "api/yaoqing/tixianList/";              // 提现记录
        public static final String getMyjinbi = URL + "api/yaoqing/myjinbi/";              // 金币总额
        public static final String rwdtDetail = URL + "api/yaoqing/renwu/";
        public static final String getDiaochaInfo = URL + "api/yaoqing/diaochaList/";
        public static final String addDiaocha = URL + "api/yaoqing/addDiaocha/";

        /**
         * These page links pick a page by its numeric id and, unlike every other endpoint here,
         * have no trailing slash.
         */
        public static final String getUrlAbout = URL + "api/page/view/id/1";                  // 关于我们
        public static final String getUrlPrivacy = URL + "api/page/view/id/2";                  // URL隐私条款
        public static final String getUrlAcceptApprentice = URL + "api/page/view/id/3";                  // URL如何收徒
        public static final String getUrlHowToMoney = URL + "api/page/view/id/4";                  // URL如何赚金币
        public static final String getUrlRewardRules = URL + "api/page/view/id/5";                  // URL金币规则
    }
}
