/*
 * Tag adapter for hot search words: each chip shows the word field of an entry instead of the
 * object's string form.
 */
package com.lanrelia.news.luekantoutiao.adapter;

import android.content.Context;

import com.lanrelia.news.luekantoutiao.entity.GetHotWordReturn;

/**
 * 搜索热词标签
 */
public class SearchTagAdapter extends ArticleTagAdapter<GetHotWordReturn.WordBean.DataBean> {

    public SearchTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTagText(GetHotWordReturn.WordBean.DataBean item) {
        return item.getWord();
    }
}
