/*
 * Checks that a channel picked in ArticleTypeActivity closes that screen and becomes the channel
 * the home tab shows. The test waits for the home feed, then opens the all-channels grid from the
 * home tab and checks its six entries. It taps the fourth entry and checks the feed's first title
 * and the red text of the fourth channel in the home strip. item scrolls a RecyclerView to a
 * position and idles the main looper so that the view holder exists before it is read.
 */
package com.lanrelia.news.luekantoutiao.ui.article;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleTypeActivityTest {

    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // the scroll and the idle prevent.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChannelPickedFromAllChannelsIsTheOneTheHomeTabShows() throws Exception {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rcv_article_list);
        waitFor(() -> feed.getAdapter().getItemCount() > 0);

        main.findViewById(R.id.ll_all_type).performClick();
        ArticleTypeActivity all = Robolectric.buildActivity(ArticleTypeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = all.findViewById(R.id.rv_all_type);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.shape_solid_white_stroke_ea_corners5,
                shadowOf(item(grid, 1).getBackground()).getCreatedFromResId());

        // Position 3 is picked; the grid activity finishes, and the feed's first title then comes
        // from that channel.
        item(grid, 3).performClick();
        assertTrue(all.isFinishing());
        waitFor(() -> ((TextView) item(feed, 0).findViewById(R.id.tv_vertical_article_title)).getText().toString()
                .equals("视频：马拉松冲线瞬间"));
        RecyclerView channels = main.findViewById(R.id.rv_all_type);
        assertEquals(main.getResources().getColor(R.color.color_red),
                ((TextView) item(channels, 3).findViewById(R.id.rv_title_tv)).getCurrentTextColor());
    }
}
