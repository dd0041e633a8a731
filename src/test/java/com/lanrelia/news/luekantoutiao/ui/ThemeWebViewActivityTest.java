/*
 * Opens the feed card at position 10 in ThemeWebViewActivity; that card is a partner article. The
 * test checks that the WebView loads the card's outside URL, that the title and share icon show,
 * and that the server records a read award in the user's coin entries. tapFeedCard supplies the
 * intent, and the token from loggedInUser is used to read the coin entries.
 */
package com.lanrelia.news.luekantoutiao.ui;

import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.ServerSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeWebViewActivityTest {

    @Test
    public void aPartnerArticleFromTheFeedLoadsItsPageAndClaimsTheReadAward() throws Exception {
        String token = ServerSteps.loggedInUser().getPrivate_code();
        ThemeWebViewActivity web = Robolectric.buildActivity(ThemeWebViewActivity.class,
                ServerSteps.tapFeedCard(10)).setup().get();

        assertEquals("http://news.example/index.php/m/a/107.html",
                shadowOf((WebView) web.findViewById(R.id.wv_theme)).getLastLoadedUrl());
        assertEquals("外部：今日要闻速览", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.img_normal_top_share_icon).getVisibility());
        // The award entry may not exist yet when the page opens, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> ServerSteps.coinEntries(token).contains("阅读文章奖励"));
    }
}
