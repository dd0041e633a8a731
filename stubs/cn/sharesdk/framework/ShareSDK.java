/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which Maven Central does not serve.
 * It hands out the platforms by name; see Platform for what they do here.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
