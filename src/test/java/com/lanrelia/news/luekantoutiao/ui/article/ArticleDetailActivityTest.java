/*
 * Drives ArticleDetailActivity opened from feed cards tapped at given positions. It covers the
 * shown article and its comments, posting comments and replies, likes, follows, favourites, a
 * video article and sharing. open builds the activity from ServerSteps.tapFeedCard and waits until
 * the title is filled, so every test starts from a loaded detail page. Shown values are compared
 * with what the server returns for the same article, and awards are checked through coinEntries
 * with the user's private code. The installed-client flag for sharing is reset after each test.
 */
package com.lanrelia.news.luekantoutiao.ui.article;

import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ServerSteps;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.center.CollectHistoryListActivity;
import com.lanrelia.news.luekantoutiao.widget.TagView.FlowTagLayout;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @After
    public void noClient() {
        // The share test turns the installed-client flag on; resetting it here keeps that from
        // carrying into the next test.
        Platform.setClientInstalled(false);
    }

    /** 推荐's card at this position tapped in the feed; the detail shown once the server answered. */
    private ArticleDetailActivity open(int position) throws Exception {
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                ServerSteps.tapFeedCard(position)).setup().get();
        // The title is filled only after the server's reply, so a non-empty title marks the detail
        // as loaded.
        waitFor(() -> text(detail, R.id.tv_article_title).length() > 0);
        return detail;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * An overload that looks up the id from the activity's decor view, the root of its whole
     * window.
     */
    private static String text(ArticleDetailActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Returns the resource id the image's drawable was made from, so icon states can be compared
     * with mipmap ids.
     */
    private static int imageRes(ArticleDetailActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readingAFeedArticleShowsItWithItsCommentsAndClaimsTheReadAward() throws Exception {
        // The comment on article 115 is posted with the writer's code. The reader's code comes
        // from a later loggedInUser call, and the read award is checked against the reader's code.
        String writer = ServerSteps.loggedInUser().getPrivate_code();
        ServerSteps.post(Api.Person.sendPing, "token", writer, "aid", "115", "content", "地铁方便多了");
        String reader = ServerSteps.loggedInUser().getPrivate_code();

        // Card 0 is expected to be article 115, the one commented on above, as the title and
        // comment checks below require.
        ArticleDetailActivity detail = open(0);
        ListView comments = detail.findViewById(R.id.lv_comment_content);
        waitFor(() -> comments.getChildCount() > 0);

        // Fetching the same article's detail gives the server's content and counts, which are
        // compared with what the screen shows.
        JsonObject shown = ServerSteps.post(Api.Article.getArticleDetail, "id", "115");
        assertEquals("地铁新线开通", text(detail, R.id.tv_article_title));
        assertEquals("略看头条", text(detail, R.id.tv_source_name));
        FlowTagLayout tags = detail.findViewById(R.id.flow_tag);
        assertEquals("交通", ((TextView) tags.getChildAt(0)).getText().toString());
        WebView body = detail.findViewById(R.id.webv_article_content);
        // The body must be the server's content string passed unchanged to loadDataWithBaseURL.
        assertEquals(shown.get("content").getAsString(), shadowOf(body).getLastLoadDataWithBaseURL().data);
        assertEquals(shown.get("zan").getAsString(), text(detail, R.id.tv_zan));
        assertEquals(shown.get("cai").getAsString(), text(detail, R.id.tv_unlike));
        assertEquals(shown.get("pingNum").getAsString(), text(detail, R.id.tv_comment_num));
        assertEquals("关注", text(detail, R.id.tv_attention));
        // The like and collect icons start in their unselected states.
        assertEquals(R.mipmap.article_detail_zan_normal_icon, imageRes(detail, R.id.img_zan));
        assertEquals(R.mipmap.article_detail_top_collect_black_icon, imageRes(detail, R.id.img_normal_top_collect_icon));
        assertEquals("地铁方便多了", text(comments.getChildAt(0), R.id.tv_content));

        waitFor(() -> ServerSteps.coinEntries(reader).contains("阅读文章奖励"));
    }

    @Test
    public void anEmptyCommentIsRefusedACommentAndAReplyArePostedAndACommentIsLiked() throws Exception {
        ServerSteps.loggedInUser();
        ArticleDetailActivity detail = open(1);
        ListView comments = detail.findViewById(R.id.lv_comment_content);
        EditText input = detail.findViewById(R.id.edit_comment_content);

        detail.findViewById(R.id.ll_hint_input_comment).performClick();
        // With the input empty, sending shows a toast instead of posting.
        detail.findViewById(R.id.tv_to_send_comment).performClick();
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());

        input.setText("新手机不错");
        detail.findViewById(R.id.tv_to_send_comment).performClick();
        waitFor(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0), R.id.tv_content).equals("新手机不错"));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());

        // The comment icon on a row puts the input into reply mode, which shows as the hint's
        // prefix.
        comments.getChildAt(0).findViewById(R.id.img_to_comment).performClick();
        assertTrue(input.getHint().toString().startsWith("回复  "));
        input.setText("同意");
        detail.findViewById(R.id.tv_to_send_comment).performClick();
        // After the reply, the row's count reads 1回复 and its reply list holds the text after a
        // full-width colon.
        waitFor(() -> text(comments.getChildAt(0), R.id.tv_huifu_num).equals("1回复"));
        assertTrue(text(comments.getChildAt(0), R.id.tv_ping_data_list).contains("：同意"));

        comments.getChildAt(0).findViewById(R.id.img_zan).performClick();
        // Liking a comment raises its count to 1 and swaps its icon for the selected one.
        waitFor(() -> text(comments.getChildAt(0), R.id.tv_zan_num).equals("1"));
        ImageView liked = comments.getChildAt(0).findViewById(R.id.img_zan);
        assertEquals(R.mipmap.video_tab_zan_selected_icon, shadowOf(liked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likingFollowingAndCollectingShowTheNewStateAndTheFavouriteOpensAgain() throws Exception {
        ServerSteps.loggedInUser();
        ArticleDetailActivity detail = open(2);
        // The like and dislike counts are read before the clicks so they can be compared
        // afterwards.
        int likes = Integer.parseInt(text(detail, R.id.tv_zan));
        String dislikes = text(detail, R.id.tv_unlike);

        detail.findViewById(R.id.ll_zan).performClick();
        waitFor(() -> text(detail, R.id.tv_zan).equals("" + (likes + 1)));
        assertEquals(R.mipmap.article_detail_zan_selected_icon, imageRes(detail, R.id.img_zan));
        // After a like, the dislike is refused with a toast and its count stays the same.
        detail.findViewById(R.id.ll_unlike).performClick();
        waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dislikes, text(detail, R.id.tv_unlike));

        detail.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> text(detail, R.id.tv_attention).equals("已关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.ll_bottom_collect).performClick();
        waitFor(() -> imageRes(detail, R.id.img_normal_top_collect_icon) == R.mipmap.article_detail_top_collect_selected_icon);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // 收藏里点开它，详情照样显示
        Intent favourites = new Intent(RuntimeEnvironment.getApplication(), CollectHistoryListActivity.class)
                .putExtra(CollectHistoryListActivity.CHOOSE_COLLECT_HISTORY, "0");
        // The list built with CHOOSE_COLLECT_HISTORY "0" must hold just the article collected
        // above. Opening it again must show the same title with the collect icon still selected.
        CollectHistoryListActivity list = Robolectric.buildActivity(CollectHistoryListActivity.class, favourites).setup().get();
        RecyclerView collected = list.findViewById(R.id.rcv_article_list);
        waitFor(() -> collected.getAdapter().getItemCount() == 1);
        collected.findViewHolderForAdapterPosition(0).itemView.performClick();
        ArticleDetailActivity again = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> text(again, R.id.tv_article_title).equals(text(detail, R.id.tv_article_title)));
        assertEquals(R.mipmap.article_detail_top_collect_selected_icon, imageRes(again, R.id.img_normal_top_collect_icon));
    }

    @Test
    public void likingAVideoArticleUpdatesTheCountWithoutSettingUpThePlayerOrTheBodyAgain() throws Exception {
        ServerSteps.loggedInUser();
        // Card 11 is expected to be a video article. The player's data source array and the last
        // body load are kept so they can be compared by identity after the like.
        ArticleDetailActivity detail = open(11);
        ZQVideoPlayerStandard player = detail.findViewById(R.id.zqvideo);
        Object[] video = player.dataSourceObjects;
        Object body = shadowOf((WebView) detail.findViewById(R.id.webv_article_content)).getLastLoadDataWithBaseURL();
        int likes = Integer.parseInt(text(detail, R.id.tv_zan));

        detail.findViewById(R.id.ll_zan).performClick();
        waitFor(() -> text(detail, R.id.tv_zan).equals("" + (likes + 1)));
        // assertSame is used rather than assertEquals, because the like must update only the count
        // and must not give the player or the body new objects.
        assertSame(video, player.dataSourceObjects);
        assertSame(body, shadowOf((WebView) detail.findViewById(R.id.webv_article_content)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void sharingWithoutAClientTellsTheUserAndACompletedShareClaimsTheShareAward() throws Exception {
        String token = ServerSteps.loggedInUser().getPrivate_code();
        ArticleDetailActivity detail = open(4);

        // With no client installed, picking that platform only shows the install toast.
        detail.findViewById(R.id.ll_bottom_share).performClick();
        tapInSharePopup("微信");
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // With the client flag on, a share to the second platform completes, shows the completion
        // toast and earns the share award for this token.
        Platform.setClientInstalled(true);
        detail.findViewById(R.id.ll_bottom_share).performClick();
        tapInSharePopup("朋友圈");
        waitFor(() -> ShadowToast.showedToast("分享完成"));
        waitFor(() -> ServerSteps.coinEntries(token).contains("分享文章奖励"));
    }

    /**
     * Searches the children of the first child of the latest popup window's content view for the
     * item with that text and clicks it; throws an AssertionError when no item matches.
     */
    private static void tapInSharePopup(String platform) {
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup platforms = (ViewGroup) popup.getChildAt(0);
        for (int i = 0; i < platforms.getChildCount(); i++) {
            TextView item = (TextView) platforms.getChildAt(i);
            if (item.getText().toString().equals(platform)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no " + platform + " in the share pop-up");
    }
}
