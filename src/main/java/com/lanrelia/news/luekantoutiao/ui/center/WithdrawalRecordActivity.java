/*
 * Shows the user's withdrawal history in a vertical list. initView sets up the layout manager and
 * adapter and then calls LoadListData. That method posts the token and two timestamps to
 * tixianList and hands the returned data to the adapter. On a network error it only closes the
 * progress dialog.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.center.WithdrawalRecordRvAdapter;
import com.lanrelia.news.luekantoutiao.entity.center.GetTixianListReturn;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现记录 -> WithdrawDepositActivity 的右标题
 */
public class WithdrawalRecordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;

    private WithdrawalRecordRvAdapter mRvAdapter;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_withdrawal_record);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("提现记录");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDataList.setLayoutManager(linearLayoutManager);

        // The adapter must be attached before LoadListData runs, because the response callback
        // writes into mRvAdapter.
        mRvAdapter = new WithdrawalRecordRvAdapter(this);
        rvDataList.setAdapter(mRvAdapter);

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
    }

    /**
     * tixianList
     */
    private void LoadListData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        // The same clock reading is sent twice: realTime in milliseconds and timestamp in whole
        // seconds. Integer division truncates, so 1234567 ms gives realTime "1234567" and
        // timestamp "1234".
        Long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp / 1000);
        params.put("realTime", timestamp + "");
        params.put("timestamp", timestampStr);

        showProgress("");
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/tixianList/", params, new VolleyListener(GetTixianListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetTixianListReturn returnBean = (GetTixianListReturn) object;
                // A non-empty err is shown as a toast and leaves the list as it was. Otherwise the
                // adapter's contents are replaced with the returned data through setAllData.
                if (!TextUtils.isEmpty(returnBean.getErr())) {
                    showToast(returnBean.getErr());
                } else {
                    mRvAdapter.setAllData(returnBean.getData());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }
}
