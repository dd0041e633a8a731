/*
 * Stand-in for ShareSDK's PlatformActionListener (not served by Maven Central): the answer to a
 * share or sign-in, given on another thread than the caller's.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
