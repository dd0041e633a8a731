/*
 * Stand-in for ShareSDK's Weibo platform (not served by Maven Central): only its name, for
 * ShareSDK.getPlatform; Platform says what a share or sign-in does here.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
