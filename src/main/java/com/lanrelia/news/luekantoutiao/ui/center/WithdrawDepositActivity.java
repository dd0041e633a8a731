/*
 * Runs the coin withdrawal screen. On setup it hides the converted-money and phone rows and asks
 * the myjinbi endpoint for the user's coin balance and rate; the reply fills the balance, the rate
 * text and the shared prop field. Each edit of the coin field shows or hides those rows, turns the
 * confirm button on or off, and recomputes the money from the coins and prop. Confirm checks the
 * phone number and posts coins, money and phone to tixianAjax. A success reply posts a refresh
 * event, opens the success screen with the amount and closes this one.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.BigDecimalMath;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.GetMyJinBiReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.entity.center.TiXianAjaxReturn;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动WithdrawDepositSuccessActivity -> 我要提现页面
 */
public class WithdrawDepositActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;
    @BindView(R.id.edit_coins_num)
    EditText editCoinsNum;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_convert_money)
    TextView tvConvertMoney;
    @BindView(R.id.ll_convert_money)
    LinearLayout llConvertMoney;
    @BindView(R.id.tv_affirm)
    TextView tvAffirm;

    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.ll_phone_number)
    LinearLayout llPhoneNumber;

    MemberInfoReturn.RetBean memberInfo;
    /**
     * Coins needed for one unit of money, as text. It stays "1" until the member-info reply
     * replaces it, so a conversion typed before that reply uses a 1:1 rate.
     */
    String prop = "1";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_withdraw_deposit);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("我要提现");

        titleBar.setRightTitle("提现记录");
        titleBar.setRightTitleColor("#FF000000");
        titleBar.showRightTitle();

        // Both rows start hidden and only appear once the coin field has text.
        llConvertMoney.setVisibility(View.GONE);
        llPhoneNumber.setVisibility(View.GONE);

        // Starts the balance and rate request as soon as the views are set up.
        LoadMemberInfo();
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
                Intent intent = new Intent(WithdrawDepositActivity.this,WithdrawalRecordActivity.class);
                startActivity(intent);
            }
        });

        editCoinsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String coinsNumStr = s.toString();
                // Any non-empty text counts as a valid amount here: it shows the rows and enables
                // the button. Clearing the field reverses all of this and dims the button text to
                // a translucent white.
                if (!TextUtils.isEmpty(coinsNumStr) && coinsNumStr.length() != 0 ) {

                    llConvertMoney.setVisibility(View.VISIBLE);
                    llPhoneNumber.setVisibility(View.VISIBLE);
                    tvAffirm.setEnabled(true);
                    tvAffirm.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tvAffirm.setBackgroundResource(R.drawable.shape_semi_round_red);

                    // BigDecimalMath.div is applied to the typed coins and prop, and the result is
                    // rounded away from zero to two decimals, so a quotient of 1.231 shows as
                    // "1.24". The shown string is what confirm later sends as money.
                    String convertMoney = BigDecimalMath.div(coinsNumStr, prop).setScale(2,BigDecimal.ROUND_UP).toString();
                    tvConvertMoney.setText(convertMoney);
                } else {
                    llConvertMoney.setVisibility(View.GONE);
                    llPhoneNumber.setVisibility(View.GONE);
                    tvAffirm.setEnabled(false);
                    tvAffirm.setTextColor(Color.parseColor("#99FFFFFF"));
                    tvAffirm.setBackgroundResource(R.drawable.shape_semi_round_efb5b1);
                }
            }
        });

        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button is enabled only while the coin field has text. A click with no coins does
        // nothing, an empty phone shows a prompt, and a phone that fails StringUtils.isPhone shows
        // the mobile error. Only when both checks pass is the request sent.
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coinsNumStr = editCoinsNum.getText().toString();
                String convertMoney = tvConvertMoney.getText().toString();
                String phoneNum = editPhoneNumber.getText().toString();
                if (!TextUtils.isEmpty(coinsNumStr)) {
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast("请输入手机号");
                    } else {
                        if (!StringUtils.isPhone(phoneNum)) {
                            showToast(R.string.comm_login_error_mobile);
                        }else {
                            // Sends the money as the text currently shown on screen, not a new
                            // calculation, so it matches what the user saw.
                            LoadAffirm(coinsNumStr,convertMoney,phoneNum);
                        }
                    }

                }

            }
        });
    }

    /**
     * 确定 tixianAjax
     */
    private void LoadAffirm(String coinsNumStr,String convertMoney,String phoneNum) {

        // Request body: user token, coin count, converted money and mobile number, all as strings.
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("jinbi", coinsNumStr);
        params.put("money", convertMoney);
        params.put("mobile", phoneNum);

        // A final copy so the anonymous callback can pass the amount on to the success screen.
        final String money = convertMoney;
        showProgress("");
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/tixianAjax/", params, new VolleyListener(TiXianAjaxReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                TiXianAjaxReturn returnBean = (TiXianAjaxReturn) object;
                // A non-empty err field counts as failure and is shown as a toast. Success also
                // needs error_code 0; any other code leaves the screen as it is with no message.
                if (!TextUtils.isEmpty(returnBean.getErr())) {
                    showToast(returnBean.getErr());
                } else {
                    if (returnBean.getError_code() == 0) {
                        // An optional message in data is shown before leaving the screen.
                        if (!TextUtils.isEmpty(returnBean.getData())) {
                            showToast(returnBean.getData());
                        }
                        //刷新用户信息
                        MainTabPersonFragment.EventRefreshUserInfo event = new MainTabPersonFragment.EventRefreshUserInfo(true);
                        // Asks any subscriber to the refresh event to reload user info, since the
                        // coin balance has changed.
                        EventBus.getDefault().post(event);

                        // The success screen reads the amount from the "money" extra. Finishing
                        // here means that pressing back from it skips this form.
                        Intent intent = new Intent(WithdrawDepositActivity.this,WithdrawDepositSuccessActivity.class);
                        intent.putExtra("money",money);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Network failure only closes the progress dialog, and the form stays filled.
                hideProgress();
            }
        }));
    }

    private void LoadMemberInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        // The reply supplies both the balance and the exchange rate. Nothing else here sets prop.
        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/myjinbi/", params, new VolleyListener(GetMyJinBiReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                GetMyJinBiReturn returnBean = (GetMyJinBiReturn) object;
                if (!TextUtils.isEmpty(returnBean.getErr())) {
                    showToast(returnBean.getErr());
                } else {
                    tvMyCoins.setText(returnBean.getJinbi()+"");
                    // Replacing prop affects every later conversion in the coin watcher.
                    prop = returnBean.getProp();
                    tvExplain.setText(prop+"金币兑换1元");
                    // If the user typed before the reply came, the amount shown was worked out
                    // with the old rate, so it is recomputed here with the same rounding as the
                    // watcher.
                    if (!TextUtils.isEmpty(editCoinsNum.getText())) {
                        tvConvertMoney.setText(BigDecimalMath.div(editCoinsNum.getText().toString(), prop).setScale(2,BigDecimal.ROUND_UP).toString());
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
        // Binding looks views up in the window's decor view, so it only finds them once the layout
        // is in the window. The bound fields are null until this call.
        ButterKnife.bind(this);
    }

}
