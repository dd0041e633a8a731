/*
 * Drives MainActivity under Robolectric and covers the launcher intent, the four bottom tabs and
 * the switch to login when no user is stored. It also covers the start-up work (article list,
 * update dialog, tab ad, daily coin award) and the exit on a second back press. Every test except
 * the login one calls ServerSteps.loggedInUser before building the activity. updateDialog is
 * public and static, and finds a showing dialog by its title.
 */
package com.lanrelia.news.luekantoutiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ServerSteps;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.fragment.HomeFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainRwdtFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabVideoFragment;
import com.lanrelia.news.luekantoutiao.ui.login.LoginActivity;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheHomeTabAndEachTabButtonShowsItsFragment() throws Exception {
        ServerSteps.loggedInUser();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent resolved through the package manager must name MainActivity, which
        // shows that the manifest makes it the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // 首页的频道来自新闻服务器
        RecyclerView channels = activity.findViewById(R.id.rv_all_type);
        // The channels arrive from the server. The loop idles the main looper and sleeps 100 ms,
        // up to 100 times or about ten seconds, and stops early once the adapter holds any item.
        for (int i = 0; i < 100 && channels.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(channels.getAdapter().getItemCount() > 0);

        int[] buttons = {R.id.btn_tab_home, R.id.btn_tab_video, R.id.btn_tab_person, R.id.btn_tab_rwdt};
        String[] tags = {"main_tab_home", "main_tab_video", "main_tab_person", "main_tab_rwdt"};
        Class<?>[] fragments = {HomeFragment.class, MainTabVideoFragment.class, MainTabPersonFragment.class, MainRwdtFragment.class};

        // Tab 0 is shown at start. Visiting 1, 2, 3 and then 0 reaches every other tab and returns
        // home, so each switch checks both that the new fragment shows and that the previous one
        // hides.
        assertShown(activity, buttons, tags, fragments, 0);
        for (int i : new int[]{1, 2, 3, 0}) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, buttons, tags, fragments, i);
        }
    }

    @Test
    public void aStartWithoutAStoredLoginShowsTheLoginScreenAndEndsMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored login, the first activity started is LoginActivity and MainActivity
        // finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsTheArticlesOffersTheUpdateClaimsTheDailyAwardAndLoadsTheTabAd() throws Exception {
        String token = ServerSteps.loggedInUser().getPrivate_code();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView articles = activity.findViewById(R.id.rcv_article_list);
        ImageView tabAd = activity.findViewById(R.id.img_main_ad);
        // 服务器的广告图是 160×100 的 PNG
        ServerSteps.waitFor(() -> articles.getAdapter().getItemCount() > 0 && updateDialog() != null
                && ((BitmapDrawable) tabAd.getDrawable()).getBitmap().getWidth() == 160);
        // The update dialog's message is the server's change list, with its items joined by a
        // newline.
        assertEquals("1. 新增任务大厅\n2. 修复已知问题", shadowOf(updateDialog()).getMessage());
        // The daily award is seen as the getMyjinbi balance reaching "10", queried with the user's
        // private code as the token.
        ServerSteps.waitFor(() -> "10".equals(ServerSteps.post(Api.Yaoqing.getMyjinbi, "token", token).get("jinbi").getAsString()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        ServerSteps.loggedInUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast and leaves the activity running.
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // System.exit would end the test JVM. This SecurityManager allows every permission but
        // throws on checkExit, which turns the exit into a SecurityException carrying the status.
        // The previous manager is put back in finally.
        SecurityManager keep = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            activity.dispatchKeyEvent(back);
            // Reaching fail means the second back press did not call System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            // The exit status must be 0.
            assertEquals("System.exit(0)", e.getMessage());
        } finally {
            System.setSecurityManager(keep);
        }
        // The activity is also marked finishing by the second press.
        assertTrue(activity.isFinishing());
    }

    /** 版本检查得知服务器的版本号更高时弹出的对话框 */
    public static AlertDialog updateDialog() {
        // Walks every dialog Robolectric recorded as shown and returns the first one that is still
        // showing and has the update-notice title. It returns null when none matches, so waitFor
        // conditions can test it against null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && "新版本更新提示".equals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * For each tab index i, the button must be visible and selected only when i equals shown. The
     * fragment under the shown tag must be an instance of the expected class and visible. Any
     * other tag may have no fragment or a hidden one.
     */
    private void assertShown(MainActivity activity, int[] buttons, String[] tags, Class<?>[] fragments, int shown) {
        for (int i = 0; i < buttons.length; i++) {
            View button = activity.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(i == shown, button.isSelected());
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            if (i == shown) {
                assertTrue(fragments[i].isInstance(fragment));
                assertTrue(fragment.isVisible());
            } else {
                assertFalse(fragment != null && fragment.isVisible());
            }
        }
    }
}
