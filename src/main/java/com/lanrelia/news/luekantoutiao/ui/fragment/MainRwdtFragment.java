/*
 * Shows a daily task and check-in screen and keeps it in step with the server through four
 * token-authenticated requests. LoadRwdtDetail fetches the task detail, stores it in detailInfo
 * and hands it to setBaseInfo, which fills the task list and the seven-day check-in strip and
 * starts LoadMemberInfo to show the coin balance. Tapping the check-in button calls LoadSingIn; on
 * success it reloads the detail and fetches a random task through LoadRenwuRandAjax, which creates
 * a dialog the first time and later only refreshes its rows. Task buttons in the list and in the
 * dialog go to one of three destinations chosen by the task's url value. A posted refresh event,
 * which LoadAward also sends, makes onEvent reload member info and the task detail.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseFragment;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AwardReturn;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.DailyTaskAdapter;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.entity.yaoqing.QiandaoAjaxReturn;
import com.lanrelia.news.luekantoutiao.entity.yaoqing.RenwuRandAjaxReturn;
import com.lanrelia.news.luekantoutiao.entity.yaoqing.RwdtReturn;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.RulesWebViewActivity;
import com.lanrelia.news.luekantoutiao.ui.center.InviteApprenticeActivity;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.DiaochaImageActivity;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;
import com.lanrelia.news.luekantoutiao.widget.CustomListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainRwdtFragment extends BaseFragment{

    /**
     * Filled with the task entries of the first group in detailInfo through dailyTaskAdapter.
     */
    @BindView(R.id.clv_data)
    CustomListView clvData;
    /**
     * Each of the seven days has a background layout, an ImageView and a coin TextView.
     * setBaseInfo switches all three per day by comparing the signed-day count with the day's
     * number.
     */
    @BindView(R.id.ll_sing_day_1)
    LinearLayout llSingDay1;
    @BindView(R.id.img_sing_day_1)
    ImageView imgSingDay1;
    @BindView(R.id.ll_sing_day_2)
    LinearLayout llSingDay2;
    @BindView(R.id.img_sing_day_2)
    ImageView imgSingDay2;
    @BindView(R.id.ll_sing_day_3)
    LinearLayout llSingDay3;
    @BindView(R.id.img_sing_day_3)
    ImageView imgSingDay3;
    @BindView(R.id.ll_sing_day_4)
    LinearLayout llSingDay4;
    @BindView(R.id.img_sing_day_4)
    ImageView imgSingDay4;
    @BindView(R.id.ll_sing_day_5)
    LinearLayout llSingDay5;
    @BindView(R.id.img_sing_day_5)
    ImageView imgSingDay5;
    @BindView(R.id.ll_sing_day_6)
    LinearLayout llSingDay6;
    @BindView(R.id.img_sing_day_6)
    ImageView imgSingDay6;
    @BindView(R.id.ll_sing_day_7)
    LinearLayout llSingDay7;
    @BindView(R.id.img_sing_day_7)
    ImageView imgSingDay7;
    @BindView(R.id.tv_sing_day_1_coin)
    TextView tvSingDay1Coin;
    @BindView(R.id.tv_sing_day_2_coin)
    TextView tvSingDay2Coin;
    @BindView(R.id.tv_sing_day_3_coin)
    TextView tvSingDay3Coin;
    @BindView(R.id.tv_sing_day_4_coin)
    TextView tvSingDay4Coin;
    @BindView(R.id.tv_sing_day_5_coin)
    TextView tvSingDay5Coin;
    @BindView(R.id.tv_sing_day_6_coin)
    TextView tvSingDay6Coin;
    @BindView(R.id.tv_sing_day_7_coin)
    TextView tvSingDay7Coin;
    /**
     * Shows the coin count from memberInfo, written only after LoadMemberInfo succeeds with a
     * non-null ret.
     */
    @BindView(R.id.tv_current_gold_coin)
    TextView tvCurrentGoldCoin;
    @BindView(R.id.tv_how_to_make_money)
    TextView tvHowToMakeMoney;
    @BindView(R.id.tv_task)
    TextView tvTask;
    /**
     * Enabled or disabled by setBaseInfo from the check-in code, and its click starts LoadSingIn.
     */
    @BindView(R.id.tv_to_sing_in)
    TextView tvToSingIn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sing_in_des)
    TextView tvSingInDes;

    private DailyTaskAdapter dailyTaskAdapter;

    /**
     * Last successful response from the task detail request. setBaseInfo reads it without a null
     * check, so it must be assigned before setBaseInfo runs, as LoadRwdtDetail does.
     */
    RwdtReturn detailInfo;

    /**
     * These dialog views stay null until showRandAjaxDialog looks them up. setDialogInfo uses
     * them, so it may only run after that lookup.
     */
    TextView tv_dialog_sing_in_coin_num;
    TextView tv_dialog_item_title;
    TextView tv_dialog_item_coin;
    TextView tv_dialog_item_btn;
    /**
     * Built once by showRandAjaxDialog and then reused. LoadRenwuRandAjax uses its null check to
     * choose between creating the dialog and refreshing its rows.
     */
    Dialog dialog;
    /**
     * Null until LoadMemberInfo succeeds. Invite buttons in the list and the dialog do nothing
     * while it is null, because the invite screen is passed this bean.
     */
    MemberInfoReturn.RetBean memberInfo;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_rwdt;
    }

    @Override
    public void initView() {
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();

        // The adapter is created here, and initListener registers item callbacks on it, so
        // initView must run before initListener.
        dailyTaskAdapter = new DailyTaskAdapter(getActivity());
        clvData.setAdapter(dailyTaskAdapter);

        // Starts the first detail load, whose success path also loads member info.
        LoadRwdtDetail();
        registerEvent();
    }

    @Override
    public void initListener() {

        tvToSingIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dailyTaskAdapter.setOnItemClickListener(new DailyTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the entry's hide flag. A value of "1" becomes "0", and any other value,
                // such as "0", becomes "1". The adapter presumably uses the flag to expand or
                // collapse the row.
                if(dailyTaskAdapter.getAllData().get(position).getHide().equals("1")){
                    dailyTaskAdapter.getAllData().get(position).setHide("0");
                }else{
                    dailyTaskAdapter.getAllData().get(position).setHide("1");
                }
                // Without this the toggled flag would not be redrawn.
                dailyTaskAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemBtnClick(View view, int position) {
                // Routes by the task's url. "yaoqing/index" opens the invite screen, "index"
                // switches MainActivity to its home fragment, "yaoqing/diaocha" opens the image
                // screen with the task's image value, and any other url does nothing.
                RwdtReturn.DataBeanX.DataBean bean = dailyTaskAdapter.getAllData().get(position);
                if(bean.getUrl().equals("yaoqing/index")){
                    if(memberInfo != null){
                        Intent intent = new Intent(getActivity(), InviteApprenticeActivity.class);
                        intent.putExtra("MEMBER_BEAN",memberInfo);
                        startActivity(intent);
                    }
                }else if(bean.getUrl().equals("index")){
                    ((MainActivity)context).switchUI(MainActivity.FRAGMENT_HOME);
                }else if(bean.getUrl().equals("yaoqing/diaocha")){
                    Intent intent = new Intent(getActivity(), DiaochaImageActivity.class);
                    intent.putExtra("diaocha_image",bean.getDiaocha_image());
                    startActivity(intent);
                }
            }
        });

        tvToSingIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoadSingIn();
            }
        });

        tvHowToMakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RulesWebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL","http://api.service.example/index.php/api/page/view/id/4");
                intent.putExtra("WEB_VIEW_TITLE","如何赚钱");
                startActivity(intent);
            }
        });

    }

    /**
     * Sends the check-in request with the user token. A non-empty err is shown first and takes
     * precedence over error_code. On error_code 0 the detail is reloaded so the button and strip
     * show the new state, and a random task is requested without a spinner, passing the response's
     * data string as the dialog message. onError only hides the progress indicator.
     */
    private void LoadSingIn(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",getUserToken());
        NetCenter.sendVolleyRequest("https://api.service.example/index.php/api/yaoqing/qiandaoAjax/",params,
                new VolleyListener(QiandaoAjaxReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        final QiandaoAjaxReturn data = (QiandaoAjaxReturn) object;
                        if(!TextUtils.isEmpty(data.getErr())){
                            showToast(data.getErr());
                        }else{
                            if(data.getError_code() == 0){
                                LoadRwdtDetail();
                                LoadRenwuRandAjax(false,data.getData());
                            }else{
                                showToast(data.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }

    /**
     * isShow decides whether a spinner appears. msg is used only when the dialog is first created;
     * after that only the task rows are refreshed, so the first message stays in the header.
     */
    private void LoadRenwuRandAjax(boolean isShow,final String msg){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",getUserToken());
        if(isShow){
            showProgress();
        }
        NetCenter.sendVolleyRequest("https://api.service.example/index.php/api/yaoqing/renwuRandAjax/",params,
                new VolleyListener(RenwuRandAjaxReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        final RenwuRandAjaxReturn data = (RenwuRandAjaxReturn) object;
                        if(!TextUtils.isEmpty(data.getErr())){
                            showToast(data.getErr());
                        }else{
                            if(data.getError_code() == 0){
                                // First call, for example after a check-in, builds and shows the
                                // dialog. Later calls, such as the rand button, reuse it and
                                // overwrite only the task fields.
                                if(dialog == null){
                                    showRandAjaxDialog(msg,data.getData());
                                }else{
                                    setDialogInfo(data.getData());
                                }
                            }else{
                                showToast(data.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }

    /**
     * Fills the dialog's task row from one random task. A money value of 50 is shown as "+50"
     * followed by the coin suffix. Both click listeners are replaced on each call, so they always
     * act on the latest task.
     */
    private void setDialogInfo(final RenwuRandAjaxReturn.DataBean data){
        tv_dialog_item_title.setText(data.getName());
        tv_dialog_item_coin.setText("+"+data.getMoney()+"金币");
        tv_dialog_item_btn.setText(data.getBtn());
        tv_dialog_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same url routing as the list. The dialog is dismissed after any url,
                // including unknown ones, except when memberInfo is null for an invite, where the
                // early return leaves the dialog open.
                if(data.getUrl().equals("yaoqing/index")){
                    if(memberInfo == null){
                        return;
                    }
                    Intent intent = new Intent(getActivity(), InviteApprenticeActivity.class);
                    intent.putExtra("MEMBER_BEAN",memberInfo);
                    startActivity(intent);
                }else if(data.getUrl().equals("index")){
                    ((MainActivity)context).switchUI(MainActivity.FRAGMENT_HOME);
                }else if(data.getUrl().equals("yaoqing/diaocha")){
                    Intent intent = new Intent(getActivity(), DiaochaImageActivity.class);
                    intent.putExtra("diaocha_image",data.getDiaocha_image());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        // Requests another random task with a spinner and an empty message. Because the dialog
        // already exists, only its rows change.
        tv_dialog_item_rand_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadRenwuRandAjax(true,"");
            }
        });

    }

    /**
     * Inflates the check-in result layout into a new dialog. It looks up every view first because
     * setDialogInfo writes to them. The dialog cannot be closed by touching outside, so a task
     * button, which dismisses it, is the way out.
     */
    private void showRandAjaxDialog(String msg,RenwuRandAjaxReturn.DataBean data) {
        dialog = new Dialog(getActivity(), R.style.CustomDialogView);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_dialog_sing_in_success, null);
        tv_dialog_sing_in_coin_num = (TextView) view.findViewById(R.id.tv_dialog_sing_in_coin_num);
        tv_dialog_item_title = (TextView) view.findViewById(R.id.tv_dialog_item_title);
        tv_dialog_item_coin = (TextView) view.findViewById(R.id.tv_dialog_item_coin);
        tv_dialog_item_btn = (TextView) view.findViewById(R.id.tv_dialog_item_btn);
        tv_dialog_item_rand_btn = (TextView) view.findViewById(R.id.tv_dialog_item_rand_btn);

        // The message comes from the check-in response and is set only here, once.
        tv_dialog_sing_in_coin_num.setText(msg);
        setDialogInfo(data);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Button in the dialog that asks for a different random task. It is assigned in
     * showRandAjaxDialog and used by setDialogInfo.
     */
    TextView tv_dialog_item_rand_btn;

    /**
     * Shows a spinner and requests the task detail. A non-empty err is shown as a toast. Otherwise
     * the response replaces detailInfo before setBaseInfo reads it. On error only the spinner is
     * hidden, and the previous detailInfo and screen stay as they were.
     */
    private void LoadRwdtDetail(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",getUserToken());
        showProgress();
        NetCenter.sendVolleyRequest("https://api.service.example/index.php/api/yaoqing/renwu/",params,
                new VolleyListener(RwdtReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                final RwdtReturn data = (RwdtReturn) object;
                if(!TextUtils.isEmpty(data.getErr())){
                    showToast(data.getErr());
                }else{ //success
                    detailInfo = data;
                    setBaseInfo();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }

    /**
     * Requests member info without a spinner, and its errors are ignored. A null ret leaves
     * memberInfo and the coin text unchanged. On success the coin number is turned into text by
     * string concatenation.
     */
    private void LoadMemberInfo(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",getUserToken());
        NetCenter.sendVolleyRequest("https://api.service.example/index.php/api/member/info/",params,
                new VolleyListener(MemberInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        final MemberInfoReturn data = (MemberInfoReturn) object;
                        if(!TextUtils.isEmpty(data.getErr())){
                            showToast(data.getErr());
                        }else{
                            if(data.getRet() != null){
                                memberInfo = data.getRet();
                                String _myCoins = "" + memberInfo.getYaoqing().getJinbi();
                                tvCurrentGoldCoin.setText(_myCoins);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Starts the member info request first, which returns asynchronously. It then uses only the
     * first group of detailInfo's data list for the task list and its title, and skips both when
     * the list is null or empty.
     */
    private void setBaseInfo(){
        LoadMemberInfo();
        RwdtReturn.QiandaoBean qiandaoBean = detailInfo.getQiandao();
        RwdtReturn.QiandaoListBean listBean = detailInfo.getQiandao_list();

        if(detailInfo.getData() != null && detailInfo.getData().size() > 0) {
            dailyTaskAdapter.setAllData(detailInfo.getData().get(0).getData());
            tvTask.setText(detailInfo.getData().get(0).getTitle());
        }

        if(qiandaoBean != null){
            // Any code other than "1" re-enables the button and shows the default description.
            if(qiandaoBean.getCode().equals("1")){ //今天签到了
                tvToSingIn.setBackgroundResource(R.mipmap.signed_in_icon);
                tvToSingIn.setEnabled(false);
                tvSingInDes.setText("明日签到可领取"+qiandaoBean.getLingqu());
            }else{
                tvToSingIn.setEnabled(true);
                tvToSingIn.setBackgroundResource(R.mipmap.sign_in_icon);
                tvSingInDes.setText("每天签到有惊喜，赚取金币换取好礼");
            }
            // The strip is updated only when both the check-in state and the reward list are
            // present. Day N counts as claimed when tianshu is at least N. For example, a tianshu
            // of 3 gives days 1 to 3 the claimed background, a "claimed" prefix with a line break
            // before the amount, and a hidden image, while days 4 to 7 show only the amount and a
            // visible image. A tianshu of 0 leaves every day unclaimed, and 7 or more marks all of
            // them claimed.
            if(listBean != null){
                if(qiandaoBean.getTianshu() >= 1){
                    llSingDay1.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay1Coin.setText("已领\n"+listBean.getQiandao_1());
                    imgSingDay1.setVisibility(View.GONE);
                }else{
                    llSingDay1.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay1Coin.setText(""+listBean.getQiandao_1());
                    imgSingDay1.setVisibility(View.VISIBLE);
                }
                if(qiandaoBean.getTianshu() >= 2){
                    llSingDay2.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay2Coin.setText("已领\n"+listBean.getQiandao_2());
                    imgSingDay2.setVisibility(View.GONE);
                }else{
                    llSingDay2.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay2Coin.setText(""+listBean.getQiandao_2());
                    imgSingDay2.setVisibility(View.VISIBLE);
                }
                if(qiandaoBean.getTianshu() >= 3){
                    llSingDay3.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay3Coin.setText("已领\n"+listBean.getQiandao_3());
                    imgSingDay3.setVisibility(View.GONE);
                }else{
                    llSingDay3.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay3Coin.setText(""+listBean.getQiandao_3());
                    imgSingDay3.setVisibility(View.VISIBLE);
                }
                if(qiandaoBean.getTianshu() >= 4){
                    llSingDay4.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay4Coin.setText("已领\n"+listBean.getQiandao_4());
                    imgSingDay4.setVisibility(View.GONE);
                }else{
                    llSingDay4.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay4Coin.setText(""+listBean.getQiandao_4());
                    imgSingDay4.setVisibility(View.VISIBLE);
                }
                if(qiandaoBean.getTianshu() >= 5){
                    llSingDay5.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay5Coin.setText("已领\n"+listBean.getQiandao_5());
                    imgSingDay5.setVisibility(View.GONE);
                }else{
                    llSingDay5.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay5Coin.setText(""+listBean.getQiandao_5());
                    imgSingDay5.setVisibility(View.VISIBLE);
                }
                if(qiandaoBean.getTianshu() >= 6){
                    llSingDay6.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay6Coin.setText("已领\n"+listBean.getQiandao_6());
                    imgSingDay6.setVisibility(View.GONE);
                }else{
                    llSingDay6.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay6Coin.setText(""+listBean.getQiandao_6());
                    imgSingDay6.setVisibility(View.VISIBLE);
                }
                if(qiandaoBean.getTianshu() >= 7){
                    llSingDay7.setBackgroundResource(R.mipmap.singed_in_day_normal_bg);
                    tvSingDay7Coin.setText("已领\n"+listBean.getQiandao_7());
                    imgSingDay7.setVisibility(View.GONE);
                }else{
                    llSingDay7.setBackgroundResource(R.mipmap.sing_in_day_normal_bg);
                    tvSingDay7Coin.setText(""+listBean.getQiandao_7());
                    imgSingDay7.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * Sends the token and an award type through the encoding request variant with a spinner. On
     * error_code 0 it posts a refresh event, which onEvent here handles by reloading member info
     * and the task list. onError only hides the spinner.
     */
    private void LoadAward(String type){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",getUserToken());
        params.put("type",type);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://api.service.example/index.php/api/yaoqing/award/", params, new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                final AwardReturn data = (AwardReturn) object;
                if(data.getError_code() == 0){ //刷新任务列表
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

    /**
     * 收到刷新事件后 重新加载用户信息和任务列表
     */
    @Subscribe
    public void onEvent(final QuestionnaireSurveyActivity.EventRefreshRwdt event) {
        // Events with isRefresh false, or null events, are ignored. Otherwise member info is
        // reloaded, and then the task detail, which redraws the list and the strip.
        if(event != null && event.isRefresh){
            LoadMemberInfo();
            LoadRwdtDetail();
        }
    }

}
