/*
 * Shows one member's profile header and a paged list of that member's articles, which four tabs
 * can filter. The member comes from the "MEMBER_BEAN" intent extra; initView fills the header,
 * sets up the list and loads page 1 of channel "0". LoadListData is the only loader. The tabs,
 * pull-to-refresh and the scroll-to-end listener all set mychannel and pageOn and then call it.
 * Its callback replaces the list for page 1 and appends for any later page. The shared loading
 * flag gates scroll paging and also marks when no further page should be asked for.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.ArticleListRvAdapter;
import com.lanrelia.news.luekantoutiao.adapter.center.AwardDetailListRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MyArticleListActivity extends BaseActivity {

    /**
     * Channel code sent as "mychannel": "0", "1", "2" and "3" belong to tvAll, tvArticle,
     * tvPicture and tvVideo in that order.
     */
    String mychannel = "";
    String uid = "";
    /**
     * 1-based page of the latest request; onError rolls it back by one.
     */
    int pageOn;
    /**
     * True while a request is in flight, or after a short page has signalled the end; while it is
     * true the scroll listener requests nothing.
     */
    boolean loading = false;
    private ArticleListRvAdapter mArticleListRvAdapter;
    MemberInfoReturn.RetBean memberInfo;

    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_qm_content)
    TextView tvQmContent;
    @BindView(R.id.tv_gz_num)
    TextView tvGzNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_all_line)
    TextView tvAllLine;
    @BindView(R.id.tv_article_line)
    TextView tvArticleLine;
    @BindView(R.id.tv_picture_line)
    TextView tvPictureLine;
    @BindView(R.id.tv_video_line)
    TextView tvVideoLine;
    @BindView(R.id.rcv_article_list)
    RecyclerView rcvArticleList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefresh;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_article_list);
    }

    @Override
    public void initView() {
        // The extra is required: without it memberInfo is null and the next line throws.
        memberInfo = (MemberInfoReturn.RetBean) getIntent().getSerializableExtra("MEMBER_BEAN");

        uid = memberInfo.getId();
        String nickName = memberInfo.getNickname();
        // Falls back to the username when the nickname is null or empty.
        if (TextUtils.isEmpty(nickName))
            nickName = memberInfo.getUsername();
        String qmContent = memberInfo.getQianming();

        tvNickname.setText(nickName);
        tvFansNum.setText(memberInfo.getFensi());
        tvQmContent.setText(qmContent);

        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(context);
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        rcvArticleList.setLayoutManager(linearLayoutManagerVertical);

        mArticleListRvAdapter = new ArticleListRvAdapter(this);
        rcvArticleList.setAdapter(mArticleListRvAdapter);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is hidden at once; LoadListData shows its own progress instead.
                swipeRefresh.setRefreshing(false);
                pageOn = 1;
                LoadListData(pageOn);
            }
        });

        // The first load matches a tap on tvAll: channel "0", tab highlighted, page 1.
        mychannel = "0";
        changeChooseView(tvAll, tvAllLine);
        pageOn = 1;
        LoadListData(pageOn);
    }

    @Override
    public void initListener() {

        rcvArticleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见view的位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // This fires once the last visible position reaches the final item. With 10 items,
                // lastVisibleItem 9 gives 10 < 11, so page 2 is requested; at 8 it gives 10 < 10,
                // which is false. loading is set before the call so that more scroll events in the
                // same pass do not request again.
                if (!loading && totalItemCount < (lastVisibleItem + 2)) {
                    loading = true;
                    pageOn = pageOn + 1;
                    LoadListData(pageOn);
                }
            }
        });

        mArticleListRvAdapter.setOnItemClickLitener(new AwardDetailListRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items whose source equals this one fixed string open in ThemeWebViewActivity
                // with their df_url and title; every other item passes its whole bean to
                // ArticleDetailActivity.
                if (mArticleListRvAdapter.getAllData().get(position).getSource().equals("东方头条")) {
                    /**加载文章详情*/
                    Intent intent = new Intent(MyArticleListActivity.this, ThemeWebViewActivity.class);
                    intent.putExtra("article", true);
                    intent.putExtra("WEB_VIEW_URL", mArticleListRvAdapter.getAllData().get(position).getDf_url());
                    intent.putExtra("WEB_VIEW_TITLE", mArticleListRvAdapter.getAllData().get(position).getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyArticleListActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("article_bean", mArticleListRvAdapter.getAllData().get(position));
                    startActivity(intent);
                }
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab goes back to page 1, so the new channel's first page replaces the list
                // rather than being appended to it.
                mychannel = "0";
                changeChooseView(tvAll, tvAllLine);
                pageOn = 1;
                LoadListData(pageOn);
            }
        });

        tvArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mychannel = "1";
                changeChooseView(tvArticle, tvArticleLine);
                pageOn = 1;
                LoadListData(pageOn);
            }
        });

        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mychannel = "2";
                changeChooseView(tvPicture, tvPictureLine);
                pageOn = 1;
                LoadListData(pageOn);
            }
        });

        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mychannel = "3";
                changeChooseView(tvVideo, tvVideoLine);
                pageOn = 1;
                LoadListData(pageOn);
            }
        });

    }

    /**
     * Resets all four tabs to black text with a transparent underline, then marks the chosen pair
     * red. The reset has to come first, or it would overwrite the highlight on the chosen tab.
     */
    private void changeChooseView(TextView tvSelected, TextView tvLineSelected) {
        tvAll.setTextColor(getResources().getColor(R.color.color_black));
        tvAllLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvArticle.setTextColor(getResources().getColor(R.color.color_black));
        tvArticleLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvPicture.setTextColor(getResources().getColor(R.color.color_black));
        tvPictureLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvVideo.setTextColor(getResources().getColor(R.color.color_black));
        tvVideoLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvSelected.setTextColor(getResources().getColor(R.color.color_red));
        tvLineSelected.setBackgroundColor(getResources().getColor(R.color.color_red));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields after the superclass setup; they stay null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Sends uid, mychannel and page. page is captured as final so the callback still knows whether
     * to replace or append, even if pageOn changes while the request is in flight.
     */
    private void LoadListData(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mychannel", mychannel);
        params.put("page", page + "");

        // Set here as well, so loads started by tabs or refresh also block scroll paging until a
        // reply arrives. If the reply carries an err, the flag stays true and scroll paging halts.
        loading = true;
        showProgress("");

        NetCenter.sendVolleyRequest("http://news.example/index.php/api/article/lists/", params, new VolleyListener(ArticleListsLimitReturn.class, new VolleyListener
                .VolleyJsonCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ArticleListsLimitReturn data = (ArticleListsLimitReturn) object;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    if (page == 1) {
                        // Page 1 replaces the adapter's data, which clears items from an earlier
                        // channel or refresh; later pages append.
                        mArticleListRvAdapter.setAllData(data.getData());
                    } else {
                        mArticleListRvAdapter.addAllData(data.getData());
                    }

                    // A page with fewer than 10 items leaves loading true, so scrolling stops
                    // asking for pages. For example, if page 3 returns 4 items, no page 4 is
                    // requested until a tab or refresh loads page 1 again. A full page of 10 or
                    // more re-enables paging.
                    if (data.getData().size() < 10) {
                        loading = true;
                    } else {
                        loading = false;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                // Rolls pageOn back and clears loading so the next scroll to the end retries the
                // same page. For example, if page 3 fails, pageOn becomes 2 and the next scroll
                // asks for 3 again. If page 1 fails, pageOn becomes 0, and the retry asks for page
                // 1, which replaces the list.
                loading = false;
                pageOn = page - 1;
            }
        }));
    }
}
