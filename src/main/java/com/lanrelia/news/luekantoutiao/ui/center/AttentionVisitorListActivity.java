/*
 * Declares a screen for following/follower and visitor lists that sets its layout and has two
 * private loaders, one per list. Each loader sends the user token and a page number to a member
 * endpoint through NetCenter, shows a progress indicator first and hides it in both the success
 * and error callbacks. A response whose err field is non-empty is shown to the user as a toast.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.text.TextUtils;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.FangkeReturn;
import com.lanrelia.news.luekantoutiao.entity.center.GuanzhuListReturn;

import java.util.HashMap;
import java.util.Map;

public class AttentionVisitorListActivity extends BaseActivity {

    /**
     * Sent as the "type" parameter of the following/follower request; it starts empty and nothing
     * in this class assigns it.
     */
    String type = "";
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_attention_visitor_list);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     *  关注，粉丝
     */
    private void LoadGetGuanzhuList(int pageOn) {
        // Form parameters for the request: the stored user token, the list type and the page.
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("type", type);
        // The page is sent as text, so page 2 goes out as "2".
        params.put("page", pageOn + "");
        // The indicator shown here is hidden in both onResponse and onError, so it is cleared
        // whether the call succeeds or fails.
        showProgress("");

        NetCenter.sendVolleyRequest("https://api.example/index.php/api/member/guanzhuList/", params,
                new VolleyListener(GuanzhuListReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        hideProgress();

                        GuanzhuListReturn decodedResponse = (GuanzhuListReturn) response;
                        // TextUtils.isEmpty is true for null as well as "", so a missing or empty
                        // err field shows no message.
                        if (!TextUtils.isEmpty(decodedResponse.getErr())) {
                            showToast(decodedResponse.getErr());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }

    /**
     * 访客
     */
    private void LoadGetFangke(int pageOn) {
        // Unlike the following/follower request, this one carries no type, only the token and
        // page.
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("page", pageOn + "");
        showProgress("");

        NetCenter.sendVolleyRequest("https://api.example/index.php/api/member/fangke/", params,
                new VolleyListener(FangkeReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        hideProgress();

                        // VolleyListener was built with FangkeReturn.class, so the response object
                        // is expected to be of that type and the cast depends on that pairing.
                        FangkeReturn decodedResponse = (FangkeReturn) response;
                        if (!TextUtils.isEmpty(decodedResponse.getErr())) {
                            showToast(decodedResponse.getErr());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                    }
                }));
    }
}
