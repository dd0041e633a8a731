/*
 * Shows a vertically scrolling list of video articles with pull-to-refresh and load-more paging.
 * initView builds the adapter and requests page 1. initListener then uses that adapter to wire
 * refresh back to page 1, a next-page request at the end of the list, releasing playback when the
 * playing row leaves the window, and opening an article's detail screen on tap. LoadListData posts
 * the page number and a fixed channel value; its callback replaces the list for page 1 and appends
 * otherwise. The loading flag and pageOn field are shared between the scroll listener and the
 * callbacks, and together they decide when the next page may be requested.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseFragment;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.FragmentTabVideoRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;
import com.zhangqie.zqvideolibrary.ZQMediaManager;
import com.zhangqie.zqvideolibrary.ZQUtils;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class MainTabVideoFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rcv_article_list)
    RecyclerView rcvArticleList;
    private FragmentTabVideoRvAdapter mVideoAdapter;
    private String pageSize = "10";
    /**
     * Last page number requested; onError steps it back so the failed page is requested again.
     */
    private int pageOn = 1;
    /**
     * True while a load-more request is in flight, and also after a short page, which stops the
     * scroll listener from asking for more.
     */
    boolean loading = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_tab_video;
    }

    @Override
    public void initView() {

        titleBar.setTitle("视频");
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(context);
        linearLayoutManagerVertical
                .setOrientation(OrientationHelper.VERTICAL);

        rcvArticleList.setLayoutManager(linearLayoutManagerVertical);
        mVideoAdapter = new FragmentTabVideoRvAdapter(getActivity());
        rcvArticleList.setAdapter(mVideoAdapter);

        // Starting at 1 makes the response callback replace the list rather than append to it.
        pageOn = 1;
        LoadListData(pageOn);
    }

    @Override
    public void initListener() {
        //  下拉刷新触发
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner is hidden before the request is sent, so it does not track the request.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新完成
                swipeRefresh.setRefreshing(false);
                // 重新获取
                pageOn = 1;
                LoadListData(pageOn);

            }
        });


        /**
         * 上拉加载更多
         */
        rcvArticleList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager
                        .findLastVisibleItemPosition();
                // Fires when the last item is visible: with 10 items and last visible position 9,
                // 10 < 11 holds; at position 8, 10 < 10 does not.
                if (!loading && totalItemCount < (lastVisibleItem + 2)) {
                    loading = true;
                    // The page is advanced before the request is sent; onError undoes this step.
                    pageOn += 1;
                    LoadListData(pageOn);

                }
            }
        });

        rcvArticleList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player return null and are skipped.
                ZQVideoPlayer jzvd = (ZQVideoPlayer) view.findViewById(R.id.videoplayer);
                // Playback is released only when the detached row's player holds the source that
                // is currently playing, so scrolling other rows away does not stop it.
                if (jzvd != null && ZQUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, ZQMediaManager.getCurrentDataSource())) {
                    ZQVideoPlayer.releaseAllVideos();
                }
            }
        });

        mVideoAdapter.setOnItemClickListener(new FragmentTabVideoRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 文章对像
                ArticleListsLimitReturn.DataBean articleBean = mVideoAdapter.getAllData().get(position);
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // The whole DataBean goes into the intent, which requires it to be Serializable or
                // Parcelable.
                intent.putExtra("article_bean", articleBean);
                startActivity(intent);

            }
        });
    }


    /**
     * The parameter shadows the field, so the callbacks see the page this call requested even if
     * the field changes in the meantime.
     */
    private void LoadListData(final int pageOn) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + pageOn); // 页码
        // Fixed channel value sent with every request from this screen.
        params.put("mychannel", "3");

        // The progress indicator is hidden in both callbacks.
        showProgress("");
        NetCenter.sendVolleyRequest("http://news.example/index.php/api/article/lists/", params, new VolleyListener(ArticleListsLimitReturn.class,
                new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object o) {

                        hideProgress();
                        ArticleListsLimitReturn data = (ArticleListsLimitReturn) o;


                        // A non-empty err shows the message and leaves the list unchanged.
                        if (!TextUtils.isEmpty(data.getErr())) {
                            showToast(data.getErr());
                        } else {

                            // Page 1 replaces the list, as on first load or refresh; any other
                            // page is appended.
                            if (pageOn == 1) {
                               mVideoAdapter.setAllData(data.getData());
                            } else {
                                mVideoAdapter.addAllData(data.getData());
                            }
                            // Fewer than 10 items marks the last page: a 7-item reply sets loading
                            // to true, so scrolling requests nothing more until a full page-1
                            // reply clears it; exactly 10 items leaves paging open.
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
                        // Clearing loading lets the next scroll retry.
                        loading = false;
                        // If page 3 fails, the field becomes 2, so the next scroll advances it to
                        // 3 again; if page 1 fails, it becomes 0 and the retry asks for page 1.
                        MainTabVideoFragment.this.pageOn = pageOn - 1; // 这一页没取到，下次还取它
                    }
                }));
    }



}
