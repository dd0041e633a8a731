/*
 * Seeds eleven apprentices and checks the Me tab's coin total. It then opens the income screen and
 * checks its totals, the order of its first detail rows, and that scrolling to the end loads the
 * remaining records.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.apprentices;
import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {

    @Test
    public void myIncomeShowsTheCoinsAndPagesThroughTheDetails() throws Exception {
        apprentices(loggedInUser().getUser_id(), 11);
        MainActivity main = meTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_person").getView();
        // 11个徒弟各300金币，加每日登录10金币
        final TextView tabCoins = tab.findViewById(R.id.tv_my_coins);
        // 3310 = 11 × 300 + 10.
        waitFor(() -> tabCoins.getText().toString().equals("3310个"));

        tab.findViewById(R.id.ll_my_coins).performClick();
        final MyIncomeActivity income = opened(main, MyIncomeActivity.class);
        final RecyclerView list = income.findViewById(R.id.rv_data_list);
        // 三个回答先后不定：金币也要等到
        waitFor(() -> list.getAdapter().getItemCount() == 10 && text(income, R.id.tv_yesterday_coins).equals("0个") && text(income, R.id.tv_my_coins).equals("3310个"));
        // The 10-coin login record sorts ahead of the 300-coin apprentice rewards.
        assertEquals("+10金币  ", text(list.getChildAt(0), R.id.tv_coins_num));
        assertEquals("+300金币  ", text(list.getChildAt(1), R.id.tv_coins_num));

        list.scrollBy(0, 10000);
        // 12 records in all, 11 rewards plus the login, so the second page adds 2.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /**
     * Looks the id up in the activity's decor view and delegates to the View overload.
     */
    private static String text(MyIncomeActivity income, int id) {
        return text(income.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
