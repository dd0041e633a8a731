/*
 * Checks only that AttentionVisitorListActivity, started by its own intent with a user logged in,
 * does not finish itself at once.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttentionVisitorListActivityTest {

    /** 关注与访客页没有入口也没有内容（见 notes 决定 9）：由它的 Intent 打开。 */
    @Test
    public void opensByItsIntent() throws Exception {
        loggedInUser();
        // isFinishing being false means setup neither closed the activity nor sent the user
        // elsewhere.
        assertFalse(Robolectric.buildActivity(AttentionVisitorListActivity.class).setup().get().isFinishing());
    }
}
