/*
 * Shows the user's coin balance, yesterday's coins and a paged list of income entries, fetched
 * from three endpoints that each post the user token. initView sets up a vertical list and fires
 * all three requests. initListener wires the back button, navigation to the withdraw screen and
 * scroll-driven paging. The scroll listener and LoadMingXi's callbacks share pageOn and loading:
 * loading blocks new page requests while one is in flight, and stays set once a short page marks
 * the end of the list. An EventRefreshUserInfo event with isRefresh set closes the screen.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.center.MyIncomeListRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.center.GetMyJinBiReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MyIncomeListReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MyYesterdayCoinsReturn;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyIncomeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;
    @BindView(R.id.tv_yesterday_coins)
    TextView tvYesterdayCoins;
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    @BindView(R.id.tv_withdraw_deposit)
    TextView tvWithdrawDeposit;
    private MyIncomeListRvAdapter myIncomeListRvAdapter;
    /**
     * Number of the last page requested. It starts at 1, the scroll listener raises it before each
     * load, and a failed load rolls it back.
     */
    private int pageOn = 1;
    /**
     * While true, the scroll listener asks for no further pages. It is set before every request
     * and cleared only after a full page or a network failure.
     */
    boolean loading = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_income);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("我的收入");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDataList.setLayoutManager(linearLayoutManager);
        myIncomeListRvAdapter = new MyIncomeListRvAdapter(this);
        rvDataList.setAdapter(myIncomeListRvAdapter);
        pageOn = 1;
        LoadMingXi(pageOn);
        LoadYesterdayCoins();
        LoadMyJinbi();
        registerEvent();
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvWithdrawDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyIncomeActivity.this, WithdrawDepositActivity.class);
                startActivity(intent);
            }
        });
        rvDataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //加载更多，每页显示十条数据，当显示倒数第2个时开始加载数据
                if (!loading && (totalItemCount < (lastVisibleItem + 2))) {
                    // Worked case: with 10 items, the condition holds only when position 9, the
                    // last, is visible (10 < 11). At position 8 it is 10 < 10, which is false.
                    loading = true;
                    // The page number is advanced before the request, so the error callback can
                    // restore it.
                    pageOn += 1;
                    LoadMingXi(pageOn);
                }
            }
        });
    }

    /**
     * A non-empty err from the server wins over the data and is shown as a toast. Otherwise the
     * balance is displayed with a unit suffix.
     */
    private void LoadMyJinbi() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/myjinbi/", params, new VolleyListener(GetMyJinBiReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetMyJinBiReturn data = (GetMyJinBiReturn) object;
                if (!TextUtils.isEmpty(data.getErr()))
                    showToast(data.getErr());
                else
                    tvMyCoins.setText(data.getJinbi() + "个");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }

    /**
     * The page number is sent as a string together with a fixed type of "1". It is final so the
     * callbacks can tell the first page from later ones.
     */
    private void LoadMingXi(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("page", page + "");
        params.put("type", "1");
        loading = true;
        showProgress("");
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/mingxi/", params, new VolleyListener(MyIncomeListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                MyIncomeListReturn data = (MyIncomeListReturn) object;
                if (!TextUtils.isEmpty(data.getErr()))
                    showToast(data.getErr());
                else {
                    // Page 1 replaces the adapter contents, while later pages are appended after
                    // the rows already shown.
                    if (page == 1)
                        myIncomeListRvAdapter.setAllData(data.getData());
                    else
                        myIncomeListRvAdapter.addAllData(data.getData());
                    // Fewer than 10 rows is taken as the last page, so loading stays true and
                    // scrolling stops triggering loads. For example, 7 rows on page 3 ends paging.
                    // A response carrying err also leaves loading true, since the flag was set
                    // when the request started.
                    if (data.getData().size() < 10)
                        loading = true;
                    else
                        loading = false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                loading = false;
                // Rolls back so the next scroll retries the same page: if page 3 fails, pageOn
                // becomes 2 and the next trigger raises it to 3 again.
                pageOn = page - 1;
            }
        }));
    }

    /**
     * Unlike the other two loads, this one neither shows nor hides progress, and a network failure
     * leaves the field unchanged.
     */
    private void LoadYesterdayCoins() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/yesterday/", params, new VolleyListener(MyYesterdayCoinsReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                MyYesterdayCoinsReturn data = (MyYesterdayCoinsReturn) object;
                if (!TextUtils.isEmpty(data.getErr()))
                    showToast(data.getErr());
                else
                    tvYesterdayCoins.setText(data.getB() + "个");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));
    }

    @Subscribe
    public void onEvent(MainTabPersonFragment.EventRefreshUserInfo event) {
        // A null event is ignored. Only a refresh event closes this screen.
        if (event == null) return;
        if (event.isRefresh)
            finish();
    }
}
