/*
 * Stand-in for ShareSDK's Platform (QQ, WeChat, ...), which Maven Central does not serve. No QQ or
 * WeChat client is installed here: isClientValid() is false, and a share or a sign-in ends in the
 * listener's onError, on another thread as the real SDK answers. Only a test's own call to
 * setClientInstalled(true) makes a client present, and then a share completes; a sign-in never does.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static boolean clientInstalled;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** 只供测试调用: 假装装有客户端 */
    public static void setClientInstalled(boolean installed) {
        clientInstalled = installed;
    }

    public boolean isClientValid() {
        return clientInstalled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE, clientInstalled);
    }

    /** 第三方登录: 这里没有登录服务, 总是 onError */
    public void authorize() {
        answer(ACTION_AUTHORIZING, false);
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR, false);
    }

    private void answer(final int action, final boolean done) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                } else {
                    l.onError(Platform.this, action, new Throwable(clientInstalled
                            ? name + ": sign-in is not available here" : name + ": client is not installed"));
                }
            }
        }).start();
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }
    }
}
