/*
 * Stand-in for ShareSDK's QQ platform (not served by Maven Central): only its name, for
 * ShareSDK.getPlatform; Platform says what a share or sign-in does here.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
