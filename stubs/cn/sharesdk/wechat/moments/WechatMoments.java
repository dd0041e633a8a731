/*
 * Stand-in for ShareSDK's WeChat Moments platform (not served by Maven Central): only its name, for
 * ShareSDK.getPlatform; Platform says what a share or sign-in does here.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
