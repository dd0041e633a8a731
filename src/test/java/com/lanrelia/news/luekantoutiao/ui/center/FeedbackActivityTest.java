/*
 * Drives the feedback screen from the Me tab: an empty submission must be refused with a toast
 * while the screen stays open, and a non-empty one must be accepted by the server, after which the
 * screen finishes and thanks the user.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsSentToTheServerAndAnEmptyOneRefused() throws Exception {
        loggedInUser();
        MainActivity main = meTab();
        main.findViewById(R.id.rl_feedback).performClick();
        final FeedbackActivity feedback = opened(main, FeedbackActivity.class);

        // Submitting before any text is typed hits the empty-input guard; the refusal is asserted
        // right after the click, so it must come without a server round trip.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望多一些科技新闻");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Finishing marks the server's answer as received, so this wait comes before the thank-you
        // toast is checked.
        waitFor(() -> feedback.isFinishing());
        assertTrue(ShadowToast.showedToast("提交成功，感谢您的反馈"));
    }
}
