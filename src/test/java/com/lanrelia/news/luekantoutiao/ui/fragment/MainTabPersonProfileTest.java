/*
 * Robolectric tests of the person tab's profile header and its QR button. The first test builds
 * server data with post using two logged-in users: me follows user 1001, and the friend follows me
 * and enters my user id as an invite code. It then opens meTab and checks the coin balance, avatar
 * width, name and counts against that data. The second test clicks the QR button and checks the
 * page title and the loaded URL, which ends with my user id.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.memberInfo;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.post;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;

import cn.lorvitro.library.entitys.LoginUserReturn;

@RunWith(RobolectricTestRunner.class)
public class MainTabPersonProfileTest {

    @Test
    public void meTabShowsTheProfileSummaryFromTheServer() throws Exception {
        // The first loggedInUser call only provides the friend's token. The second, made last, is
        // the account the opened tab is expected to show, so the two calls must give different
        // accounts.
        String friend = loggedInUser().getPrivate_code();
        LoginUserReturn.BaseLoginUser me = loggedInUser();
        post(Api.Person.setGuanZhu, "token", me.getPrivate_code(), "gz_uid", "1001");
        post(Api.Person.setGuanZhu, "token", friend, "gz_uid", me.getUser_id());
        // Entering my user id as an invite code makes the friend my apprentice, which produces the
        // apprentice count and coin reward checked below.
        post(Api.Person.setYaoqingma, "token", friend, "yaoqingma", me.getUser_id());

        final MainActivity main = meTab();
        // 收徒300金币，加上启动时领的每日登录10金币
        waitFor(() -> text(main, R.id.tv_my_coins).equals("310个"));
        final ImageView avatar = main.findViewById(R.id.img_user_icon);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // 160 is the width of the server's avatar image.
        assertEquals(160, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        // 没有昵称时显示用户名（手机号）
        assertEquals(memberInfo(me.getPrivate_code()).getUsername(), text(main, R.id.tv_nickname));
        // Following 1001 gives one attention and the friend's follow gives one fan. No visit was
        // made, so the visitor count stays 0.
        assertEquals("1", text(main, R.id.tv_attention_num));
        assertEquals("1", text(main, R.id.tv_fans_num));
        assertEquals("0", text(main, R.id.tv_visitor_num));
        assertEquals("1人", text(main, R.id.tv_my_apprentice));
        assertEquals("收徒奖励300金币", text(main, R.id.tv_accept_apprentice_award));
        assertEquals("每邀请1位好友填写你的邀请码，立得300金币", text(main, R.id.tv_accept_apprentice_subtitle));
    }

    @Test
    public void qrButtonOpensTheInviteQrPage() throws Exception {
        LoginUserReturn.BaseLoginUser me = loggedInUser();
        MainActivity main = meTab();
        main.findViewById(R.id.tv_st_code).performClick();

        ThemeWebViewActivity page = opened(main, ThemeWebViewActivity.class);
        assertEquals("二维码", text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.wv_theme);
        // shadowOf(web) reports the last loadUrl call. The URL ends with my user id, so logging in
        // as another user changes it.
        assertEquals("http://news.portal.example/index.php/index/m/erweima/uid/" + me.getUser_id(), shadowOf(web).getLastLoadedUrl());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
