/*
 * Robolectric tests of the home tab of MainActivity. Each test starts from openHome, which calls
 * ServerSteps.loggedInUser, builds and sets up the activity, and passes a non-empty-feed condition
 * to waitFor. The card helper scrolls a RecyclerView to a position and idles the main looper so
 * that a view holder exists before it is read. shown and text then read one child view of that
 * card. The tests cover the channel strip, the layout used at chosen feed positions, paging and
 * pull-to-refresh, and the page each ad click starts.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ServerSteps;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * loggedInUser runs before the activity is built, so the activity is set up after that step.
     * The method returns only after waitFor is given a non-empty-feed condition, so callers read
     * cards without waiting again.
     */
    private static MainActivity openHome() throws Exception {
        ServerSteps.loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rcv_article_list);
        waitFor(() -> feed.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The card at this position, scrolled into view. */
    private static View card(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        // scrollToPosition only requests a layout. Idling the main looper runs that layout, so
        // findViewHolderForAdapterPosition returns a holder instead of null for a position that
        // was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(View card, int id) {
        // A card without a view of this id throws NullPointerException here, so a wrong id fails
        // the test instead of reading as hidden.
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheDefaultChannelsCardsByKindAndATappedChannelsArticles() throws Exception {
        MainActivity main = openHome();
        RecyclerView channels = main.findViewById(R.id.rv_all_type);
        RecyclerView feed = main.findViewById(R.id.rcv_article_list);
        int red = main.getResources().getColor(R.color.color_red);
        // Six channels are expected. Position 1 is checked, not 0, and its colour must equal
        // color_red, the same colour the tapped channel takes below.
        assertEquals(6, channels.getAdapter().getItemCount());
        TextView recommended = card(channels, 1).findViewById(R.id.rv_title_tv);
        assertEquals("推荐", recommended.getText().toString());
        assertEquals(red, recommended.getCurrentTextColor());

        // Feed positions 0, 3, 5, 7, 10 and 11 each hold one card kind in the server's first page.
        // If the server data moves, these indices must move with it.
        View oneImage = card(feed, 0);
        assertEquals("地铁新线开通", text(oneImage, R.id.tv_horizontal_article_title));
        // Several visibility checks are folded into one boolean, so a failure reports only false
        // and not which view was wrong.
        assertEquals(true, shown(oneImage, R.id.rl_horizontal_article) && !shown(oneImage, R.id.tv_vertical_article_title));
        View customAd = card(feed, 3);
        assertEquals(true, shown(customAd, R.id.rl_ad_custom) && !shown(customAd, R.id.adTMNaView));
        assertEquals("看新闻也能赚钱，邀请好友得金币", text(customAd, R.id.tv_custom_ad_title));
        View noImage = card(feed, 5);
        assertEquals("夏季养生小常识", text(noImage, R.id.tv_vertical_article_title));
        assertEquals(true, shown(noImage, R.id.tv_vertical_article_title) && !shown(noImage, R.id.ll_vertical_pics)
                && !shown(noImage, R.id.rl_horizontal_article));
        View sdkAd = card(feed, 7);
        assertEquals(true, shown(sdkAd, R.id.adTMNaView) && !shown(sdkAd, R.id.rl_ad_custom));
        // The SDK ad container is visible but has no children, so no ad content is inflated into
        // it here.
        assertEquals(0, ((ViewGroup) sdkAd.findViewById(R.id.adTMNaView)).getChildCount());
        View partner = card(feed, 10);
        assertEquals(true, shown(partner, R.id.rl_horizontal_article) && !shown(partner, R.id.tv_vertical_article_title));
        View video = card(feed, 11);
        assertEquals(true, shown(video, R.id.rl_vertical_video));
        assertEquals("02:15", text(video, R.id.tv_vertical_video_time));
        ImageView cover = video.findViewById(R.id.img_vertical_video_bg);
        waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 160); // 服务器的封面图 160×100

        // Tapping channel 3 replaces the feed. The condition re-fetches card 0 through card() on
        // every check, because the old view holder may be rebound to new data.
        card(channels, 3).performClick();
        waitFor(() -> text(card(feed, 0), R.id.tv_horizontal_article_title).equals("视频：马拉松冲线瞬间"));
        // After the tap the tapped channel's title is red as well.
        assertEquals(red, ((TextView) card(channels, 3).findViewById(R.id.rv_title_tv)).getCurrentTextColor());
    }

    @Test
    public void scrollingLoadsPagesUntilAShortPageAndPullingDownReloadsTheFirstPage() throws Exception {
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rcv_article_list);
        // The first page gives 12 adapter items. Scrolling far past the end makes the next page
        // load, which brings the count to 14, so positions 12 and 13 come from page two.
        assertEquals(12, feed.getAdapter().getItemCount());

        feed.scrollBy(0, 100000);
        waitFor(() -> feed.getAdapter().getItemCount() == 14);
        assertEquals(true, shown(card(feed, 12), R.id.ll_vertical_pics));

        // 第二页不足十条：再滑到底不再请求
        feed.scrollBy(0, -100);
        // The feed is already at the bottom, where a further downward scrollBy would not move it.
        // Stepping up 100 pixels first lets the next scroll reach the end again. The absence of a
        // showing ProgressDialog is then taken as no new request.
        feed.scrollBy(0, 100000);
        // getShownDialogs keeps dialogs that were dismissed, so isShowing is checked to skip them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }

        // 下拉松手时 SwipeRefreshLayout 调用首页设给它的监听
        SwipeRefreshLayout swipe = main.findViewById(R.id.swiperefreshlayout);
        // mListener is a private field of SwipeRefreshLayout. Reflection fetches the listener the
        // fragment set and calls onRefresh directly, with no drag gesture. If the field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh drops the second page and goes back to the 12 first-page items.
        waitFor(() -> feed.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theTabTopFloatingAndListAdsOpenTheirPages() throws Exception {
        MainActivity main = openHome();
        View tabAd = main.findViewById(R.id.img_main_ad);
        // The clicks below wait until the tab ad view carries a non-null tag.
        waitFor(() -> tabAd.getTag() != null);
        // Each row pairs a view id with the URL its click must open. The id is stored as a string
        // so both values fit in one String array, and Integer.parseInt turns it back into an id.
        String[][] ads = {
                {"" + R.id.img_main_ad, "http://news.example/index.php/m/a/101.html"},
                {"" + R.id.ll_home_top_ad, "http://news.example/index.php/m/a/102.html"},
                {"" + R.id.ll_home_right_bottom_ad, "http://news.example/index.php/m/a/103.html"}};
        for (String[] ad : ads) {
            main.findViewById(Integer.parseInt(ad[0])).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass reads only
            // the page started by its own click.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(ThemeWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(ad[1], page.getStringExtra(ThemeWebViewActivity.WEBVIEW_URL));
        }

        // Position 3 is the custom ad card checked in the first test. tapFeedCard returns the
        // intent that the tap started.
        Intent listAd = ServerSteps.tapFeedCard(3);
        assertEquals(ThemeWebViewActivity.class.getName(), listAd.getComponent().getClassName());
        assertEquals("http://news.example/index.php/m/a/104.html", listAd.getStringExtra(ThemeWebViewActivity.WEBVIEW_URL));
    }
}
