/*
 * Collects an invite code from the user and submits it, with the user's token, to a server
 * endpoint. Tapping the open button checks that the field is not empty, then LoadSetYaoqingma
 * sends the request. On a successful reply the screen shows the server's message, posts an
 * EventRefreshUserInfo(true) on the default EventBus so listeners can reload user data, and closes
 * itself. The view fields are injected by ButterKnife in onCreate.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.login.RetReturn;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_invite_code)
    EditText editInviteCode;
    @BindView(R.id.tv_open_red_picket)
    TextView tvOpenRedPicket;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_invite_code);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("输入邀请码");
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvOpenRedPicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String codeStr = editInviteCode.getText().toString();
                // Only a zero-length field is rejected; a code made of spaces is sent as it is.
                if(TextUtils.isEmpty(codeStr)){
                    showToast("请输入邀请码");
                }else{
                    LoadSetYaoqingma(codeStr);
                }
            }
        });
    }

    /**
     * Sends the form params "token" and "yaoqingma"; VolleyListener parses the reply into
     * RetReturn before onResponse runs.
     */
    private void LoadSetYaoqingma(String codeStr) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("yaoqingma",codeStr);

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/yaoqing/yaoqingma/", params, new VolleyListener(RetReturn.class, new VolleyListener
                .VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                RetReturn data = (RetReturn) object;
                // A non-empty err takes priority: it is shown and the screen stays open so the
                // user can enter another code.
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    // When err is empty and ret is null, nothing is shown and the screen stays
                    // open.
                    if(data.getRet()!=null){
                        showToast(data.getRet());
                        MainTabPersonFragment.EventRefreshUserInfo event = new MainTabPersonFragment.EventRefreshUserInfo(true);
                        // The event is posted before finish so listeners can refresh user info
                        // while this screen closes.
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A network error only hides progress; no message is shown and the screen stays
                // open.
                hideProgress();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields after the superclass setup; those fields stay null until
        // this call.
        ButterKnife.bind(this);
    }
}
