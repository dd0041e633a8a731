/*
 * Tests the favourites and history screen reached from 我的 -> 收藏. It covers the listing, the switch
 * to history, opening an entry, deleting chosen favourites in edit mode, a video cover, and a
 * choice made before the editor closed that must be dropped. Each test first creates server state
 * with post using the user's private code, then opens the screen through favourites, which waits
 * for the expected row count. Deletions are checked both on screen and by asking the server for
 * the type 0 favourites list.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.post;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollectHistoryListActivityTest {

    @Test
    public void favouritesAndHistoryListOpenAnItemAndDeleteChosenEntries() throws Exception {
        String token = loggedInUser().getPrivate_code();
        // This creates two favourites, 101 and 104, and one history entry, made by fetching
        // article 102 with the token.
        post(Api.Person.setFavoriteAdd, "token", token, "aid", "101");
        post(Api.Person.setFavoriteAdd, "token", token, "aid", "104");
        post(Api.Article.getArticleDetail, "token", token, "id", "102");

        final CollectHistoryListActivity screen = favourites(2);
        final RecyclerView rows = screen.findViewById(R.id.rcv_article_list);
        // Titles are checked at fixed positions, so the row order is part of what is tested.
        assertEquals("新能源汽车销量持续增长", title(rows, 0));
        assertEquals("今年夏粮再获丰收", title(rows, 1));

        screen.findViewById(R.id.tv_my_history).performClick();
        // The history tab replaces the rows with the single article that was viewed.
        waitFor(() -> rows.getChildCount() == 1 && title(rows, 0).equals("多地发布高温预警"));
        rows.getChildAt(0).performClick();
        final ArticleDetailActivity article = opened(screen, ArticleDetailActivity.class);
        waitFor(() -> ((TextView) article.findViewById(R.id.tv_article_title)).getText().toString().equals("多地发布高温预警"));

        // 编辑收藏：选中第一条，删除
        screen.findViewById(R.id.tv_my_collect).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        ArrayList<View> edit = new ArrayList<>();
        // The edit control is found by its text inside the title bar, and the click goes to its
        // parent view.
        screen.findViewById(R.id.title_bar).findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        ((View) edit.get(0).getParent()).performClick();
        // In edit mode a row click selects the row instead of opening it, and the delete label
        // then shows the count of selected rows, here 1.
        rows.getChildAt(0).performClick();
        TextView delete = screen.findViewById(R.id.tv_delete);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals("今年夏粮再获丰收", title(rows, 0));
        // The server's type 0 list holds one favourite after the delete.
        assertEquals(1, post(Api.Person.getFavoriteList, "token", token, "type", "0").getAsJsonArray("data").size());
    }

    @Test
    public void aFavouriteVideoShowsItsCover() throws Exception {
        post(Api.Person.setFavoriteAdd, "token", loggedInUser().getPrivate_code(), "aid", "106");
        final RecyclerView rows = favourites(1).findViewById(R.id.rcv_article_list);
        // The video row's cover is loaded after the row is shown, so the wait checks the bitmap's
        // width once it arrives.
        final ImageView cover = rows.getChildAt(0).findViewById(R.id.img_vertical_video_bg);
        // 服务器的图是 160×100 的 PNG
        waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 160);
    }

    @Test
    public void anEntryChosenBeforeTheEditorWasClosedIsNotDeletedLater() throws Exception {
        String token = loggedInUser().getPrivate_code();
        post(Api.Person.setFavoriteAdd, "token", token, "aid", "101");
        final CollectHistoryListActivity screen = favourites(1);
        final RecyclerView rows = screen.findViewById(R.id.rcv_article_list);
        ArrayList<View> edit = new ArrayList<>();
        screen.findViewById(R.id.title_bar).findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);

        // 选中一条，又关闭编辑；再进编辑直接点删除
        ((View) edit.get(0).getParent()).performClick();
        rows.getChildAt(0).performClick();
        // Closing the editor must clear the selection. On reopening, the delete label shows no
        // count, a click deletes nothing, and the server still has one favourite.
        screen.findViewById(R.id.tv_close).performClick();
        ((View) edit.get(0).getParent()).performClick();
        TextView delete = screen.findViewById(R.id.tv_delete);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        assertEquals(1, post(Api.Person.getFavoriteList, "token", token, "type", "0").getAsJsonArray("data").size());
    }

    /** 我的 -> 收藏: the favourites screen, once it shows this many rows. */
    private static CollectHistoryListActivity favourites(int count) throws Exception {
        // Starts from the MainActivity that meTab returns and opens the favourites screen from its
        // collect entry.
        MainActivity main = meTab();
        main.findViewById(R.id.tv_collect).performClick();
        CollectHistoryListActivity screen = opened(main, CollectHistoryListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rcv_article_list);
        // Returns only once the list shows count rows.
        waitFor(() -> rows.getChildCount() == count);
        return screen;
    }

    /**
     * Reads the title from the row at this child index, which is a visible child rather than an
     * adapter position.
     */
    private static String title(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_vertical_article_title)).getText().toString();
    }
}
