/*
 * Checks the search screen opened from the home tab's search box. Hot words load from the server,
 * a tapped hot word or a typed keyword opens ThemeWebViewActivity at the search URL, and an empty
 * keyword is refused with a toast. openSearch logs a user in, builds MainActivity, clicks the
 * search box, and builds SearchActivity from the intent that click started.
 */
package com.lanrelia.news.luekantoutiao.ui;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.widget.TagView.FlowTagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity openSearch() throws Exception {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        // SearchActivity is built from MainActivity's started intent rather than a new one, so any
        // extras that MainActivity puts in are part of the test.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aHotWordOrATypedKeywordOpensTheSearchPage() throws Exception {
        SearchActivity search = openSearch();
        FlowTagLayout hotWords = search.findViewById(R.id.flow_tag);
        // The hot words come from the server; the flow layout holds 8 tags once they are loaded.
        waitFor(() -> hotWords.getChildCount() == 8);
        assertEquals("世界杯", ((TextView) hotWords.getChildAt(0)).getText().toString());

        hotWords.getChildAt(1).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        // Tapping the second hot word starts the page with the keyword URL-encoded into the q
        // parameter, and the test compares the exact string.
        assertEquals("https://yz.m.sm.cn/s?from=YOUR_PARTNER_ID&q=%E9%AB%98%E8%80%83", page.getStringExtra(ThemeWebViewActivity.WEBVIEW_URL));

        ((EditText) search.findViewById(R.id.edit_search_keyword)).setText("天气");
        search.findViewById(R.id.tv_to_search).performClick();
        // The started activity for the typed keyword is built, so the test can read the URL its
        // WebView actually loaded and the title it shows.
        ThemeWebViewActivity shown = Robolectric.buildActivity(ThemeWebViewActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("https://yz.m.sm.cn/s?from=YOUR_PARTNER_ID&q=%E5%A4%A9%E6%B0%94",
                shadowOf((WebView) shown.findViewById(R.id.wv_theme)).getLastLoadedUrl());
        assertEquals("神马", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertNull(CookieManager.getInstance().getCookie("https://yz.m.sm.cn/")); // 用户私有码不给外站
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        SearchActivity search = openSearch();
        search.findViewById(R.id.tv_to_search).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // No activity is started when the keyword is empty.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
