/*
 * A settings screen for the logged-in member. It shows the nickname, signature and avatar from an
 * intent-supplied bean, the app version and the cache size. The nickname and signature are edited
 * in one shared dialog that posts to the server and then updates the labels. The avatar runs
 * through a chain: permission check, picker popup, AddPhotoActivity, onActivityResult, local
 * preview, then compression and a multipart upload on a worker thread, with the Handler reporting
 * back on the UI thread. The screen can also check for updates, clear the cache and log out.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.SharedPreferenceSetting;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import com.android.volley.RequestQueue;
import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.CheckUpdateReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.entity.login.RetReturn;
import com.lanrelia.news.luekantoutiao.event.EventLogout;
import com.lanrelia.news.luekantoutiao.ui.fragment.MainTabPersonFragment;
import com.lanrelia.news.luekantoutiao.ui.login.LoginActivity;
import com.lanrelia.news.luekantoutiao.ui.photo.AddPhotoActivity;
import com.lanrelia.news.luekantoutiao.utils.CleanDataUtils;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_qm)
    RelativeLayout rlQm;
    @BindView(R.id.rl_current_version)
    RelativeLayout rlCurrentVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_qm_content)
    TextView tvQmContent;
    @BindView(R.id.ll_activity_setting)
    LinearLayout llActivitySetting;

    /**
     * Holds the stored token and user profile; toLogout wipes both through it.
     */
    SharedPreferencePersonUtil sharedPreferencePersonUtil;
    /**
     * Must arrive as the "MEMBER_BEAN" extra, because initView dereferences it with no null check.
     */
    MemberInfoReturn.RetBean memberInfo;
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * The last update response is kept in a field so the dialog's positive button can read the
     * download URL after the callback returns.
     */
    CheckUpdateReturn checkUpdateReturn;
    /**
     * Server version code from the last update check, 0 when the server sends none; the cancel
     * button stores this value.
     */
    private int code;    //版本号
    private static RequestQueue mSingleQueue;
    /**
     * Path of the most recent cropped avatar, set only by a CUT_PHOTO_RESULTCODE result.
     */
    private String contentPhoto;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("设置");

        sharedPreferencePersonUtil = new SharedPreferencePersonUtil(SettingActivity.this);

        //获取个人信息
        memberInfo = (MemberInfoReturn.RetBean) getIntent().getSerializableExtra("MEMBER_BEAN");
        // Labels start from the bean's values, not from a fresh server fetch.
        tvNickname.setText(memberInfo.getNickname());
        tvQmContent.setText(memberInfo.getQianming());

        RequestManager.getInstance().display(memberInfo.getImg(), imgUserIcon, R.drawable.default_avatar);

        //获取版本号
        tvVersion.setText(CommonUtils.getVersionName(this));

        // A failure while measuring the cache is swallowed, so the clear-cache label keeps
        // whatever text the layout gave it.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(SettingActivity.this);
            tvClear.setText(totalCacheSize);
        }catch (Exception e){

        }

    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the avatar row starts the permission step rather than the picker, so the picker
        // only opens once access is settled.
        rlHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissionPhoto();
            }
        });

        // The nickname and signature rows share one dialog; the boolean picks the title and which
        // endpoint gets the text.
        rlNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditContent(true);
            }
        });

        rlQm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditContent(false);
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogout();
            }
        });

        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is measured again after clearing, so the label shows what remains
                // rather than assuming zero; on an exception the old label stays and only a stack
                // trace is printed.
                try {
                    CleanDataUtils.clearAllCache(getApplicationContext());
                    String size = CleanDataUtils.getTotalCacheSize(getApplicationContext());
                    tvClear.setText(size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rlCurrentVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUpdateRequest();
            }
        });
    }

    /**
     * 退出登录
     */
    private void toLogout() {
        // Credentials are wiped before the logout event is posted and the login screen opened;
        // finish() then removes this screen from the back stack.
        sharedPreferencePersonUtil.setUserToken("");
        sharedPreferencePersonUtil.clearUserInfo();
        EventLogout eventLogout =  new EventLogout();
        eventLogout.isLogout = true;
        EventBus.getDefault().post(eventLogout);
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the version check; the reply decides whether the update dialog appears.
     */
    public void sendUpdateRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientType", "merchant");
        params.put("token", getUserToken());
        params.put("platform", "Android");
        Long timeStamp = System.currentTimeMillis();
        // Two clocks go out: realTime in milliseconds and timestamp in whole seconds, so 5123 ms
        // gives "5123" and "5".
        String timeStampStr = String.valueOf(timeStamp / 1000);
        params.put("realTime", "" + timeStamp);
        params.put("timestamp", timeStampStr);
        // Both callbacks call hideProgress, so the indicator clears whether the request succeeds
        // or fails.
        showProgress("");

        // The token travels both in the query string and in the params map.
        String url = "https://app.example/index.php/api/index/getVersion/?token=" + getUserToken();
        NetCenter.sendRequest(url, params, new VolleyListener(CheckUpdateReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {   // 返回结果
                hideProgress();
                checkUpdateReturn = (CheckUpdateReturn) object;    // 返回实体类
                // An empty server code becomes 0, which is not above a normal positive local
                // version code, so no dialog appears; a non-numeric code makes Integer.valueOf
                // throw.
                if (StringUtils.isNullOrEmpty(checkUpdateReturn.getData().getCode())) {
                    code = 0;
                } else {
                    code = Integer.valueOf(checkUpdateReturn.getData().getCode());
                }
                int lastCancelCode = new SharedPreferenceSetting(context).getIntSetting("cancel_update_ver", 0);  // 获取上次不再提示时得版本号
                // Two gates apply: the server code must differ from the one last declined and must
                // exceed the installed code. With 12 declined and server 12, nothing shows; with
                // server 13 and local 11, the dialog shows.
                if (lastCancelCode != code && CommonUtils.getAppVersionCode(context) < code) {   // 与本地版本号进行比较
                    // 通知更新
                    new AlertDialog.Builder(context)
                            .setTitle("新版本更新提示")
                            .setMessage(checkUpdateReturn.getData().getInfo().replace(".(ret)", "\n"))
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startDownloadActivity(checkUpdateReturn.getData().getUrl());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Storing the declined code silences prompts for that exact
                                    // version only; any later, higher code prompts again.
                                    new SharedPreferenceSetting(context).setIntSetting("cancel_update_ver", code);
                                }
                            }).show();
                } else {
                    if (!StringUtils.isNullOrEmpty(checkUpdateReturn.getData().getInfo())) {
                    }
                }
            }

            @Override
            public void onError(int statusCode, String errorInfo) {
                // Failures only clear the progress indicator; the user sees no message.
                hideProgress();
            }
        }));
    }

    // 系统下载  
    public void startDownloadActivity(String apk_path_url) {
        // Opens the download URL with whatever activity handles a plain view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(apk_path_url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        PackageManager pm = getPackageManager();
        // Resolving the intent first means that when no activity can handle the URL nothing is
        // started and nothing is thrown; the tap just does nothing.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = list.size() > 0;
        if (isIntentSafe) {
            startActivity(intent);
        }
    }

    //编辑昵称
    private void showEditContent(final boolean isNickName) {
        // The dialog ignores the back key and outside touches, so only its two buttons can close
        // it.
        final Dialog dialog = new Dialog(this, R.style.CustomDialogView);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(this).inflate(R.layout.ui_dialog_edit_member, null);
        final TextView tv_edit_title = view.findViewById(R.id.tv_edit_title);
        final EditText edit_content = (EditText) view.findViewById(R.id.edit_content);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final TextView tv_ok = view.findViewById(R.id.tv_ok);

        if (isNickName) {
            tv_edit_title.setText("修改昵称");
        } else {
            tv_edit_title.setText("修改个人签名");
        }

        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _content = edit_content.getText().toString();

                // Empty input keeps the dialog open with a toast. Otherwise the request is sent
                // and the dialog closes at once, before any response arrives.
                if (TextUtils.isEmpty(_content)) {
                    showToast("请输入要修改的内容");
                } else {

                    if (isNickName) {
                        LoadSetNickname(_content);
                    } else {
                        LoadSetQm(_content);
                    }

                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    //调用接口：修改昵称
    private void LoadSetNickname(final String content) {

        // Sends the new nickname to the server.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("nickname", content);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://app.example/index.php/api/member/nickname/", params,
                new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        RetReturn data = (RetReturn) object;
                        // An error string wins over a success string. On success the person tab is
                        // told to refresh, and the label shows the submitted text rather than a
                        // value echoed by the server. If both strings are empty, only the progress
                        // indicator is cleared.
                        if (!TextUtils.isEmpty(data.getErr())) {
                            showToast(data.getErr());
                        } else if (!TextUtils.isEmpty(data.getRet())) {
                            showToast(data.getRet());
                            MainTabPersonFragment.EventRefreshUserInfo _event = new MainTabPersonFragment.EventRefreshUserInfo(true);
                            EventBus.getDefault().post(_event);
                            tvNickname.setText(content);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorInfo) {
                        hideProgress();
                    }
                }));
    }

    //调用接口：设置签名
    private void LoadSetQm(final String content) {

        // Same flow as the nickname call, but the signature goes in the "text" field and updates
        // the signature label.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("text", content);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://app.example/index.php/api/member/qianming/", params,
                new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        RetReturn data = (RetReturn) object;
                        if (!TextUtils.isEmpty(data.getErr())) {
                            showToast(data.getErr());
                        } else if (!TextUtils.isEmpty(data.getRet())) {
                            showToast(data.getRet());
                            MainTabPersonFragment.EventRefreshUserInfo _event = new MainTabPersonFragment.EventRefreshUserInfo(true);
                            EventBus.getDefault().post(_event);
                            tvQmContent.setText(content);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorInfo) {
                        hideProgress();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);

    }

    //获取拍照/相册权限
    private void getPermissionPhoto() {
        // Before Android M, permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openSelectPhoto();
        } else {
            // This request code must match case 1 in onRequestPermissionsResult for the picker to
            // open after the user answers.
            final int REQUEST_EXTERNAL_STORAGE = 1;
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            };

            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            // Only the write-storage and camera grants are checked here, but all three permissions
            // are requested together when either one is missing.
            if (permission != PackageManager.PERMISSION_GRANTED || checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                openSelectPhoto();
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // Only the first entry of grantResults decides whether the picker opens; a denial
                // leaves the screen as it is.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSelectPhoto();
                }
                break;
            default:
                break;
        }
    }

    private void openSelectPhoto() {
        SelectPhotoPopwin selectPhotoPopwin = new SelectPhotoPopwin(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup marks its camera button with the tag "take_photo"; any other tapped
                // view is treated as the gallery choice. The tag must be non-null, since equals is
                // called on it.
                if (v.getTag().equals("take_photo")) {
                    AddPhotoActivity.jumpActivityWithType(SettingActivity.this, SelectPhotoPopwin.AddType.PHOTO_CAMERA, 0);
                } else {
                    AddPhotoActivity.jumpActivityWithType(SettingActivity.this, SelectPhotoPopwin.AddType.PHOTO_GALLERY, 0);
                }
            }
        });

        // The popup is anchored to the root layout at the bottom centre.
        selectPhotoPopwin.showAtLocation(llActivitySetting, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // The branch is chosen by the result code, not the request code. A gallery pick returns
        // "photo_path"; a crop returns "avatar_path", which is also kept in contentPhoto. Other
        // codes fall through to super only.
        switch (resultcode) {
            case AddPhotoActivity.ADD_PHOTO_RESULTCODE:  //相册
                String photoPath = intent.getStringExtra("photo_path");
                setNativePhoto(photoPath);
                break;

            case AddPhotoActivity.CUT_PHOTO_RESULTCODE:
                contentPhoto = intent.getStringExtra("avatar_path");
                setNativePhoto(contentPhoto);
                break;

        }

        super.onActivityResult(requestcode, resultcode, intent);
    }

    //设置图片
    private void setNativePhoto(final String picturePath) {
        // An empty or null path is ignored, so cancelling the picker changes nothing.
        if (!TextUtils.isEmpty(picturePath)) {

            NativeImageLoader.getInstance(context).loadNativeImage(picturePath, new NativeImageLoader.NativeImageCallBack() {
                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    // The preview is set from the decoded bitmap, but the upload re-reads the file
                    // from picturePath; a null bitmap skips both steps.
                    if (bitmap != null) {
                        imgUserIcon.setImageBitmap(bitmap);  //设置头像

                        setUpDataImage(picturePath);
                    }
                }
            });
        }
    }

    /**
     * 更新头像
     *
     * @param imageInput 图片地址
     */
    private void LoadSetUpdate(String imageInput) {
        // Sends the image as a plain string parameter through the shared request helper. It
        // handles the response like the nickname call but changes no view here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("image", imageInput);
        showProgress("");

        NetCenter.sendVolleyRequestWithEncode("https://app.example/index.php/api/member/touxiang/", params,
                new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        RetReturn data = (RetReturn) object;
                        if (!TextUtils.isEmpty(data.getErr())) {
                            showToast(data.getErr());
                        } else if (!TextUtils.isEmpty(data.getRet())) {
                            showToast(data.getRet());

                            MainTabPersonFragment.EventRefreshUserInfo _event = new MainTabPersonFragment.EventRefreshUserInfo(true);
                            EventBus.getDefault().post(_event);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorInfo) {
                        hideProgress();
                    }
                }));
    }

    /**
     * 压缩图片，调接口
     */
    private void setUpDataImage(final String picturePath) {
        Logger.v("call_http    " + picturePath);

        // The indicator shown here is cleared by the Handler, which gets a message on success, on
        // HTTP failure and on each caught exception.
        showProgress("");

        // Compression and the upload are blocking work, so they run on a new thread instead of the
        // UI thread.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.compressImageFromFile(picturePath, 1024);

                int bytecount = bitmap.getByteCount();

                File file = ImageUtils.compressImage(bitmap);

                boolean isSuccess = false;
                // The return value is not used; all user feedback reaches the UI through the
                // Handler messages sent inside LoadImageFileHttp.
                isSuccess = LoadImageFileHttp(file);
            }

        }.start();
    }

    /**
     * Runs on the worker thread. It posts the image file, token and a "dir" field as multipart
     * form data and returns true only when the response status is 200.
     */
    private boolean LoadImageFileHttp(File picFile) {
        String actionUrl = "https://app.example/index.php/api/member/touxiang/";
        HttpClient client = new DefaultHttpClient();
        // 系统自带的 SSLSocketFactory 只实现旧的 SocketFactory 接口：按旧接口登记 https
        client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        HttpPost post = new HttpPost(actionUrl);

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // Browser-compatible mode writes the parts the way a browser form upload would.
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        builder.addBinaryBody("image", picFile);
        builder.addTextBody("token", getUserToken(), ContentType.TEXT_PLAIN);
        builder.addTextBody("dir", "default");

        HttpEntity entity = builder.build();

        post.setEntity(entity);

        try {
            HttpResponse response = client.execute(post);//返回Json数据  
            // Reads the body, stores the status in statusCode and posts it to the Handler; the
            // check below reads that field.
            getInputStream(response);
            if (statusCode == 200) // 请求OK
            {
                return true;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // A failure posts what=0 with the error text, so the Handler hides the progress
            // indicator and shows the text as a toast.
            handler.sendMessage(handler.obtainMessage(0, getString(R.string.http_error)));
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(0, getString(R.string.http_error)));
        } finally {
            // The connection manager is shut down on every path, releasing the one-off client's
            // connections.
            client.getConnectionManager().shutdown();
        }

        return false;
    }

    /**
     * Starts at 200 and is overwritten by each upload response; it is written on the worker
     * thread.
     */
    protected int statusCode = 200;
    protected String inputContent;

    /**
     * 取得返回的数据
     */
    protected void getInputStream(HttpResponse response) throws IOException {
        InputStream inStream = response.getEntity().getContent();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建一个输出流存储内存中  
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buf)) != -1) {

            baos.write(buf, 0, len);
        }
        inputContent = new String(baos.toByteArray());
        inStream.close();
        statusCode = response.getStatusLine().getStatusCode();

        Message msg = new Message();
        String str_ret = inputContent.toString();

        // The HTTP status becomes msg.what, so the Handler tells success from failure by status
        // rather than by body content.
        msg.what = statusCode;
        msg.obj = str_ret;

        handler.sendMessage(msg);
    }

    /**
     * The field is initialised while the activity is built on the main thread, so the Handler
     * binds to the main looper and handleMessage can touch views and toasts.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            hideProgress();
            String content = (String) msg.obj;
            if (TextUtils.isEmpty(content)) {
                // An empty body is replaced with "200" so both the log line and the failure toast
                // always have text.
                content = "200";
            }
            Logger.v("call_http_success   \ncode=" + msg.what + "\ncontent=" + content);

            // Status 200 shows a success toast and asks the person tab to refresh. Any other
            // value, including the 0 sent on exceptions, shows the body or error text instead.
            if (msg.what == 200) {

                showToast("头像上传成功");
                MainTabPersonFragment.EventRefreshUserInfo _event = new MainTabPersonFragment.EventRefreshUserInfo(true);
                EventBus.getDefault().post(_event);

            } else {

                showToast(content);
            }


        }
    };
}
