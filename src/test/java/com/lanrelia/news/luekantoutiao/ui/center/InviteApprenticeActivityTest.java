/*
 * Seeds eleven apprentices for a new user, then walks the invite screen opened from the Me tab.
 * The shown invite code must equal the user id, and the overall ranking must list the count 11.
 * The apprentice and reward tabs must each page in tens, and the recruit button must open a share
 * popup whose first and third entries name the platforms.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.apprentices;
import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteApprenticeActivityTest {

    @Test
    public void theLeaderboardMyApprenticesAndRewardsPageAndTheShareOpens() throws Exception {
        String id = loggedInUser().getUser_id();
        // Eleven rather than ten, so each paged list has exactly one row past its first page of
        // ten.
        apprentices(id, 11);
        MainActivity main = meTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_person").getView();
        final TextView apprentices = tab.findViewById(R.id.tv_my_apprentice);
        // Waiting for the Me tab's count confirms the seeded apprentices are visible before the
        // invite screen opens.
        waitFor(() -> apprentices.getText().toString().equals("11人"));

        tab.findViewById(R.id.rl_accept_apprentice).performClick();
        InviteApprenticeActivity invite = opened(main, InviteApprenticeActivity.class);
        assertEquals(id, ((TextView) invite.findViewById(R.id.tv_my_invite_code)).getText().toString());

        // 总榜：按徒弟数排名，其中有我的11个徒弟
        final RecyclerView list = invite.findViewById(R.id.rv_data_list);
        waitFor(() -> list.getChildCount() > 0);
        boolean ranked = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are scanned, so the user's ranking row must be among the rows
            // on screen.
            ranked |= text(list.getChildAt(i), R.id.tv_apprentice_num).equals("11");
        }
        assertTrue(ranked);

        // 我的徒弟、奖励明细：每页10个，滑到底再取下一页
        invite.findViewById(R.id.tv_my_apprentice).performClick();
        pages(list);
        invite.findViewById(R.id.tv_award_detail).performClick();
        pages(list);
        // After pages scrolls back to the top, row 0 of the reward list is one apprentice's
        // 300-coin reward.
        assertEquals("+300金币  ", text(list.getChildAt(0), R.id.tv_coins_num));

        // 我要收徒：弹出分享平台
        invite.findViewById(R.id.tv_accept_apprentice).performClick();
        PopupWindow share = shadowOf(invite.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        ViewGroup platforms = (ViewGroup) ((ViewGroup) share.getContentView()).getChildAt(0);
        assertEquals("微信", ((TextView) platforms.getChildAt(0)).getText().toString());
        assertEquals("QQ", ((TextView) platforms.getChildAt(2)).getText().toString());
    }

    /**
     * Checks one paged list: the first load must hold 10 items, scrolling 10000 px down must load
     * the 11th, and scrolling back then idling the main looper leaves row 0 laid out for the
     * caller.
     */
    private static void pages(final RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, -10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
