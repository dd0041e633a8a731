/*
 * Shows and edits the signed-in user's profile in two tables: a base table (avatar, name, gender,
 * birthday) and an extra table (region, address). initView builds the rows from the cached login
 * user, attaches click handlers, then fetches fresh data from the server, and that response
 * refreshes the rows, SharedPreferences and the application's login info. Tapping a row either
 * hands off to the subclass through jumptoModifyPage or opens the photo chooser; a cropped photo
 * that comes back through onActivityResult is shown, encoded and uploaded. Save posts the staged
 * param map to the modify endpoint. Subclasses supply the endpoint URLs and the navigation hooks.
 */
package cn.lorvitro.library.comm.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.comm.photo.AddPhotoBaseActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.UserInfoReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.blurdialog.ActionSheetDialog;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;
import cn.lorvitro.library.widget.model.BasicItem;

import java.util.HashMap;
import java.util.Map;

public abstract class PersonProfileBaseActivity extends BaseObserverActivity{
    private LinearLayout rootView;
    private TitleBar mTitleBar;

    private MyTableView mBaseProfileTab;
    private MyTableView mExtraProfileTab;
    /**
     * Path of the last cropped avatar, taken from the "avatar_path" extra in onActivityResult.
     */
    private String contentPhoto;

    /**
     * Pending edits keyed by server parameter name. The save button sends them when the map is
     * non-empty and otherwise just closes the page.
     */
    protected Map<String, String> param = new HashMap<>();

    private LoginUserReturn.BaseLoginUser loginUser;

    /**
     * Latest user info from the server. It is null until the first fetch succeeds, and the city
     * row checks this before using it.
     */
    private UserInfoReturn.BaseUserInfo mUser;

