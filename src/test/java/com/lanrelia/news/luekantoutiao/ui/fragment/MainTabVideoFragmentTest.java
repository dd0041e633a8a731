/*
 * Robolectric test of the video tab. After the tab button is clicked, the test waits for three
 * videos and checks the first card's title and duration. It clicks the info overlay so the video
 * plays inline, then clicks the card's bottom bar. ArticleDetailActivity is built from the started
 * intent to check the same source and title there. VIDEO is the source both players must hold at
 * dataSourceObjects[0].
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabVideoFragmentTest {

    private static final String VIDEO = "http://news.example/public/uploads/video/120.mp4";

    @Test
    public void theVideoTabListsVideosACardPlaysInlineAndItsBarOpensTheDetail() throws Exception {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_video").getView();
        RecyclerView videos = tab.findViewById(R.id.rcv_article_list);
        waitFor(() -> videos.getAdapter().getItemCount() == 3);

        // Position 0 is read without scrolling because it is laid out after the first layout;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        View card = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("视频：演唱会现场", ((TextView) card.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("03:40", ((TextView) card.findViewById(R.id.tv_vertical_video_time)).getText().toString());
        card.findViewById(R.id.rl_video_info).performClick();
        // The overlay turning GONE and the player holding the source together show that the click
        // started inline play.
        assertEquals(View.GONE, card.findViewById(R.id.rl_video_info).getVisibility());
        assertEquals(VIDEO, ((ZQVideoPlayer) card.findViewById(R.id.videoplayer)).dataSourceObjects[0]);

        card.findViewById(R.id.rl_bottom_view).performClick();
        // Robolectric does not launch activities from startActivity, so the detail screen is built
        // by hand from the intent the main activity started.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ZQVideoPlayer player = detail.findViewById(R.id.zqvideo);
        // dataSourceObjects is null until the detail player receives its source after setup, so it
        // is checked for null before it is indexed.
        waitFor(() -> player.dataSourceObjects != null);
        assertEquals(VIDEO, player.dataSourceObjects[0]);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_video).getVisibility());
        assertEquals("视频：演唱会现场", ((TextView) detail.findViewById(R.id.tv_article_title)).getText().toString());
    }
}
