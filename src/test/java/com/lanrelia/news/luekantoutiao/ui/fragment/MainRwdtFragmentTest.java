/*
 * Robolectric tests of the task tab that MainActivity shows under the tag main_tab_rwdt after its
 * tab button is clicked and the main looper idles. The first test signs in and checks that the
 * day-one strip label changes and the sign-in dialog appears. It then checks that the swap button
 * brings a different task, that the task button closes the dialog, and that a second sign-in on
 * the same day ends in a server toast. The second test expands a task row, then follows row
 * buttons to the invite page and to the home tab. signInDialog and button locate the views these
 * tests act on.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.center.InviteApprenticeActivity;

@RunWith(RobolectricTestRunner.class)
public class MainRwdtFragmentTest {

    @Test
    public void signingInFillsTheStripOnceADayAndTheDialogOffersAnotherTask() throws Exception {
        loggedInUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_tab_rwdt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab view is looked up after the idle, through the fragment found by its tag; getView
        // is null until that fragment's view exists.
        final View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_rwdt").getView();
        final TextView day1 = tab.findViewById(R.id.tv_sing_day_1_coin);
        waitFor(() -> day1.getText().toString().equals("10") && text(tab, R.id.tv_current_gold_coin).length() > 0);
        assertEquals("每天签到有惊喜，赚取金币换取好礼", text(tab, R.id.tv_sing_in_des));

        tab.findViewById(R.id.tv_to_sing_in).performClick();
        // Once day one is claimed, its label becomes two lines: a claimed prefix, then the coin
        // count.
        waitFor(() -> signInDialog() != null && day1.getText().toString().equals("已领\n10"));
        // android.R.id.content is the dialog's content root, so the later lookups search the
        // dialog and not the tab.
        final View dialog = signInDialog().findViewById(android.R.id.content);
        assertEquals("签到成功 +10金币", text(dialog, R.id.tv_dialog_sing_in_coin_num));
        assertEquals("20", text(tab, R.id.tv_sing_day_2_coin));
        assertEquals("明日签到可领取20金币", text(tab, R.id.tv_sing_in_des));
        // The button is disabled here, but performClick still calls a view's click listener when
        // the view is disabled. The repeat sign-in below depends on this to reach the server.
        assertFalse(tab.findViewById(R.id.tv_to_sing_in).isEnabled());

        // 换一个：服务器换一个不同的任务
        final String task = text(dialog, R.id.tv_dialog_item_title);
        dialog.findViewById(R.id.tv_dialog_item_rand_btn).performClick();
        waitFor(() -> !text(dialog, R.id.tv_dialog_item_title).equals(task));
        // The coin label must be a plus sign, one or more digits and the coin word, for example
        // +20金币.
        assertTrue(text(dialog, R.id.tv_dialog_item_coin).matches("\\+\\d+金币"));
        // 任务的按钮：关掉对话框，去任务说的地方
        dialog.findViewById(R.id.tv_dialog_item_btn).performClick();
        // signInDialog gives null once no showing dialog still holds the sign-in coin view.
        assertNull(signInDialog());

        // 今天再签一次：服务器拒绝
        tab.findViewById(R.id.tv_to_sing_in).performClick();
        waitFor(() -> ShadowToast.showedToast("今天已经签到过了"));
    }

    @Test
    public void taskRowsExpandAndTheirButtonsGoWhereTheTaskSays() throws Exception {
        loggedInUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_tab_rwdt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_rwdt").getView();
        final ListView tasks = tab.findViewById(R.id.clv_data);
        // 每日登录奖励10金币（MainActivity 启动时领取）
        waitFor(() -> tasks.getChildCount() == 3 && text(tab, R.id.tv_current_gold_coin).equals("10"));
        assertEquals("日常任务", text(tab, R.id.tv_task));

        // 点一行展开任务说明，再点收起
        ViewGroup invite = (ViewGroup) tasks.getChildAt(1);
        TextView des = (TextView) invite.getChildAt(1);
        assertEquals(View.GONE, des.getVisibility());
        invite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is fetched again after the click because the adapter may rebuild row views when
        // it expands one.
        des = (TextView) ((ViewGroup) tasks.getChildAt(1)).getChildAt(1);
        assertEquals(View.VISIBLE, des.getVisibility());
        assertEquals("好友填写你的邀请码，你得300金币，好友得100金币", des.getText().toString());

        // 去邀请 -> 邀请收徒，带着会员信息
        button(tasks, 1).performClick();
        opened(activity, InviteApprenticeActivity.class);

        // 去阅读 -> 首页
        button(tasks, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home button being selected and the home fragment being visible show that the first
        // row's button switched tabs inside the same activity.
        assertTrue(activity.findViewById(R.id.btn_tab_home).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main_tab_home").isVisible());
    }

    /** 任务行里的按钮：名称、金币、按钮一排 */
    private static View button(ListView tasks, int row) {
        // Child 0 of a row is the line that holds the button, and child 1 of the row is the
        // description read above. A change to the row layout breaks these index paths.
        ViewGroup line = (ViewGroup) ((ViewGroup) tasks.getChildAt(row)).getChildAt(0);
        return line.getChildAt(2);
    }

    private static Dialog signInDialog() {
        // Dismissed dialogs stay in getShownDialogs, so a dialog counts only while it is showing
        // and holds the sign-in coin view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_dialog_sing_in_coin_num) != null) {
                return d;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
