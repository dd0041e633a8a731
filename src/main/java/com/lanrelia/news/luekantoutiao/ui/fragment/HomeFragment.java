/*
 * Shows a home news feed with a horizontal bar of article categories fetched from the server, a
 * vertical paged list of articles for the selected category, a top banner ad and a floating corner
 * ad. Loading starts in initView with the category request, whose response selects a category
 * through toArticleList, which resets paging and calls LoadListData. The fields selectedTypeBean,
 * pageOn and loading are shared by the refresh listener, the scroll listener and both request
 * callbacks. Taps on articles and ads open a web view or a detail screen, and ad taps are first
 * counted with an analytics event.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseFragment;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.ArticleListRvAdapter;
import com.lanrelia.news.luekantoutiao.adapter.HomeAllTypeRvAdapter;
import com.lanrelia.news.luekantoutiao.adapter.center.AwardDetailListRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.AdBean;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.entity.GetTypeIdArticleListModel;
import com.lanrelia.news.luekantoutiao.ui.SearchActivity;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleDetailActivity;
import com.lanrelia.news.luekantoutiao.ui.article.ArticleTypeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {
    /**
     * Articles whose source equals this value are opened in the web view at their df_url instead
     * of the in-app detail screen.
     */
    public static final String DF_SOURCE = "东方头条";
    @BindView(R.id.tv_home_title_logo_icon)
    ImageView tvHomeTitleLogoIcon;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_all_type)
    RecyclerView rvAllType;
    @BindView(R.id.ll_all_type)
    LinearLayout llAllType;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rcv_article_list)
    RecyclerView rcvArticleList;
    @BindView(R.id.img_home_top_ad)
    ImageView imgHomeTopAd;
    @BindView(R.id.ll_home_top_ad)
    LinearLayout llHomeTopAd;
    @BindView(R.id.img_home_right_bottom_ad)
    ImageView imgHomeRightBottomAd;
    @BindView(R.id.ll_home_right_bottom_ad)
    LinearLayout llHomeRightBottomAd;
    private HomeAllTypeRvAdapter mTypeRvAdapter;
    /**
     * Whole category response, null until LoadArticleType succeeds; it is handed to
     * ArticleTypeActivity as an extra when the category bar is tapped.
     */
    GetTypeIdArticleListModel articleAllTypeModel;
    /**
     * Stays null until a category is selected, and while it is null LoadListData sends nothing, so
     * refresh and scroll paging do nothing.
     */
    private GetTypeIdArticleListModel.DataBean selectedTypeBean;
    /**
     * Kept as a field because the horizontal category bar is scrolled through it by MoveToPosition
     * when a category is picked on another screen.
     */
    LinearLayoutManager linearLayoutManager;
    private ArticleListRvAdapter mArticleListRvAdapter;
    private String pageSize = "10";
    /**
     * One-based page number of the article list, incremented by scroll paging and reset to 1
     * whenever the category changes or the list is refreshed.
     */
    private int pageOn = 1;
    /**
     * True while a page request is in flight or after a page came back with fewer than 10 items;
     * in both cases the scroll listener requests no further page.
     */
    boolean loading = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAllType.setLayoutManager(linearLayoutManager);
        mTypeRvAdapter = new HomeAllTypeRvAdapter(getActivity());
        rvAllType.setAdapter(mTypeRvAdapter);

        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(context);
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        rcvArticleList.setLayoutManager(linearLayoutManagerVertical);
        mArticleListRvAdapter = new ArticleListRvAdapter(getActivity());
        rcvArticleList.setAdapter(mArticleListRvAdapter);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, since LoadListData calls showProgress
                // itself while the first page is reloaded.
                swipeRefresh.setRefreshing(false);
                pageOn = 1;
                LoadListData(selectedTypeBean, pageOn);
            }
        });


        // Fetches the categories first; the article list can only load after a category has been
        // selected from this response.
        LoadArticleType();

        registerEvent();
    }

    @Override
    public void initListener() {

        llAllType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ArticleTypeActivity.class);
                intent.putExtra("article_all_type_model", articleAllTypeModel);
                // Passes the current selection so the category screen can mark it; a new choice
                // comes back through onEvent.
                intent.putExtra("article_all_type_pos", mTypeRvAdapter.getSelectedIndex());
                startActivity(intent);
            }


        });


        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        mTypeRvAdapter.setOnItemClickLitener(new HomeAllTypeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toArticleList(position, false);
            }

        });

        rcvArticleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();


                // Fires when the last item is visible: with 10 items and last visible index 9, 10
                // < 11 holds and page 2 is requested, while at index 8, 10 < 10 is false.
                if (!loading && totalItemCount < (lastVisibleItem + 2)) {
                    // Set before the request so further scroll callbacks during the same fetch
                    // cannot request the same page twice.
                    loading = true;
                    pageOn++;
                    LoadListData(selectedTypeBean, pageOn);
                }
            }

        });

        mArticleListRvAdapter.setOnItemClickLitener(new AwardDetailListRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArticleListsLimitReturn.DataBean dataBean = mArticleListRvAdapter.getAllData().get(position);
                // A DF_SOURCE article opens its df_url with the article flag set; mychannel "99"
                // marks a list ad that is counted and opens its url; any other channel except
                // "100" opens the detail screen, and a "100" item does nothing on tap.
                if (dataBean.getSource().equals(DF_SOURCE)) {
                    Intent intent = new Intent(getActivity(), ThemeWebViewActivity.class);
                    intent.putExtra("article", true);
                    intent.putExtra("WEB_VIEW_URL", mArticleListRvAdapter.getAllData().get(position).getDf_url());
                    intent.putExtra("WEB_VIEW_TITLE", mArticleListRvAdapter.getAllData().get(position).getTitle());
                    startActivity(intent);
                } else if (dataBean.getMychannel().equals("99")) {
                    //列表中间广告
                    //umeng友盟统计
                    uMengIdEvent("ListAd");
                    Intent intent = new Intent(getActivity(), ThemeWebViewActivity.class);
                    intent.putExtra("WEB_VIEW_URL", mArticleListRvAdapter.getAllData().get(position).getUrl());
                    intent.putExtra("WEB_VIEW_TITLE", mArticleListRvAdapter.getAllData().get(position).getTitle());
                    startActivity(intent);
                } else if (!dataBean.getMychannel().equals("100")) {
                    //不是广告
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("article_bean", mArticleListRvAdapter.getAllData().get(position));
                    startActivity(intent);
                }
            }
        });

        llHomeRightBottomAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the ad bean set by setAd; until an ad with a matching position has
                // arrived it is null and taps are ignored.
                if (llHomeRightBottomAd.getTag() != null) {
                    //umeng友盟统计
                    uMengIdEvent("FloatAd");
                    AdBean.DataBean data = (AdBean.DataBean) llHomeRightBottomAd.getTag();
                    startAdActivity(data);
                }
            }
        });

        llHomeTopAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llHomeTopAd.getTag() != null) {
                    //umeng友盟统计
                    uMengIdEvent("TopAd");
                    AdBean.DataBean data = (AdBean.DataBean) llHomeTopAd.getTag();
                    startAdActivity(data);
                }
            }
        });
    }

    private void LoadArticleType() {
        Map<String, String> map = new HashMap<>();
        showProgress("");
        NetCenter.sendRequest("http://news.example/index.php/api/article/typeid_article/", new VolleyListener(GetTypeIdArticleListModel.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                articleAllTypeModel = (GetTypeIdArticleListModel) object;
                // The category adapter must hold the data before toArticleList, because it reads
                // the chosen bean back from that adapter.
                mTypeRvAdapter.setAllData(articleAllTypeModel.getData());

                //默认选中第二项
                if (articleAllTypeModel.getData().size() > 1) {
                    toArticleList(1, false);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }

    private void toArticleList(int pos, boolean isMove) {
        // Marks the category in the bar, optionally scrolls the bar to it, and then reloads the
        // article list from page 1.
        mTypeRvAdapter.setSelectedIndex(pos);
        if (isMove) {
            MoveToPosition(linearLayoutManager, pos);
        }

        pageOn = 1;
        selectedTypeBean = mTypeRvAdapter.getAllData().get(pos);
        LoadListData(selectedTypeBean, pageOn);
    }

    public static void MoveToPosition(LinearLayoutManager manager, int n) {

        // Puts item n at the start edge of the bar with no offset, then sets the manager to stack
        // its items from the end.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    private void LoadListData(GetTypeIdArticleListModel.DataBean dataBean, int pageOn) {
        //分类还没加载时不请求
        if (dataBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only typeid and page select the data; city is always sent empty.
        params.put("typeid", dataBean.getId());
        params.put("page", pageOn + "");
        params.put("city", "");
        showProgress("");

            String _id = dataBean.getId();
            String _city = dataBean.getTitle();
            String _urlModel = "limit/" + pageSize + "/date/d/" + _id + "/city/" + _city +
                    "/pages/d/" + pageOn;
            String url = "http://news.example/index.php/api/article/lists/" + _urlModel;


        NetCenter.sendVolleyRequest("http://news.example/index.php/api/article/lists/", params,
                new VolleyListener(ArticleListsLimitReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        ArticleListsLimitReturn data = (ArticleListsLimitReturn) object;
                        if (!TextUtils.isEmpty(data.getErr())) {
                            showToast(data.getErr());
                        } else {
                            // The callback uses the page it was sent with, so page 1 replaces the
                            // list and shows that response's ads, while later pages append.
                            if (pageOn == 1) {
                                mArticleListRvAdapter.setAllData(data.getData());

                                setAd(data.getAd());

                            } else {
                                mArticleListRvAdapter.addAllData(data.getData());
                            }
                            // A short page ends paging: 7 items sets loading to true so scrolling
                            // stops fetching, while 10 items clears it and allows the next page.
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
                        // Clearing the flag lets the next scroll to the end retry the failed page.
                        loading = false;
                        HomeFragment.this.pageOn = pageOn - 1; // 这一页没取到，下次还取它
                    }
                }));
    }

    private void setAd(AdBean adBean) {
        // Each ad entry is routed by its position string, so with two entries of the same position
        // the later one wins its slot.
        for (int i = 0; i < adBean.getData().size(); i++) {
            if (adBean.getData().get(i).getPosition().equals("index_bottom")) {
            }
            // Ads marked "index_middle" fill the floating bottom-right slot; the image loads with
            // a placeholder and the bean is kept in the tag for the click handler.
            if (adBean.getData().get(i).getPosition().equals("index_middle")) {
                RequestManager.getInstance().display(adBean.getData().get(i).getImage(),
                        imgHomeRightBottomAd, R.mipmap.main_tab_ad_icon);
                llHomeRightBottomAd.setTag(adBean.getData().get(i));
            }
            // Ads marked "index_top" fill the top banner in the same way, with their own
            // placeholder image.
            if (adBean.getData().get(i).getPosition().equals("index_top")) {
                RequestManager.getInstance().display(adBean.getData().get(i).getImage(),
                        imgHomeTopAd, R.mipmap.home_top_ad_icon);
                llHomeTopAd.setTag(adBean.getData().get(i));
            }
        }
    }

    private void startAdActivity(AdBean.DataBean dataBean) {
        Intent intent = new Intent(getActivity(), ThemeWebViewActivity.class);
        intent.putExtra("WEB_VIEW_URL", dataBean.getUrl());
        // Ads carry no title here, so the web view receives an empty one.
        intent.putExtra("WEB_VIEW_TITLE", "");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(ArticleTypeActivity.EventRefreshArticleType event) {
        // A position of -1 means no category was chosen, so the current list is kept; any other
        // index reloads and scrolls the bar to that category.
        if (event != null) {
            if (event.position != -1) {
                toArticleList(event.position, true);
            }
        }
    }

    public void uMengIdEvent(String clickId) {
        Map<String, Object> map = new HashMap<>();
        // The id serves both as the event name and inside the attribute key, so "TopAd" is sent
        // with the attribute "click_TopAd" set to "android".
        map.put("click_" + clickId, "android");
        MobclickAgent.onEventObject(context, clickId, map);
    }
}
