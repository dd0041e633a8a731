/*
 * Edits one profile field on its own screen. The field label, original value and an option flag
 * come from the launching intent's extras. The label becomes the title and the value prefills the
 * text box; labels without "地址" are limited to one line of at most 18 characters. Complete hides
 * the keyboard, validates the text in inputCheck and, if it passes, hands label and new value to
 * the subclass's modifySuccess before closing. Cancel only hides the keyboard and closes.
 */
package cn.lorvitro.library.comm.person;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.BorderLinearLayout;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class PersonProfileEditBaseActivity extends BaseActivity{
    /**
     * Values for the "option" extra read in initView.
     */
    public static final int OPTION_PROFILE = 0; //修改个人资料
    public static final int OPTION_IDENTIFY = 1; //添加个人资料

    private TitleBar mTitleBar;

    private BorderLinearLayout inputLayout;
    private ClearEditText strEditText;

    private String objType; //修改类型
    private String objContent; //对应类型原始的内容
    private String modifyContent;
    private int option;

    /**************************页面Layout初始化**************************/
    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_profile_edit);
    }

    @Override
    public void initView() {
        Intent getIntent = getIntent();
        // The launching intent must carry extras with "objType". The label is dereferenced below,
        // and a missing "objType" key would leave it null.
        option = getIntent.getExtras().getInt("option");
        objType = getIntent.getExtras().getString("objType");
        objContent = getIntent.getExtras().getString("objContent");

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        inputLayout = (BorderLinearLayout) findViewById(R.id.input_layout);
        strEditText = (ClearEditText) findViewById(R.id.et_type);

        // Address fields may wrap and have no length cap. For any other label, for example "名字",
        // the input is single-line with at most 18 characters.
        if(!objType.contains("地址")){
            strEditText.setSingleLine();
            strEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }

        mTitleBar.setLeftTitle(getString(R.string.comm_cance));
        mTitleBar.setRightTitle(getString(R.string.comm_complete));
        mTitleBar.setTitle(objType);

        // Prefills the original value, which inputCheck later compares against to detect no
        // change.
        strEditText.setText(objContent);

        titleBarClick();
    }

    private void titleBarClick() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(PersonProfileEditBaseActivity.this);
                PersonProfileEditBaseActivity.this.finish();
            }
        });

        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(PersonProfileEditBaseActivity.this);
                // If the check fails, a toast explains why and the page stays open. If it passes,
                // the new value goes to the subclass with no request sent from here.
                if(inputCheck()){
                    modifySuccess(objType,modifyContent);
                    finish();
                }
            }
        });
    }

    /**
     * 数据处理函数
     */
    boolean inputCheck() {
        boolean result = false;

        // The value is stored in modifyContent as a side effect, and the Complete handler reads it
        // right after this returns true.
        modifyContent = strEditText.getText().toString();

        // Checks run in order: empty text, then text equal to the original, then label-specific
        // format. Each failure shows its own toast and returns false.
        if(StringUtils.isNullOrEmpty(modifyContent)){
            showToast(R.string.comm_empty_input);
        }else if(modifyContent.equals(objContent)){
            showToast(R.string.comm_no_modify);
        }else{
            // "名字" is accepted as is. "身份证号" must pass isIDNum. Any other label containing "号码",
            // for example "手机号码", must pass isPhone. All remaining labels are accepted.
            if(objType.equals("名字")){
                result = true;
            }else{
                if(objType.equals("身份证号")){
                    if(!StringUtils.isIDNum(modifyContent)){
                        showToast(R.string.please_input_correct_id_num);
                    }else{
                        result = true;
                    }
                }else if(objType.contains("号码")){
                    if(!StringUtils.isPhone(modifyContent)){
                        showToast(R.string.comm_login_error_mobile);
                    }else{
                        result = true;
                    }
                }else{
                    result = true;
                }
            }
        }

        return result;
    }

    //修改个人资料信息
    private void modifyMyProfileData(Map<String, String> params) {
        Map<String, String> param = new HashMap<>();
        param.putAll(params);
        param.put("id", getPersonUserId());

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getEditProfileApiUrl(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                if (actionReturn.getData().getResult().equals("1")) {
                    modifySuccess(objType,modifyContent);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    //添加实名认证资料信息
    private void addCertificationData(Map<String, String> params) {
        Map<String, String> param = new HashMap<>();
        param.putAll(params);
        param.put("id", new SharedPreferencePersonUtil(context).getPersonUserId());

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getCertificationApiUrl(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                if (actionReturn.getData().getResult().equals("1")) {
                    modifySuccess(objType,modifyContent);
                    finish();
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
     * 类型映射转换
     */
    private String convertStringToKey(String objType){
        return  objType.equals("姓名")?"name":
                objType.equals("地址")?"address":
                objType.equals("真实姓名")?"name":
                objType.equals("身份证号")?"ID_number":
                objType.equals("籍贯")?"place_origin":
                null;
    }
    /**
     * 修改成功回调
     */
    protected abstract void modifySuccess(String objType,String modifyContent);

    /***************************************后台处理接口**********************************************/
    protected abstract String getEditProfileApiUrl();

    /**
     * URL for certification submissions. Those requests send the user id read from
     * SharedPreferencePersonUtil under the key "id" and are parsed as ActionReturn.
     */
    protected abstract String getCertificationApiUrl();
}
