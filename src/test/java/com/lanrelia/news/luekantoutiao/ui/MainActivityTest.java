package com.lanrelia.news.luekantoutiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.fragment.HomeFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainRwdtFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheHomeTabAndEachTabButtonShowsItsFragment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // 首页的频道来自新闻服务器
        RecyclerView channels = activity.findViewById(R.id.rv_all_type);
        for (int i = 0; i < 100 && channels.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(channels.getAdapter().getItemCount() > 0);

        int[] buttons = {R.id.btn_tab_home, R.id.btn_tab_video, R.id.btn_tab_person, R.id.btn_tab_rwdt};
        String[] tags = {"main_tab_home", "main_tab_video", "main_tab_person", "main_tab_rwdt"};
        Class<?>[] fragments = {HomeFragment.class, MainTabVideoFragment.class, MainTabPersonFragment.class, MainRwdtFragment.class};

        assertShown(activity, buttons, tags, fragments, 0);
        for (int i : new int[]{1, 2, 3, 0}) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, buttons, tags, fragments, i);
        }
    }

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
