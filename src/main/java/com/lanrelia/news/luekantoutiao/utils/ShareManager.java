/*
 * Shows a bottom popup with three share targets and a cancel button, then shares a web page
 * through ShareSDK to the chosen target. Once sharing completes, it can request a reward of the
 * given type. Every ShareSDK callback is reposted onto the main looper before toasts are shown or
 * the reward request is sent. A reward response with error_code 0 is posted on the default
 * EventBus as a QuestionnaireSurveyActivity.EventRefreshRwdt with isRefresh set.
 */
package com.lanrelia.news.luekantoutiao.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.PixelUtil;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AwardReturn;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享弹窗：分享到微信、朋友圈或QQ；分享完成后领取对应类型的奖励（如 type="share_article"）
 */
public class ShareManager {
    /**
     * Used for building views, showing toasts, loading resources and reading preferences. It is
     * set only by getInstance.
     */
    private Context context;
    /**
     * Bound to the main looper, so whatever thread ShareSDK calls back on, toasts and the reward
     * request run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 每次分享一个新的实例：不在静态字段里留住调用的界面 */
    public static ShareManager getInstance(Context context) {
        ShareManager instance = new ShareManager();
        instance.context = context;
        return instance;
    }

    /**
     * 分享，不领取奖励
     */
    public void showSharePopwin(String text, String imageUrl, String url, View parent) {
        // A null type skips the reward, because TextUtils.isEmpty(null) is true.
        showSharePopwin(text, imageUrl, url, parent, null);
    }

    /**
     * 在parent底部弹出分享平台
     *
     * @param type 分享完成后领取的奖励类型，为空时不领取
     */
    public void showSharePopwin(final String text, final String imageUrl, final String url, View parent, final String type) {
        // 16 dp of vertical padding for each button, converted to pixels.
        int padding = PixelUtil.dp2px(16);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llPlatforms = new LinearLayout(context);
        contentView.addView(llPlatforms);
        // The final true makes the popup focusable, so it receives touches and the Back key.
        final PopupWindow popwin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        String[] titles = {"微信", "朋友圈", "QQ"};
        // titles and platforms are parallel arrays: index i pairs a label with a ShareSDK platform
        // name. Both must keep the same length and order.
        final String[] platforms = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        for (int i = 0; i < platforms.length; i++) {
            // Copied into a final local so each anonymous listener captures its own platform.
            final String platform = platforms[i];
            TextView tvPlatform = new TextView(context);
            tvPlatform.setText(titles[i]);
            tvPlatform.setGravity(Gravity.CENTER);
            tvPlatform.setPadding(0, padding, 0, padding);
            tvPlatform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before sharing starts, so it is already gone when the
                    // target app opens.
                    popwin.dismiss();
                    share(platform, text, imageUrl, url, type);
                }
            });
            // Zero width with weight 1 splits the row into three equal parts.
            llPlatforms.addView(tvPlatform, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(0, padding, 0, padding);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwin.dismiss();
            }
        });
        contentView.addView(tvCancel);

        popwin.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The background drawable is set because older PopupWindow versions only dismiss on an
        // outside touch or Back when a background is present.
        popwin.setOutsideTouchable(true);
        // parent only supplies the window; the popup is pinned to that window's bottom edge.
        popwin.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void share(String platformName, String text, String imageUrl, String url, final String type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(text);
        sp.setText(text);
        // Every target shares a web page. QQ receives the link and picture through setTitleUrl and
        // setImageUrl, while the Wechat targets use setUrl and inline image data.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformName);
        // Only the Wechat and WechatMoments branch checks whether the client app is installed; QQ
        // goes straight to sharing.
        if (QQ.NAME.equals(platformName)) {
            sp.setTitleUrl(url);
            sp.setImageUrl(imageUrl);
        } else if (!platform.isClientValid()) {
            showToast("请安装微信客户端");
            return;
        } else {
            sp.setUrl(url);
            // The Wechat targets always send the app launcher icon as the thumbnail; imageUrl is
            // not used for them.
            sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        }
        showToast("正在分享...");
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享完成");
                        // The reward is requested only after a completed share, and only when a
                        // type was passed.
                        if (!TextUtils.isEmpty(type)) {
                            LoadAward(type);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, final int action, Throwable throwable) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast shows the action value that ShareSDK passed to onError.
                        showToast("分享失败;code" + action);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享取消");
                    }
                });
            }
        });
        // The listener is attached before share is called, so no callback can arrive before it is
        // in place.
        platform.share(sp);
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 领取分享奖励，成功后刷新任务和金币
     */
    private void LoadAward(String type) {
        Map<String, String> params = new HashMap<>();
        // The user token is read from preferences at the moment of the request, so it reflects the
        // current login.
        params.put("token", new SharedPreferencePersonUtil(context).getUserToken());
        params.put("type", type);
        // The token and reward type are sent through NetCenter's encoded request, and the reply is
        // parsed into AwardReturn.
        NetCenter.sendRequestWithEncode(Api.Yaoqing.award, params, new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                AwardReturn awardReturn = (AwardReturn) object;
                // Only error_code 0 triggers the refresh event. Any other code, and the network
                // error callback below, leave the user with no message.
                if (awardReturn.getError_code() == 0) {
                    QuestionnaireSurveyActivity.EventRefreshRwdt eventRefreshRwdt = new QuestionnaireSurveyActivity.EventRefreshRwdt();
                    eventRefreshRwdt.isRefresh = true;
                    EventBus.getDefault().post(eventRefreshRwdt);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }));
    }
}
