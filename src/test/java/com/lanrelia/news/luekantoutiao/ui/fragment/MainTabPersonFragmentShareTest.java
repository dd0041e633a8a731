/*
 * Robolectric test of the invite-share buttons on the person tab. It clicks each share target
 * while no client is marked installed and checks the toasts. It then marks a client installed
 * through Platform.setClientInstalled, shares again, and finally opens the more-share popup. The
 * After method puts the installed flag back to false.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

/** 我的页“邀请好友”一排：把邀请链接分享到微信、朋友圈、QQ、更多 */
@RunWith(RobolectricTestRunner.class)
public class MainTabPersonFragmentShareTest {

    @After
    public void noClient() {
        // setClientInstalled is static, so a true value set in one test would otherwise stay set
        // for later tests in the same run.
        Platform.setClientInstalled(false);
    }

    @Test
    public void theInviteLinkIsSharedAndTheShareAnswerShown() throws Exception {
        loggedInUser();
        MainActivity main = meTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_person").getView();

        // 这里没装微信和QQ
        tab.findViewById(R.id.tv_st_wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // ButterKnife 的点击防抖：下一次点击在主线程空闲之后
        shadowOf(Looper.getMainLooper()).idle();
        // Both buttons expect the same text, so clearing toasts first stops the second assertion
        // from passing on the first click's toast.
        ShadowToast.reset();
        tab.findViewById(R.id.tv_st_wechat_moment).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.tv_st_qq).performClick();
        // Unlike the first two buttons, this one starts sharing without a client and reports
        // failure in a later toast that carries the Platform.ACTION_SHARE code.
        assertEquals("正在分享...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.showedToast("分享失败;code" + Platform.ACTION_SHARE));

        // With a client marked installed, the moment button now shares through to completion
        // instead of asking for an install.
        Platform.setClientInstalled(true);
        tab.findViewById(R.id.tv_st_wechat_moment).performClick();
        assertEquals("正在分享...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.showedToast("分享完成"));

        // 更多：分享弹窗
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.tv_st_more).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // 防抖的开关是静态的，留给后面的测试打开
        // The more button shows a PopupWindow, read through the application shadow, and not a
        // dialog or an activity.
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
    }
}
