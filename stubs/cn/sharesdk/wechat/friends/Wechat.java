/*
 * Stand-in for ShareSDK's WeChat platform (not served by Maven Central): only its name, for
 * ShareSDK.getPlatform; Platform says what a share or sign-in does here.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
