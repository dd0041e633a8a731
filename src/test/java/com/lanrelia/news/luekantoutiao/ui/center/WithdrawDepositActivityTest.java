/*
 * Tests coin withdrawal from the Me tab. With four seeded apprentices the user holds 1210 coins
 * and withdraws 1001 at the server's rate; the balance falls, a success screen appears, and the
 * records list shows the request as pending. The second test checks the refusals for no coins, no
 * phone number and too few coins.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.apprentices;
import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WithdrawDepositActivityTest {

    @Test
    public void coinsAreWithdrawnAtTheServersRateAndListedInTheRecords() throws Exception {
        // 4个徒弟各300金币，加每日登录10金币
        apprentices(loggedInUser().getUser_id(), 4);
        MainActivity main = meTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_person").getView();
        final TextView tabCoins = tab.findViewById(R.id.tv_my_coins);
        // 1210 = 4 × 300 + 10.
        waitFor(() -> tabCoins.getText().toString().equals("1210个"));

        tab.findViewById(R.id.rl_cash_withdrawal).performClick();
        final WithdrawDepositActivity withdraw = opened(main, WithdrawDepositActivity.class);
        // The rate text comes from the server, so it is awaited before coins are entered and
        // converted.
        waitFor(() -> text(withdraw, R.id.tv_explain).equals("1000金币兑换1元"));
        assertEquals("1210", text(withdraw, R.id.tv_my_coins));
        // 1001金币 = 1.001元，向上取到分
        ((EditText) withdraw.findViewById(R.id.edit_coins_num)).setText("1001");
        assertEquals("1.01", text(withdraw, R.id.tv_convert_money));
        // Once coins are entered the phone row must be visible, because the submission below needs
        // a number.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_phone_number).getVisibility());
        ((EditText) withdraw.findViewById(R.id.edit_phone_number)).setText("13912345678");
        withdraw.findViewById(R.id.tv_affirm).performClick();
        // 1210 − 1001 = 209; the balance changes only after the server accepts, so both conditions
        // are awaited together.
        waitFor(() -> withdraw.isFinishing() && tabCoins.getText().toString().equals("209个"));
        assertTrue(ShadowToast.showedToast("提现申请已提交，等待审核"));
        // The withdraw screen starts the success screen, which shows the converted amount of 1.01.
        WithdrawDepositSuccessActivity success = opened(withdraw, WithdrawDepositSuccessActivity.class);
        assertEquals("提现金额1.01元", text(success, R.id.tv_withdraw_deposit_money));

        // 提现页标题栏右边“提现记录”
        WithdrawDepositActivity again = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        ((ViewGroup) again.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        WithdrawalRecordActivity records = opened(again, WithdrawalRecordActivity.class);
        final RecyclerView list = records.findViewById(R.id.rv_data_list);
        // Exactly one record, the withdrawal just made.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("1001金币  ", text(list.getChildAt(0), R.id.tv_coins_num));
        assertEquals("审核中", text(list.getChildAt(0), R.id.tv_status));
    }

    @Test
    public void anEmptyFieldOrTooFewCoinsAreRefused() throws Exception {
        loggedInUser();
        final WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        // Waiting for the balance of 0 makes sure the page has loaded before anything is typed.
        waitFor(() -> text(withdraw, R.id.tv_my_coins).equals("0"));
        EditText coins = withdraw.findViewById(R.id.edit_coins_num);
        View affirm = withdraw.findViewById(R.id.tv_affirm);

        // 没填金币：按钮不可用，点了也不提交
        assertFalse(affirm.isEnabled());
        affirm.performClick();
        // The disabled button shows no toast at all, not even a refusal.
        assertNull(ShadowToast.getLatestToast());

        coins.setText("1000");
        assertTrue(affirm.isEnabled());
        affirm.performClick();
        // The missing phone number is refused on the device, so the toast is read at once.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) withdraw.findViewById(R.id.edit_phone_number)).setText("13912345678");
        affirm.performClick();
        // 1000 coins passes the checks on the device, but the server refuses it against a balance
        // of 0, and the screen stays open.
        waitFor(() -> ShadowToast.showedToast("金币不足"));
        assertFalse(withdraw.isFinishing());
    }

    /**
     * Looks the id up in the activity's decor view and delegates to the View overload.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
