/*
 * Opens a member's article list built from a seeded author's member info and checks the tabs: the
 * unfiltered list, then the video, picture and article kinds, and that an article row opens its
 * detail page. The second test checks that when a tab switch is still loading and the list is
 * scrolled to its end, no second page of the previous list is appended.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.memberInfo;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.post;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.ArticleListRvAdapter;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyArticleListActivityTest {

    @Test
    @Config(qualifiers = "h1200dp") // 一屏放下全部四条
    public void articlesOfTheMemberListByKindAndAnItemOpens() throws Exception {
        loggedInUser();
        // 只有种子用户有文章：体育君（1002）的会员信息
        String author = post(Api.Login.login, "mobile", "13800000002", "password", "123456").getAsJsonObject("data").get("private_code").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyArticleListActivity.class).putExtra("MEMBER_BEAN", memberInfo(author));
        final MyArticleListActivity screen = Robolectric.buildActivity(MyArticleListActivity.class, intent).setup().get();
        assertEquals("体育君", text(screen, R.id.tv_nickname));
        assertEquals("只说体育", text(screen, R.id.tv_qm_content));
        final RecyclerView rows = screen.findViewById(R.id.rcv_article_list);
        waitFor(() -> rows.getChildCount() == 4);

        screen.findViewById(R.id.tv_video).performClick();
        waitFor(() -> rows.getChildCount() == 2 && title(rows, 0).equals("视频：马拉松冲线瞬间") && title(rows, 1).equals("视频：精彩进球集锦"));
        screen.findViewById(R.id.tv_picture).performClick();
        // This author has no picture rows, so the list must empty out rather than keep the video
        // rows.
        waitFor(() -> rows.getChildCount() == 0);
        screen.findViewById(R.id.tv_article).performClick();
        waitFor(() -> rows.getChildCount() == 2 && title(rows, 0).equals("世界杯预选赛赛程公布") && title(rows, 1).equals("篮球联赛总决赛开打"));

        rows.getChildAt(0).performClick();
        final ArticleDetailActivity article = opened(screen, ArticleDetailActivity.class);
        waitFor(() -> text(article, R.id.tv_article_title).equals("世界杯预选赛赛程公布"));
    }

    @Test
    public void scrollingToTheEndWhileATabLoadsAddsNoPageOfTheOldList() throws Exception {
        loggedInUser();
        // 种子用户1001有16条，其中13篇文章（mychannel 1）
        String author = post(Api.Login.login, "mobile", "13800000001", "password", "123456").getAsJsonObject("data").get("private_code").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyArticleListActivity.class).putExtra("MEMBER_BEAN", memberInfo(author));
        MyArticleListActivity screen = Robolectric.buildActivity(MyArticleListActivity.class, intent).setup().get();
        final RecyclerView rows = screen.findViewById(R.id.rcv_article_list);
        final ArticleListRvAdapter list = (ArticleListRvAdapter) rows.getAdapter();
        // 10 is one page; this member has 16 items in all, so a further page exists.
        waitFor(() -> list.getItemCount() == 10);

        screen.findViewById(R.id.tv_article).performClick();
        // Scrolling at once, before the article tab's first page arrives, is the race under test.
        rows.scrollBy(0, 10000); // 文章还在加载时滑到底
        // Exactly 10 rows that are also 10 distinct articles means that neither a page of the old
        // mixed list nor a repeated page was appended.
        waitFor(() -> list.getItemCount() == 10 && articles(list).size() == 10);
        rows.scrollBy(0, 10000);
        // The second scroll loads the rest: all 13 of the member's articles, each once.
        waitFor(() -> list.getItemCount() == 13 && articles(list).size() == 13);
    }

    /** The distinct articles (mychannel 1) that the list shows. */
    private static Set<String> articles(ArticleListRvAdapter list) {
        // Rows of other channels are skipped and the set drops repeated ids, so its size falls
        // below the item count when either kind of row is present.
        Set<String> ids = new HashSet<>();
        for (ArticleListsLimitReturn.DataBean row : list.getAllData()) {
            if (row.getMychannel().equals("1")) {
                ids.add(row.getId());
            }
        }
        return ids;
    }

    private static String title(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_vertical_article_title)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
