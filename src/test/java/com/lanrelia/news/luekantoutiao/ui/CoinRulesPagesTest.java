/*
 * Checks the rules pages reached from the task tab and from the invite page, and checks where the
 * private code cookie goes when a link is tapped inside a rules page. The first test starts at
 * MainActivity and switches to the task tab. It then opens each rules page through open, which
 * clicks a button and returns the started RulesWebViewActivity, and checks the page with
 * assertPage. The second test builds RulesWebViewActivity straight from an intent carrying an API
 * URL extra and passes two URLs to its WebViewClient. Both tests call loggedInUser first, and the
 * second takes its expected cookie value from it.
 */
package com.lanrelia.news.luekantoutiao.ui;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.center.InviteApprenticeActivity;

/** 如何赚钱（任务大厅）、如何收徒和奖励规则（邀请收徒页）：规则页取服务器的标题和正文 */
@RunWith(RobolectricTestRunner.class)
public class CoinRulesPagesTest {

    @Test
    public void eachRulesPageShowsTheServersTitleAndBody() throws Exception {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_rwdt).performClick();
        // Idling the main looper runs the fragment transaction started by the tab click, so the
        // fragment tagged main_tab_rwdt has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_rwdt").getView();
        assertPage(open(main, tab.findViewById(R.id.tv_how_to_make_money)), "如何赚钱", "1000金币可提现1元");

        // 任务“邀请好友” -> 邀请收徒页
        final ListView tasks = tab.findViewById(R.id.clv_data);
        final TextView coins = tab.findViewById(R.id.tv_current_gold_coin);
        // The task rows and the coin count come from server replies; waiting for three rows and a
        // non-empty coin text makes sure row 1 exists before it is clicked.
        waitFor(() -> tasks.getChildCount() == 3 && coins.length() > 0);
        ((ViewGroup) ((ViewGroup) tasks.getChildAt(1)).getChildAt(0)).getChildAt(2).performClick();
        InviteApprenticeActivity invite = opened(main, InviteApprenticeActivity.class);
        assertPage(open(invite, invite.findViewById(R.id.tv_how_to_apprentice)), "如何收徒", "好友注册时填写你的邀请码");
        assertPage(open(invite, invite.findViewById(R.id.tv_reward_rules)), "金币规则", "金币满1000即可申请提现");
    }

    @Test
    public void aLinkTappedInARulesPageTakesThePrivateCodeOnlyToTheAppsOwnHost() throws Exception {
        String code = loggedInUser().getPrivate_code();
        RulesWebViewActivity page = Robolectric.buildActivity(RulesWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RulesWebViewActivity.class).putExtra(RulesWebViewActivity.WEBVIEW_API_URL, Api.Yaoqing.getUrlHowToMoney)).setup().get();
        WebView web = page.findViewById(R.id.wv_theme);
        // An outside link is offered first, then the app's own about URL; afterwards the outside
        // host has no cookie at all, while the own host holds exactly private_code set to the
        // user's code.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://yz.m.sm.cn/s?q=%E9%87%91%E5%B8%81");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.Yaoqing.getUrlAbout);
        assertNull(CookieManager.getInstance().getCookie("https://yz.m.sm.cn/"));
        assertEquals("private_code=" + code, CookieManager.getInstance().getCookie(Api.Yaoqing.getUrlAbout));
    }

    /**
     * Clicks the button and returns the RulesWebViewActivity that the click started from the given
     * activity.
     */
    private static RulesWebViewActivity open(Activity from, View button) {
        button.performClick();
        return opened(from, RulesWebViewActivity.class);
    }

    private static void assertPage(RulesWebViewActivity page, String title, String body) throws Exception {
        final ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv_theme));
        // The page text is filled in after a server reply, so the check waits until
        // loadDataWithBaseURL has been called. The body is then matched as a substring and the
        // title exactly.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains(body));
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
