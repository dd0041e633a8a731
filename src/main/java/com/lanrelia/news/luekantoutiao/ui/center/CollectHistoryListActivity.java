/*
 * Shows the user's saved articles or reading history in one list, switched by the flag field, and
 * lets the user select entries and delete them. initView reads the starting flag from the intent,
 * sets up the list and pull-to-refresh, and loads data. Tab clicks change flag and reload, and
 * pull-to-refresh also reloads. The title bar's right button turns on edit mode, where item taps
 * toggle each entry's delete mark and rebuild deleteIds. The delete button sends those ids with
 * the current flag. A successful delete leaves edit mode, clears the selection and reloads, so the
 * list, the flag and deleteIds always describe the same tab.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.center.AwardDetailListRvAdapter;
import com.lanrelia.news.luekantoutiao.adapter.center.CollectArticleListRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.entity.center.GetCollectHistoryListReturn;
import com.lanrelia.news.luekantoutiao.entity.login.RetReturn;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectHistoryListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Sent as "type" to both the list and the delete endpoints, so it must hold FLAG_COLLECT or
     * FLAG_HISTORY for the two requests to target the same list.
     */
    String flag = "";//0 为我的收藏   1为    我的历史

    @BindView(R.id.tv_my_collect)
    TextView tvMyCollect;
    @BindView(R.id.tv_my_history)
    TextView tvMyHistory;

    @BindView(R.id.tv_my_collect_line)
    TextView tvMyCollectLine;
    @BindView(R.id.tv_my_history_line)
    TextView tvMyHistoryLine;
    @BindView(R.id.rcv_article_list)
    RecyclerView rcvArticleList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the loaded entries and the edit state; the click handlers read both from here rather
     * than keeping their own copy.
     */
    private CollectArticleListRvAdapter mAdapter;

    /**
     * Intent extra key that callers use to pick the starting tab; its value should be FLAG_COLLECT
     * or FLAG_HISTORY.
     */
    public static final String CHOOSE_COLLECT_HISTORY = "choose_collect_history";
    public static final String FLAG_COLLECT = "0";
    public static final String FLAG_HISTORY = "1";
    //删除
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_edit_content)
    RelativeLayout rlEditContent;

    /**
     * Ids of the entries marked for deletion; rebuilt from the adapter's delete marks on each tap
     * in edit mode and reset on entering edit mode or after a delete.
     */
    ArrayList<String> deleteIds = new ArrayList<>();


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_collect_history_list);
    }

    @Override
    public void initView() {
        // The starting tab comes from the launching intent, and flag.equals below calls a method
        // on this value.
        flag = getIntent().getStringExtra(CHOOSE_COLLECT_HISTORY);

        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("收藏/历史");
        titleBar.setRightTitle("编辑");
        titleBar.showRightTitle();

        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(this);
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        rcvArticleList.setLayoutManager(linearLayoutManagerVertical);
        mAdapter = new CollectArticleListRvAdapter(this);
        rcvArticleList.setAdapter(mAdapter);
        //下拉刷新
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The swipe spinner is stopped at once and the reload shows its own progress indicator
        // instead.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                LoadListData();
            }
        });
        // Any value other than FLAG_COLLECT highlights the history tab.
        if (flag.equals(FLAG_COLLECT)) {
            changeChooseView(tvMyCollect, tvMyCollectLine);

        } else {
            changeChooseView(tvMyHistory, tvMyHistoryLine);
        }
        // Initial load for the tab chosen above.
        LoadListData();
    }


    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEdit(true);
                // Entering edit mode starts with an empty selection, so the delete label has no
                // count.
                deleteIds = new ArrayList<>();
                tvDelete.setText("删除");
                rlEditContent.setVisibility(View.VISIBLE);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode and hides the delete bar, but the entries' delete marks and
                // deleteIds stay as they were.
                mAdapter.setEdit(false);
                rlEditContent.setVisibility(View.GONE);

            }
        });
        tvMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting flag before reloading makes LoadListData send the new tab's type.
                flag = FLAG_COLLECT;
                changeChooseView(tvMyCollect, tvMyCollectLine);
                LoadListData();
            }
        });
        tvMyHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = FLAG_HISTORY;
                changeChooseView(tvMyHistory, tvMyHistoryLine);
                LoadListData();
            }
        });
        mAdapter.setOnItemClickLitener(new AwardDetailListRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap toggles the entry's delete mark instead of opening it.
                if (mAdapter.isEdit()) {

                    if (mAdapter.getAllData().get(position).isDelete()) {
                        mAdapter.getAllData().get(position).setDelete(false);
                    } else {
                        mAdapter.getAllData().get(position).setDelete(true);
                    }
                    // The id list is rebuilt by scanning every entry rather than adding or
                    // removing one id, so it cannot drift from the marks; for example, marking
                    // entries 0 and 2 gives two ids and the label "删除(2)".
                    deleteIds = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getAllData().get(i).isDelete()) {
                            deleteIds.add(mAdapter.getAllData().get(i).getId());
                        }
                    }
                    if (deleteIds.size() > 0) {
                        tvDelete.setText("删除" + "(" + deleteIds.size() + ")");
                    } else {
                        tvDelete.setText("删除");
                    }
                    // Redraws the rows so they show the new delete marks.
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Entries from this one source open their df_url in a web view; all others
                    // open the in-app article screen.
                    if (mAdapter.getAllData().get(position).getSource().equals("东方头条")) {
                        Intent intent = new Intent(CollectHistoryListActivity.this, ThemeWebViewActivity.class);
                        intent.putExtra("article", true);
                        intent.putExtra("WEB_VIEW_URL", mAdapter.getAllData().get(position).getDf_url());
                        intent.putExtra("WEB_VIEW_TITLE", mAdapter.getAllData().get(position).getTitle());
                        startActivity(intent);

                    } else {

                        // The article screen expects an ArticleListsLimitReturn.DataBean, so only
                        // the id, channel and source are copied into a new bean.
                        GetCollectHistoryListReturn.DataBean detailBean = mAdapter.getAllData().get(position);
                        ArticleListsLimitReturn.DataBean articleBean = new ArticleListsLimitReturn.DataBean();
                        articleBean.setId(detailBean.getId());
                        articleBean.setMychannel(detailBean.getMychannel());
                        articleBean.setSource(detailBean.getSource());
                        Intent intent = new Intent(CollectHistoryListActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("article_bean", articleBean);
                        startActivity(intent);
                    }
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is only sent when at least one entry is marked.
                if (deleteIds.size() > 0) {
                    LoadDelete();
                } else {
                    showToast("");
                }
            }
        });
    }

    /**
     * Resets both tabs to black text with a transparent underline, then colors the selected tab's
     * text and underline red, so exactly one tab looks selected.
     */
    private void changeChooseView(TextView tvSelected, TextView tvLineSelected) {
        tvMyCollect.setTextColor(getResources().getColor(R.color.color_black));
        tvMyCollectLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvMyHistory.setTextColor(getResources().getColor(R.color.color_black));
        tvMyHistoryLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvSelected.setTextColor(getResources().getColor(R.color.color_red));
        tvLineSelected.setBackgroundColor(getResources().getColor(R.color.color_red));
    }

    /**
     * 获取收藏，历史
     */
    private void LoadListData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        // The current flag picks whether saved articles or history is returned.
        params.put("type", flag);
        showProgress("");

        NetCenter.sendVolleyRequest("https://api.example/index.php/api/member/shoucangList/", params,
                new VolleyListener(GetCollectHistoryListReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        hideProgress();

                        GetCollectHistoryListReturn decodedResponse = (GetCollectHistoryListReturn) response;
                        if (!TextUtils.isEmpty(decodedResponse.getErr())) {
                            showToast(decodedResponse.getErr());
                        } else {
                            // A successful load closes the delete bar if it is open, but does not
                            // turn off the adapter's edit mode.
                            if (rlEditContent.getVisibility() == View.VISIBLE) {
                                rlEditContent.setVisibility(View.GONE);

                            }
                            // Replaces the adapter's data with the new list, which replaces the
                            // entries that carried the old delete marks.
                            mAdapter.setAllData(decodedResponse.getData());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }

    /**
     * 删除收藏，历史
     */
    private void LoadDelete() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("type", flag);
        // ArrayList.toString formats the ids as one bracketed, comma-separated string, for example
        // ids "3" and "7" become "[3, 7]".
        params.put("id", deleteIds.toString());
        showProgress("");

        NetCenter.sendVolleyRequest("https://api.example/index.php/api/member/delCollect/", params,
                new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        hideProgress();

                        RetReturn decodedResponse = (RetReturn) response;
                        if (!TextUtils.isEmpty(decodedResponse.getErr())) {
                            showToast(decodedResponse.getErr());
                        } else {
                            // Only a non-empty ret message counts as success here; then edit mode,
                            // the label and the selection are reset and the list is reloaded for
                            // the same flag.
                            if (!TextUtils.isEmpty(decodedResponse.getRet())) {
                                showToast(decodedResponse.getRet());
                                mAdapter.setEdit(false);
                                rlEditContent.setVisibility(View.GONE);
                                tvDelete.setText("删除");
                                deleteIds = new ArrayList<>();
                                LoadListData();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds each @BindView field to its view in this activity's window, through the generated
        // binding class.
        ButterKnife.bind(this);

    }

}
