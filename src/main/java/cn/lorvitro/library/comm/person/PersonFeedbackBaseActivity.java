/*
 * Collects free-text feedback from the current user and submits it. The title bar's right button
 * reads the text field, shows a toast and stops if it is empty, and otherwise posts user_id and
 * content to the URL the subclass returns from getFeedbackApiUrl. On success it shows a
 * confirmation and closes the screen; on error it shows the server message and stays open.
 */
package cn.lorvitro.library.comm.person;

import android.view.View;
import android.widget.EditText;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class PersonFeedbackBaseActivity extends BaseActivity {
    public TitleBar mTitleBar;

    private EditText contentEditText;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_feedback);
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        contentEditText = (EditText) findViewById(R.id.et_content);
        mTitleBar.setTitle(getString(R.string.comm_person_feedback));
        mTitleBar.setRightTitle(getString(R.string.comm_submit));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                CommonUtils.hideKeyBoard(PersonFeedbackBaseActivity.this);
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEditText.getText().toString();
                // Only an empty or null string is rejected; text made only of spaces still gets
                // through.
                if (StringUtils.isNullOrEmpty(content)) {
                    showToast(getString(R.string.comm_person_feedback_empty));
                    return;
                }

                sendFeedbackRequest(content);
            }
        });
    }


    private void sendFeedbackRequest(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getPersonUserId());
        params.put("content", content);

        // The progress indicator is hidden in both callbacks. The screen closes only on success,
        // so after an error the typed text is still there for a retry.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getFeedbackApiUrl(), params, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                ActionReturn ar = (ActionReturn) object;
                showToast(getString(R.string.comm_person_feedback_success));
                hideProgress();
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
                hideProgress();
            }
        }), false);
    }

    /**
     * The subclass supplies the endpoint; it is used unchanged as the request URL.
     */
    protected abstract String getFeedbackApiUrl();
}
