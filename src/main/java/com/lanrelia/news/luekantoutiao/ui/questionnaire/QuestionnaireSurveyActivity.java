/*
 * Loads a list of survey questions for the current user token and shows them in an expandable
 * list, each group a question and each child an answer. Tapping an answer records its position on
 * the group's DataBean through the adapter. Submitting joins the chosen answers into one
 * comma-separated string and sends it; on success an EventRefreshRwdt is posted on the default
 * EventBus so the cover screen also closes, and this screen finishes.
 */
package com.lanrelia.news.luekantoutiao.ui.questionnaire;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AddDiaoChaReturn;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.QuestionnaireSurveyExpAdapter;
import com.lanrelia.news.luekantoutiao.entity.yaoqing.GetDiaochaInfoReturn;
import com.lanrelia.news.luekantoutiao.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionnaireSurveyActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.cexplv_data)
    CustomExpandableListView cexplvData;
    @BindView(R.id.tv_complete_submit)
    TextView tvCompleteSubmit;

    /**
     * Holds the question data; both listeners and both requests read or replace it through
     * getAllData and setAllData.
     */
    private QuestionnaireSurveyExpAdapter mExpAdapter;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_questionnaire_survey);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("调查");

        mExpAdapter = new QuestionnaireSurveyExpAdapter(this);
        cexplvData.setAdapter(mExpAdapter);
        // Removes the default expand/collapse arrow from each group.
        cexplvData.setGroupIndicator(null);


        // Loading starts when the view is set up, before initListener's listeners exist.
        LoadGetDiaochaInfo();
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cexplvData.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only one answer per question is kept: a later tap in the same group replaces the
                // stored position.
                mExpAdapter.getAllData().get(groupPosition).setSelectedChildPos(childPosition);
                mExpAdapter.notifyDataSetChanged();
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

        tvCompleteSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> _datas = new ArrayList<>();
                // Groups are visited in list order and any still at -1 (no answer) are skipped;
                // for example answers "A" in group 1, none in group 2 and "C" in group 3 give
                // "A,C", and with no answers an empty string is sent.
                String _dataStr = "";
                for (GetDiaochaInfoReturn.DataBean bean : mExpAdapter.getAllData()) {
                    if (bean.getSelectedChildPos() != -1) {
                        String _title = bean.getData().get(bean.getSelectedChildPos());
                        _datas.add(_title);
                        if (TextUtils.isEmpty(_dataStr)) {
                            _dataStr = _title;
                        } else {
                            _dataStr = _dataStr + "," + _title;
                        }
                    }
                }
                LoadAddDiaocha(_dataStr);

            }
        });
    }


    private void LoadGetDiaochaInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        showProgress("");
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/diaochaList/", params, new VolleyListener(GetDiaochaInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetDiaochaInfoReturn data = (GetDiaochaInfoReturn) object;
                // The error code is compared as text, so success needs it to print as "0".
                if (("" + data.getError_code()).equals("0")) {
                    mExpAdapter.setAllData(data.getData());
                    // 默认展开ListView
                    int len = cexplvData.getCount();
                    for (int i = 0; i < len; i++) {
                        cexplvData.expandGroup(i);
                    }

                } else {
                    showToast(data.getError_msg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    private void LoadAddDiaocha(String data) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("data", data);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://news.example/index.php/api/yaoqing/addDiaocha/", params, new VolleyListener(AddDiaoChaReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AddDiaoChaReturn data = (AddDiaoChaReturn) object;
                // On success the server's data text is shown, the completion event is posted and
                // then the screen closes.
                if (data.getError_code() == 0) {
                    showToast(data.getData());
                    EventRefreshRwdt eventRefreshRwdt = new EventRefreshRwdt();
                    eventRefreshRwdt.isRefresh = true;
                    EventBus.getDefault().post(eventRefreshRwdt);
                    finish();
                } else {
                    showToast(data.getError_msg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Event posted after a successful submission; isRefresh defaults to false, so a subscriber
     * acts only when the sender sets it to true.
     */
    public static class EventRefreshRwdt {
        public boolean isRefresh = false;
    }


}
