/*
 * Feedback form that checks the entered text is not empty, sends it with the user token through
 * NetCenter.sendRequestWithEncode, and closes the screen when the server returns a success
 * message. A progress indicator is shown during the request and hidden in both callbacks. A
 * non-empty err field is shown as a toast and the screen stays open.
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

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("意见反馈");
    }

    @Override
    public void initListener() {

        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as entered, so whitespace-only input passes the check
                // below.
                String contentStr = editContent.getText().toString();
                // Only a truly empty field is rejected, with a prompt to enter feedback content,
                // and no request is made.
                if(TextUtils.isEmpty(contentStr)){
                    showToast("请输入反馈内容");
                }else{
                    LoadSubmitContent(contentStr);
                }
            }
        });
    }

    /**
     * 意见反馈提交内容
     */
    private void LoadSubmitContent(String contentStr){
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("content", contentStr);
        showProgress("");
        // The form goes through sendRequestWithEncode, whereas the other screens here use
        // sendVolleyRequest.
        NetCenter.sendRequestWithEncode("https://api.example/index.php/api/member/jubao/", params,
                new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        hideProgress();
                        RetReturn decodedResponse = (RetReturn) response;
                        if (!TextUtils.isEmpty(decodedResponse.getErr())) {
                            showToast(decodedResponse.getErr());
                        } else {
                            // A response with neither err nor ret only hides the progress
                            // indicator and leaves the form open.
                            if (!TextUtils.isEmpty(decodedResponse.getRet())) {
                                showToast(decodedResponse.getRet());
                                // The screen closes only after the success message is shown.
                                finish();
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
        // Binds the @BindView fields to the views of this activity's layout.
        ButterKnife.bind(this);

    }
}
