/*
 * Tests entering a master's invite code: a second user enters the first user's id, gains 100 coins
 * on the Me tab, and the screen finishes. Entering the same code again is refused, and so are an
 * empty code and an unknown one.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
public class InviteCodeActivityTest {

    @Test
    public void aMastersCodeIsAcceptedOnceAndPaysTheApprentice() throws Exception {
        // The first login only supplies the master's id; the second loggedInUser call provides the
        // user who enters the code.
        String master = loggedInUser().getUser_id();
        loggedInUser();
        MainActivity main = meTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_person").getView();
        final TextView coins = tab.findViewById(R.id.tv_my_coins);
        // 10 coins is the balance before the code is entered; the 100-coin reward makes 110.
        waitFor(() -> coins.getText().toString().equals("10个"));

        tab.findViewById(R.id.rl_input_invite_code).performClick();
        final InviteCodeActivity screen = opened(main, InviteCodeActivity.class);
        enter(screen, master);
        waitFor(() -> screen.isFinishing() && coins.getText().toString().equals("110个"));
        assertTrue(ShadowToast.showedToast("填写成功，获得100金币"));

        // A new screen is built directly because the first one has finished.
        final InviteCodeActivity again = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        enter(again, master);
        waitFor(() -> ShadowToast.showedToast("您已填写过邀请码"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() throws Exception {
        loggedInUser();
        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        enter(screen, "");
        // The empty code is refused on the device, so the latest toast is read at once without
        // waiting for the server.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        enter(screen, "99999999");
        waitFor(() -> ShadowToast.showedToast("邀请码不存在"));
        assertFalse(screen.isFinishing());
    }

    /**
     * Types the code into the input field and clicks the submit view.
     */
    private static void enter(InviteCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.edit_invite_code)).setText(code);
        screen.findViewById(R.id.tv_open_red_picket).performClick();
    }
}