    /*****************************页面初始化********************************/
    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_profile);
    }

    @Override
    public void initView() {
        rootView = (LinearLayout) findViewById(R.id.main);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);

        mBaseProfileTab = (MyTableView) findViewById(R.id.mtv_base_profile);
        mExtraProfileTab = (MyTableView) findViewById(R.id.mtv_extra_profile);

        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setTitle(getString(R.string.comm_person_profile));
        mTitleBar.setRightTitle("保存");

        // initBasicItem also registers the click listeners and starts the first server fetch, so
        // it must run after the views above are found.
        initBasicItem();
    }

    /*****************************处理交互点击区域********************************/

    protected void initBasicItem(){
        loginUser = BaseApplication.getInstance().getLoginInfo();
        if (loginUser != null) {
            mBaseProfileTab.clear();
            String photo = loginUser.getAvatar();
            if (!photo.toLowerCase().startsWith("http") &&
                    !photo.toLowerCase().startsWith("ws")) {
                photo = "http://" + photo;
            }
            // Row order here fixes the indices 0–3 used by the click switch and by setUserInfo's
            // modifyBaseProfile calls. Inserting a row shifts all of them.
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_avatar),photo);
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_name),loginUser.getUser_name());
            // Gender and birthday start blank and are filled only when setUserInfo receives the
            // server response.
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_gender),"");
            mBaseProfileTab.addBasicItem(getString(R.string.comm_person_birthday),"");
            mBaseProfileTab.commit();
        }


        // The extra table is rebuilt even when no login user is cached. Its two rows are index 0
        // (region) and index 1 (address).
        mExtraProfileTab.clear();
        mExtraProfileTab.addBasicItem(getString(R.string.comm_person_city),"");
        mExtraProfileTab.addBasicItem(getString(R.string.comm_person_address),"");
        mExtraProfileTab.commit();

        initTabListener();
        // Type 0 keeps the page open after the refresh. Type 1 closes it.
        updateMyProfileData(0);
    }

    /**
     * 处理tab点击事件
     */
    private void initTabListener(){
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBaseProfileTab.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // Indices match the row order added in initBasicItem. Index 0 opens the photo
                // chooser, and the others pass the row's current subtitle to the subclass editor.
                switch (index){
                    case 0: //头像
                        openSelectPhoto();
                        break;

                    case 1: //名字
                        String type = getString(R.string.comm_person_name);
                        String content;
                        content = mBaseProfileTab.getSubTitle(1);
                        jumptoModifyPage(type,content);
                        break;

                    case 2: //性别
                        type = getString(R.string.comm_person_gender);
                        content = mBaseProfileTab.getSubTitle(2);
                        jumptoModifyPage(type,content);
                        break;

                    case 3: //出生日期
                        type = getString(R.string.comm_person_birthday);
                        content = mBaseProfileTab.getSubTitle(3);
                        jumptoModifyPage(type,content);
                        break;
                }
            }
        });

        mExtraProfileTab.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                String type = "";
                String content = "";
                switch (index){
                    case 0:
                        type = getString(R.string.comm_person_city);
                        // The region row shows "province city area" joined together, so the editor
                        // is given mUser's city alone. If the server data has not loaded yet, the
                        // tap only triggers a new fetch and opens nothing.
                        if(mUser == null){
                            updateMyProfileData(0);
                            return;
                        }else{
                            content = mUser.getCity();
                        }
                        break;

                    case 1:
                        type = getString(R.string.comm_person_address);
                        content = mExtraProfileTab.getSubTitle(1);
                        break;
                }
                // For an index other than 0 or 1, jumptoModifyPage is still called, with empty
                // type and content.
                jumptoModifyPage(type,content);
            }
        });

        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUserDao.getInstance();
                    // With nothing staged there is no request: subclasses are notified through
                    // modifySuccess and the page closes.
                    if(param.size()>0){
                        // When a province is staged, city and area are added as empty strings if
                        // missing. For example, {province:X} becomes {province:X, city:"",
                        // area:""}, so the server gets all three region parts together.
                        if(param.containsKey("province")){
                            if(!param.containsKey("city")){
                                param.put("city","");
                            }
                            if(!param.containsKey("area")){
                                param.put("area","");
                            }
                        }

                        modifyMyProfileData(param);
                    }else{
                        modifySuccess();
                        finish();
                    }
            }
        });
    }
    /*****************************功能实现函数********************************/
    /**
     * 更新我的资料数据
     */
    private void updateMyProfileData(final int type) {
        // This local map hides the param field, so the fetch sends only user_id and leaves staged
        // edits untouched.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getPersonUserId());

        // The progress indicator is hidden on both the success and the error path.
        showProgress("");
        NetCenter.sendVolleyRequest(getUserInfoApi(), param,
                new VolleyListener(UserInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                UserInfoReturn userInfoReturn = (UserInfoReturn) object;
                setUserInfo(userInfoReturn.getData());
                //更新个人信息到SharedPreference
                SharedPreferencePersonUtil personUtil = new SharedPreferencePersonUtil(context);
                personUtil.setUserInfo(userInfoReturn.getData());

                // The application-wide login copy is synced from the server: name, user_name and
                // username all receive the server's name. The same object is then stored back.
                LoginUserReturn.BaseLoginUser loginInfo = BaseApplication.getInstance().getLoginInfo();
                if (loginInfo != null) {
                    loginInfo.setAvatar(userInfoReturn.getData().getAvatar());
                    loginInfo.setName(userInfoReturn.getData().getName());
                    loginInfo.setUser_name(userInfoReturn.getData().getName());
                    loginInfo.setUsername(userInfoReturn.getData().getName());

                    BaseApplication.getInstance().setLoginInfo(loginInfo);
                }

                // modifySuccess runs after every successful fetch, including the one started when
                // the page opens.
                modifySuccess();

                // Only a fetch started with type 1 closes the page once the data is back.
                if(type == 1){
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
     * 修改我的资料
     */
    private void modifyMyProfileData(Map<String, String> params) {
        // The staged map is copied before user_id is added, so the param field keeps only the
        // user's edits.
        Map<String, String> param = new HashMap<>();
        param.putAll(params);
        param.put("user_id", getPersonUserId());

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getModifyUserInfoApi(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // Only a result of "1" counts as success. Any other result just hides the progress
                // indicator, with no message.
                if ("1".equals(actionReturn.getData().getResult())) {
                    showToast("修改成功！");
                    // The refresh is asynchronous. modifySuccess and finish run right after it is
                    // sent, without waiting for its response.
                    updateMyProfileData(1);
                    modifySuccess();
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
     * 本地照片上传处理
     * @param thumb   Bitmap转换为String类型
     */
    private void uploadNativePhoto(String thumb){
        Map<String, String> params = new HashMap<>();
        // The avatar is sent as the string produced by ImageUtils.encodeBitmap2String in
        // setNativePhoto.
        params.put("avatar", thumb);
        params.put("user_id", getPersonUserId());

        //保存图像地址到配置文件
        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
        // The encoded image is stored locally first. On success it is replaced by the avatar URL
        // the server returns.
        sp.setPersonUserAvatar(thumb);

        //连接后台服务器
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getModifyInfoApi(), params, new VolleyListener(LoginUserReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();

                LoginUserReturn loginUserReturn = (LoginUserReturn) object;
                String avatarUrl = loginUserReturn.getData().getAvatar();
                SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
                sp.setPersonUserAvatar(avatarUrl);
                // The in-memory login info gets the new URL too, so screens that read the
                // application's login user see the new avatar.
                BaseApplication.getInstance().getLoginInfo().setAvatar(avatarUrl);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();

                showToast(errorMsg);
            }
        }));
    }

    /**
     * 用户信息显示
     */
    private void setUserInfo(UserInfoReturn.BaseUserInfo userInfo){
        if(userInfo != null){
            mUser = userInfo;
            modifyBaseProfile(0,userInfo.getAvatar());
            modifyBaseProfile(1,userInfo.getName());
            modifyBaseProfile(2,userInfo.getGender());
            modifyBaseProfile(3,userInfo.getBirthday());

            // The three region parts are joined with single spaces. Province A, city B and area C
            // display as "A B C".
            modifyExtraProfile(0,userInfo.getProvince() + " " + userInfo.getCity() + " " + userInfo.getArea());
            modifyExtraProfile(1,userInfo.getAddress());
        }
    }

    /**
     * 拍照事件
     */
    private void openSelectPhoto() {
        // A three-item sheet: camera and gallery pass the matching AddType to the subclass's
        // openSelectPhoto overload, and the cancel item does nothing beyond closing the sheet.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("选择方式")
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openSelectPhoto(SelectPhotoPopwin.AddType.AVATAR_CAMARE);
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openSelectPhoto(SelectPhotoPopwin.AddType.AVATAR_GALLERY);
                            }
                        })
                .addSheetItem("取消", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            }
                        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // The switch is on the result code, not the request code. Only CUT_PHOTO_RESULTCODE is
        // handled, and it reads the cropped file path from the "avatar_path" extra.
        switch (resultcode) {
            case AddPhotoBaseActivity.CUT_PHOTO_RESULTCODE:
                contentPhoto = intent.getStringExtra("avatar_path");
                setNativePhoto(contentPhoto);
                break;
            default:
                break;
        }
        super.onActivityResult(requestcode, resultcode, intent);
    }

    /**
     * 选取本地资源相册或拍照后设置到头像上
     * @param path
     */
    protected void setNativePhoto(String path){
        // A null or empty path is ignored. Otherwise the image is loaded asynchronously and
        // handled in the callback.
        if(!StringUtils.isNullOrEmpty(path)){
            NativeImageLoader.getInstance(context).loadNativeImage(path, new NativeImageLoader.NativeImageCallBack() {
                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    if(bitmap != null){
                        // The avatar row is updated before the upload starts, so the new image
                        // shows at once while the request runs.
                        mBaseProfileTab.setItemIcon(0,bitmap);
                        //修改头像时背后修改上传后台
                        uploadNativePhoto(ImageUtils.encodeBitmap2String(bitmap));
                    }
                }
            });
        }
    }

    protected void setTitleBackground(int color) {
        mTitleBar.setTitleBarBack(color);
    }

    /**
     * Each added row is committed right away so it appears without a separate commit call.
     */
    protected void addBaseProfileTab(BasicItem basicItem){
        mBaseProfileTab .addBasicItem(basicItem);
        mBaseProfileTab.commit();
    }

    protected void addExtraProfileTab(BasicItem basicItem){
        mExtraProfileTab.addBasicItem(basicItem);
        mExtraProfileTab.commit();
    }

    /**
     * Sets the title of the base row at index, using the same 0–3 order as initBasicItem.
     */
    protected void modifyBaseProfile(int index ,String title){
        mBaseProfileTab.setItemTitle(index,title);
    }

    /**
     * Extra-table counterpart: index 0 is region and index 1 is address.
     */
    protected void modifyExtraProfile(int index ,String title){
        mExtraProfileTab.setItemTitle(index,title);
    }


    protected abstract String getUserInfo();

    /**
     * Called with the row label and its current value when a text row is tapped. The subclass
     * decides how to edit it.
     */
    protected abstract void jumptoModifyPage(String type, String content);

    /**
     * Receives AVATAR_CAMARE or AVATAR_GALLERY from the chooser. A cropped result is expected back
     * through onActivityResult with CUT_PHOTO_RESULTCODE.
     */
    protected abstract void openSelectPhoto(SelectPhotoPopwin.AddType add_type);

    /**
     * Called after a successful fetch or save, and also when Save is pressed with no staged edits.
     */
    protected abstract void modifySuccess();

    /***************************************后台处理接口**********************************************/

    protected abstract String getModifyInfoApi();

    /**
     * URL for the user-info fetch, sent with user_id and parsed as UserInfoReturn.
     */
    protected abstract String getUserInfoApi();

    /**
     * URL the staged profile edits are posted to. The response is parsed as ActionReturn.
     */
    protected abstract String getModifyUserInfoApi();

}
