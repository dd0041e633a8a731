/*
 * Shows the member's invite code, opens two rule pages, offers a share popup for recruiting, and
 * lists one of three paged data sets in a single RecyclerView. Each tab swaps in its own adapter,
 * sets the shared type and pageOn fields, and fetches page 1. Scrolling near the end fetches the
 * next page, and pull-to-refresh fetches page 1 again. LoadGetZongbang serves the first two tabs
 * and LoadMingXi the third. Both use the loading flag to block overlapping requests and to stop
 * paging once a short page arrives. LoadAward posts a refresh event when the server reports
 * success.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lanrelia.news.luekantoutiao.adapter.center.MyApprenticeRvAdapter;
import com.lanrelia.news.luekantoutiao.adapter.center.TotalRevenueListRvAdapter;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AwardReturn;
import com.lanrelia.news.luekantoutiao.entity.center.GetInvityApprenticeReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MyIncomeListReturn;
import com.lanrelia.news.luekantoutiao.ui.RulesWebViewActivity;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;
import com.lanrelia.news.luekantoutiao.utils.ShareManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InviteApprenticeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_how_to_apprentice)
    TextView tvHowToApprentice;
    @BindView(R.id.tv_reward_rules)
    TextView tvRewardRules;
    @BindView(R.id.tv_my_invite_code)
    TextView tvMyInviteCode;
    @BindView(R.id.tv_accept_apprentice)
    TextView tvAcceptApprentice;
    @BindView(R.id.tv_total_revenue_list)
    TextView tvTotalRevenueList;
    @BindView(R.id.tv_my_apprentice)
    TextView tvMyApprentice;
    @BindView(R.id.tv_award_detail)
    TextView tvAwardDetail;
    @BindView(R.id.tv_total_revenue_list_line)
    TextView tvTotalRevenueListLine;
    @BindView(R.id.tv_my_apprentice_line)
    TextView tvMyApprenticeLine;
    @BindView(R.id.tv_award_detail_line)
    TextView tvAwardDetailLine;

    @BindView(R.id.ll_my_apprentice_item)
    LinearLayout llMyApprenticeItem;
    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_right_layout)
    LinearLayout llRightLayout;
    @BindView(R.id.rl_total_revenue_item)
    RelativeLayout rlTotalRevenueItem;
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_activity_invite)
    LinearLayout llActivityInvite;

    /**
     * Member record read from the intent; its id is shown as the invite code and ends the share
     * link built in initView.
     */
    MemberInfoReturn.RetBean memberInfo;

    /**
     * Tab codes. The first two are also sent as the type parameter of the ranking request, while
     * FLAG_AWARD is only compared locally to send paging to LoadMingXi. type holds the active
     * tab's code and stays empty until initView sets it.
     */
    String FLAG_TOTAL = "1";
    String FLAG_MYAPPRENTICE = "2";
    String FLAG_AWARD = "3";
    String type = "";
    private AwardDetailListRvAdapter awardDetailListRvAdapter;
    private TotalRevenueListRvAdapter totalRevenueListRvAdapter;
    private MyApprenticeRvAdapter myApprenticeRvAdapter;
    /**
     * Page of the active tab's list, starting at 1. The scroll listener increments it before a
     * request, and the loaders' error paths roll it back.
     */
    private int pageOn = 1;
    /**
     * True while a request is in flight, and also after a page of fewer than 10 items arrives, so
     * the scroll listener asks for no more. It is cleared only by a full page or a failed request.
     */
    boolean loading = false;
    /**
     * Arguments for the share popup; initView fills text and url, and the link ends with the
     * member id.
     */
    String text = "";
    String imageUrl = "http://app.example/public/uploads/images/logo/logo.png";
    String url = "";
    private Bitmap bitmap;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_invite_apprentice);
    }

    @Override
    public void initView() {
        // Precondition: the launching intent must carry a MEMBER_BEAN extra, because memberInfo is
        // dereferenced two lines below.
        memberInfo = (MemberInfoReturn.RetBean) getIntent().getSerializableExtra("MEMBER_BEAN");

        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("邀请收徒");

        String myInviteCode = memberInfo.getId();
        tvMyInviteCode.setText(myInviteCode);

        text = "略看头条";
        imageUrl = "http://app.example/public/uploads/images/logo/logo.png";
        url = "http://app.example/index.php/index/m/yaoqing/uid/" + memberInfo.getId();

        bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // One vertical list serves all three tabs and only its adapter changes; the three adapters
        // are created once here and kept for the activity's lifetime.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDataList.setLayoutManager(linearLayoutManager);
        myApprenticeRvAdapter = new MyApprenticeRvAdapter(this);
        totalRevenueListRvAdapter = new TotalRevenueListRvAdapter(this);
        awardDetailListRvAdapter = new AwardDetailListRvAdapter(this);

        // Opens on the total ranking tab by taking the same steps as that tab's click handler.
        changeChooseView(tvTotalRevenueList, tvTotalRevenueListLine);
        llMyApprenticeItem.setVisibility(View.GONE);
        rlTotalRevenueItem.setVisibility(View.VISIBLE);
        rvDataList.setAdapter(totalRevenueListRvAdapter);
        type = FLAG_TOTAL;
        pageOn = 1;
        LoadGetZongbang(type, pageOn);
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs on every scroll step, so the loading flag is what stops one near-end position from
        // firing many requests.
        rvDataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Triggers when the last visible index reaches the final item. With 10 items,
                // index 9 gives 10 < 11 and loads, while index 8 gives 10 < 10 and does not.
                if (!loading && totalItemCount < (lastVisibleItem + 2)) {
                    loading = true;
                    pageOn++;
                    // Routed by the tab active at scroll time; any code other than the first two
                    // means reward details.
                    if (type.equals(FLAG_TOTAL) || type.equals(FLAG_MYAPPRENTICE)) {
                        LoadGetZongbang(type, pageOn);

                    } else {
                        LoadMingXi(pageOn);
                    }

                }
            }
        });

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once because the loaders show their own
                // progress indicator. Resetting to page 1 makes the response replace the list
                // rather than append to it.
                swipeRefresh.setRefreshing(false);
                pageOn = 1;
                if (type.equals(FLAG_TOTAL) || type.equals(FLAG_MYAPPRENTICE)) {
                    LoadGetZongbang(type, pageOn);
                } else {
                    LoadMingXi(pageOn);
                }
            }
        });

        //如何收徒
        tvHowToApprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InviteApprenticeActivity.this, RulesWebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", "http://app.example/index.php/api/page/view/id/3");
                intent.putExtra("WEB_VIEW_TITLE", "如何收徒");
                startActivity(intent);
            }
        });

        //奖励规则
        tvRewardRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InviteApprenticeActivity.this, RulesWebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", "http://app.example/index.php/api/page/view/id/5");
                intent.putExtra("WEB_VIEW_TITLE", "奖励规则");
                startActivity(intent);
            }
        });

        //我要收徒
        tvAcceptApprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager shareManager = ShareManager.getInstance(InviteApprenticeActivity.this);
                // Passes the share text, logo image URL and member link, anchors the popup to the
                // root layout, and tags the share as share_recruit.
                shareManager.showSharePopwin(text, imageUrl, url, llActivityInvite, "share_recruit");

            }
        });

        //总榜
        tvTotalRevenueList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChooseView(tvTotalRevenueList, tvTotalRevenueListLine);
                // The rlTotalRevenueItem header shows only on this tab and llMyApprenticeItem only
                // on the apprentice tab; the award tab hides both.
                llMyApprenticeItem.setVisibility(View.GONE);
                rlTotalRevenueItem.setVisibility(View.VISIBLE);
                rvDataList.setAdapter(totalRevenueListRvAdapter);
                type = FLAG_TOTAL;
                pageOn = 1;
                LoadGetZongbang(type, pageOn);
            }
        });
        //我的徒弟
        tvMyApprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChooseView(tvMyApprentice, tvMyApprenticeLine);
                llMyApprenticeItem.setVisibility(View.VISIBLE);
                rlTotalRevenueItem.setVisibility(View.GONE);
                rvDataList.setAdapter(myApprenticeRvAdapter);
                type = FLAG_MYAPPRENTICE;
                pageOn = 1;
                LoadGetZongbang(type, pageOn);
            }
        });
        //奖励明细
        tvAwardDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChooseView(tvAwardDetail, tvAwardDetailLine);
                llMyApprenticeItem.setVisibility(View.GONE);
                rlTotalRevenueItem.setVisibility(View.GONE);
                rvDataList.setAdapter(awardDetailListRvAdapter);
                type = FLAG_AWARD;
                pageOn = 1;
                LoadMingXi(pageOn);
            }
        });

    }

    /**
     * Resets all three tabs to black text and a transparent underline, then marks the chosen pair
     * red. The reset must come first, or it would undo the highlight on the chosen tab.
     */
    private void changeChooseView(TextView tvSelected, TextView tvLineSelected) {
        tvTotalRevenueList.setTextColor(getResources().getColor(R.color.color_black));
        tvTotalRevenueListLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvMyApprentice.setTextColor(getResources().getColor(R.color.color_black));
        tvMyApprenticeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvAwardDetail.setTextColor(getResources().getColor(R.color.color_black));
        tvAwardDetailLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        tvSelected.setTextColor(getResources().getColor(R.color.color_red));
        tvLineSelected.setBackgroundColor(getResources().getColor(R.color.color_red));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window, so the layout must already be set when this
        // runs; the view fields stay null until it does.
        ButterKnife.bind(this);
    }

    /**
     * 总榜
     */
    private void LoadGetZongbang(final String type, final int page) {
        // The parameter type shadows the field, so the request and the response handler both use
        // the value captured at call time.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("page", page + "");
        params.put("type", type);
        // Set here as well as in the scroll listener, so tab clicks and refreshes also block
        // paging until the response arrives.
        loading = true;
        showProgress("");
        NetCenter.sendVolleyRequest("https://app.example/index.php/api/yaoqing/zongbang/", params, new VolleyListener(GetInvityApprenticeReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetInvityApprenticeReturn data = (GetInvityApprenticeReturn) object;
                // A non-empty err in the body counts as failure: the message is toasted and the
                // list is left unchanged.
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    // Checks the captured type, not the field, so a late response still fills the
                    // adapter of the tab that made the request even if the user has switched
                    // since.
                    if (type.equals(FLAG_TOTAL)) {
                        if (page == 1) {
                            totalRevenueListRvAdapter.setAllData(data.getData());
                        } else {
                            totalRevenueListRvAdapter.addAllData(data.getData());
                        }
                    } else if (type.equals(FLAG_MYAPPRENTICE)) {
                        if (page == 1) {
                            myApprenticeRvAdapter.setAllData(data.getData());
                        } else {
                            myApprenticeRvAdapter.addAllData(data.getData());
                        }
                    }
                    // A page under 10 items marks the end. For example, 7 items keep loading true
                    // and scrolling requests nothing more, while exactly 10 clear it and the next
                    // scroll asks for the next page.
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
                loading = false;
                // Undoes the scroll listener's increment so the same page is retried. If page 3
                // fails, pageOn drops to 2, and the next near-end scroll requests 3 again.
                pageOn = page - 1;
            }
        }));
    }


    /**
     * 奖励明细
     */
    private void LoadMingXi(final int page) {
        // Same paging rules as LoadGetZongbang but without a type parameter; results always go to
        // the reward-detail adapter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("page", page + "");
        loading = true;
        showProgress("");
        NetCenter.sendVolleyRequest("https://app.example/index.php/api/yaoqing/mingxi/", params, new VolleyListener(MyIncomeListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                MyIncomeListReturn data = (MyIncomeListReturn) object;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    if (page == 1) {
                        awardDetailListRvAdapter.setAllData(data.getData());
                    } else {
                        awardDetailListRvAdapter.addAllData(data.getData());
                    }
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
                loading = false;
                // Same rollback as the ranking loader, so the failed page is requested again on
                // the next near-end scroll.
                pageOn = page - 1;
            }
        }));
    }

    /**
     * 领取奖励
     */
    private void LoadAward(String type) {
        // Unlike the two loaders, this leaves loading and pageOn alone and sends through
        // sendRequestWithEncode; type here is the method parameter, not the tab field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("type", type);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://app.example/index.php/api/yaoqing/award/", params, new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AwardReturn data = (AwardReturn) object;
                // Only error_code 0 counts as success. It posts an EventRefreshRwdt with isRefresh
                // set on the default EventBus so subscribers can refresh. Other codes and network
                // errors only hide the progress indicator.
                if (data.getError_code() == 0) {
                    QuestionnaireSurveyActivity.EventRefreshRwdt eventRefreshRwdt = new QuestionnaireSurveyActivity.EventRefreshRwdt();
                    eventRefreshRwdt.isRefresh = true;
                    EventBus.getDefault().post(eventRefreshRwdt);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }
}
