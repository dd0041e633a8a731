/*
 * Search screen. On start it requests hot words and shows them as tags in a FlowTagLayout. Tapping
 * a tag, or pressing search with non-empty text, opens ThemeWebViewActivity with a search URL
 * built from the keyword and a fixed title.
 */
package com.lanrelia.news.luekantoutiao.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.SearchTagAdapter;
import com.lanrelia.news.luekantoutiao.entity.GetHotWordReturn;
import com.lanrelia.news.luekantoutiao.widget.TagView.FlowTagLayout;
import com.lanrelia.news.luekantoutiao.widget.TagView.OnTagClickListener;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.edit_search_keyword) EditText editSearchKeyword;
    @BindView(R.id.flow_tag) FlowTagLayout flowTag;
    @BindView(R.id.tv_to_search) TextView tvToSearch;

    /**
     * Holds the hot-word list; tag clicks index into this same list, so it must be the one the
     * layout displays.
     */
    private SearchTagAdapter mTagAdapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        flowTag.setTagCheckedMode(0);
        mTagAdapter = new SearchTagAdapter(this);
        flowTag.setAdapter(mTagAdapter);
        LoadGetHotWord();
    }

    @Override
    public void initListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _keyword = editSearchKeyword.getText().toString();
                // isEmpty checks only the length, so whitespace-only input passes and is searched
                // as typed.
                if (TextUtils.isEmpty(_keyword)) {
                    showToast("请输入关键词");
                } else {
                    toSearchContent(_keyword);
                }
            }
        });
        flowTag.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The position comes from the tag layout and maps directly onto the adapter list
                // set by LoadGetHotWord.
                GetHotWordReturn.WordBean.DataBean dataBean = mTagAdapter.getmDataList().get(position);
                String keyWordStr = dataBean.getWord();
                toSearchContent(keyWordStr);
            }
        });
    }

    private void toSearchContent(String keyword) {
        // Uri.encode percent-encodes the keyword, so spaces or '&' cannot break the query; for
        // example, "a b" becomes "a%20b".
        String smUrl = "https://yz.m.sm.cn/s?from=YOUR_PARTNER_ID&q=" + Uri.encode(keyword);
        Intent intent = new Intent(this, ThemeWebViewActivity.class);
        // These literal keys equal the values of RulesWebViewActivity.WEBVIEW_API_URL and
        // WEBVIEW_TITLE.
        intent.putExtra("WEB_VIEW_URL", smUrl);
        intent.putExtra("WEB_VIEW_TITLE", "神马");
        startActivity(intent);
    }

    private void LoadGetHotWord() {
        String url = "http://news.app.example/index.php/api/index/hotword/";
        // On error the tag list is left as it was, which is empty on first start.
        NetCenter.sendRequest(url, new VolleyListener(GetHotWordReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetHotWordReturn data = (GetHotWordReturn) object;
                // Replaces the adapter's data with the nested word data list from the response.
                mTagAdapter.setmDataList(data.getWord().getData());
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }
}
