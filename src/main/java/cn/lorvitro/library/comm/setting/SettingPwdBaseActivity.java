/*
 * Screen for changing the user's password. initContentView sets the layout, and initView binds
 * three password fields and a title bar: the left action closes the screen and the right action
 * validates the input, then calls sendModifypwdRequest. The request posts the user id from
 * getPersonUserId and the three passwords to the URL a subclass returns from getModifypwdApiUrl.
 * It finishes when the server result equals the success text and otherwise shows that text.
 */
package cn.lorvitro.library.comm.setting;

import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.PasswordEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public abstract class SettingPwdBaseActivity extends BaseObserverActivity {
    /**
     * Current, new and confirmation password inputs, bound in initView and read only when the done
     * action is clicked.
     */
    private PasswordEditText petOrgPwd;
    private PasswordEditText petNewPwd;
    private PasswordEditText confirmpwd;
    private TitleBar mTitleBar;


    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_setting_pwd);
    }


    @Override
    public void initView() {
        // These lookups rely on the layout from initContentView already being set; without it
        // findViewById returns null.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        petOrgPwd = (PasswordEditText) findViewById(R.id.pet_setting_orgpwd);
        petNewPwd = (PasswordEditText) findViewById(R.id.pet_setting_newpwd);
        confirmpwd = (PasswordEditText) findViewById(R.id.pet_setting_confirmpwd);

        mTitleBar.setTitle(getString(R.string.comm_person_modify_pwd));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setRightTitle(getString(R.string.comm_done));
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard is hidden first so it does not stay open once the screen closes.
                CommonUtils.hideKeyBoard(SettingPwdBaseActivity.this);
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(SettingPwdBaseActivity.this);
                String oldpwd = petOrgPwd.getText().toString();
                String newpwd = petNewPwd.getText().toString();
                String confirmPwd = confirmpwd.getText().toString();

                // Checks run in order and each stops at the first failure with one toast; an empty
                // confirmation is not tested here but fails the match check below.
                if (StringUtils.isNullOrEmpty(oldpwd) || StringUtils.isNullOrEmpty(newpwd)) {
                    showToast(R.string.comm_empty_input);
                    return;
                }
                // Runs before the length check, so equal old and new values of any length get the
                // no-change message.
                if (oldpwd.equals(newpwd)) {
                    showToast(R.string.comm_no_modify);
                    return;
                }
                // Accepts 6 to 11 characters inclusive; a 5- or 12-character password is rejected.
                if (newpwd.length() > 11 || newpwd.length() < 6) {
                    showToast("密码长度6~11位，请重新设定");
                    return;
                }
                // Exact, case-sensitive comparison with the new password.
                if (!confirmPwd.equals(newpwd)) {
                    showToast("请再次确认你的新密码");
                    return;
                }
                sendModifypwdRequest(oldpwd, newpwd, confirmPwd);
            }
        });
    }

    /**
     * Subclasses supply the endpoint; it is read on every request.
     */
    protected abstract String getModifypwdApiUrl();

    /**
     * 修改密码 send request
     *
     * @param oldpwd      oldpwd
     * @param newpwd      newpwd
     * @param confirmPwd  confirmPwd
     */

    public void sendModifypwdRequest(String oldpwd, String newpwd, String confirmPwd) {
        // Keys are the form field names the server receives; the confirmation is sent even though
        // it already equals the new password.
        Map<String, String> params = new HashMap<>();

        params.put("user_id", getPersonUserId());
        params.put("old_password", oldpwd);
        params.put("password", newpwd);
        params.put("confirmpwd", confirmPwd);

        // Progress is hidden in both callbacks, so it never stays up after a reply or an error.
        showProgress("");
        // ActionReturn.class tells the listener what to parse the reply into, which is why the
        // callback can cast the object.
        NetCenter.sendVolleyRequest(getModifypwdApiUrl(), params, new VolleyListener(ActionReturn.class,new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn= (ActionReturn) object;
                // Success is decided by comparing the result with a fixed text; any other result,
                // such as a server message, is toasted and the screen stays open.
                if (actionReturn.getData().getResult().equals("修改成功")) {
                    finish();
                } else {
                    showToast(actionReturn.getData().getResult());
                }
            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                // On a network or parse error the screen stays open so the user can try again.
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }



}
