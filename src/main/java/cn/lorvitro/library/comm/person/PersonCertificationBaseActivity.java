/*
 * Shows the current user's identity-certification record and lets them complete and submit it.
 * initView builds three tables (name/ID number, origin/education, a card row) and wires the
 * listeners, then fetches existing data from getCertificationApi; the response fills the tables,
 * the front and back card images and the status labels. Tapping a card image opens a photo popup,
 * the subclass launches the picker in onClickSelectPhoto, and onActivityResult routes the returned
 * path to setNativePhoto, which stores the encoded bitmap for that side. The "完成" button validates
 * all six values and posts them to getUploadIdcardApi. Subclasses supply the edit screens and
 * endpoints, and write edited values back through setCertificationData and setOtherData.
 */
package cn.lorvitro.library.comm.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.comm.photo.AddPhotoBaseActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.CertificationInfoReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.ImageUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人认证
 *
 */
public abstract class PersonCertificationBaseActivity extends
        BaseObserverActivity {
    /**
     * Request codes go through openSelectPhoto and onClickSelectPhoto and come back as
     * onActivityResult's requestCode; setNativePhoto treats any code other than
     * ADD_FRONT_IMAGE_REQUEST as the back side.
     */
    public static final int ADD_FRONT_IMAGE_REQUEST = 9;
    public static final int ADD_BACK_IMAGE_REQUEST = 10;

    private MyTableView mtvCertifinfo, mtvOtherInfo, mtvCardInfo;
    private TitleBar mTitleBar;
    private LinearLayout rowCardImg, rootView;
    private ImageView imgFront, imgBack;
    private SelectPhotoPopwin selectPhotoPopwin;
    /**
     * Encoded card bitmaps sent as facade_thumb and back_thumb; only setNativePhoto sets them, not
     * the server images shown by initCertificationData, so inputCheck fails until both sides have
     * been picked in this session.
     */
    private String front_thumb, back_thumb;
    private TextView tvFrontToast, tvBackToast;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_certification);
    }

    @Override
    public void initView() {
        rootView = (LinearLayout) findViewById(R.id.main);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);

        mtvCertifinfo = (MyTableView) findViewById(R.id.mtv_certif_info);
        mtvOtherInfo = (MyTableView) findViewById(R.id.mtv_other_info);
        mtvCardInfo = (MyTableView) findViewById(R.id.mtv_certif_card);
        imgFront = (ImageView) findViewById(R.id.iv_card_front);
        imgBack = (ImageView) findViewById(R.id.iv_card_back);
        tvFrontToast = (TextView) findViewById(R.id.tv_front_auditing);
        tvBackToast = (TextView) findViewById(R.id.tv_back_auditing);

        mTitleBar.setTitle(getString(R.string.comm_person_authentic));
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setRightTitle("完成");

        // Row order is relied on elsewhere: index 0 is the real name and index 1 the ID number,
        // and inputCheck, uploadIdcardImg, initCertificationData and setCertificationData all
        // address rows by these indices.
        mtvCertifinfo.addBasicItem(getString(R.string.comm_certification_real_name), getString(R.string.comm_certification_empty));
        mtvCertifinfo.addBasicItem(getString(R.string.comm_certification_card_num), getString(R.string.comm_certification_empty));
        mtvCertifinfo.commit();

        // Index 0 is place of origin and index 1 education, read and written by index in the same
        // places as the rows above.
        mtvOtherInfo.addBasicItem(getString(R.string.comm_certification_other_origin), "");
        mtvOtherInfo.addBasicItem(getString(R.string.comm_certification_other_education), "");
        mtvOtherInfo.commit();

        mtvCardInfo.addBasicItem(getString(R.string.comm_certification_card), getString(R.string.comm_certification_passed), false);
        mtvCardInfo.commit();

        initListener();
        // Listeners are attached before the fetch starts, so the screen is usable while the
        // request is still in flight.
        getCertificationInfo();
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectPhoto(ADD_FRONT_IMAGE_REQUEST);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectPhoto(ADD_BACK_IMAGE_REQUEST);
            }
        });

        mtvCertifinfo.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // The tapped row's title and current value go to the subclass, which is expected
                // to return the edited value through setCertificationData or setOtherData.
                editCertificationData(mtvCertifinfo.getTableTitle(index), mtvCertifinfo.getSubTitle(index));
            }
        });

        mtvOtherInfo.setClickListener(new MyTableView.ClickListener() {

            @Override
            public void onClick(int index) {
                editCertificationData(mtvOtherInfo.getTableTitle(index), mtvOtherInfo.getSubTitle(index));

            }
        });

        mTitleBar.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing is sent unless every field and both photos are present; otherwise only a
                // toast is shown.
                if (inputCheck()) {
                    uploadIdcardImg();
                } else {
                    showToast("请将信息填写完整填写");
                }
            }
        });

    }

    private boolean inputCheck() {
        // Each of the six values must be non-empty; for example, with name, ID number, origin and
        // both photos set but education empty, the result is false and the upload is skipped.
        if ((!StringUtils.isNullOrEmpty(mtvOtherInfo.getSubTitle(0)))
                && (!StringUtils.isNullOrEmpty(mtvOtherInfo.getSubTitle(1)))
                && (!StringUtils.isNullOrEmpty(mtvCertifinfo.getSubTitle(0)))
                && (!StringUtils.isNullOrEmpty(mtvCertifinfo.getSubTitle(1)))
                && (!StringUtils.isNullOrEmpty(front_thumb))
                && (!StringUtils.isNullOrEmpty(back_thumb))) {
            return true;
        }
        return false;
    }

    /**
     * 获取认证信息
     */
    private void getCertificationInfo() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id", getPersonUserId());
        // The progress indicator is hidden in both callbacks, so each request ends with it closed.
        showProgress("");
        NetCenter.sendVolleyRequest(getCertificationApi(), param,
                new VolleyListener(CertificationInfoReturn.class,
                        new VolleyListener.VolleyJsonCallBack() {
                            @Override
                            public void onResponse(Object object) {
                                hideProgress();
                                CertificationInfoReturn infoReturn = (CertificationInfoReturn) object;
                                initCertificationData(infoReturn.getData());
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                hideProgress();
                                // An error whose message is exactly "操作失败" closes the spinner
                                // without a toast, which keeps the screen quiet when no record
                                // comes back; any other message is shown.
                                if (!errorMsg.equals("操作失败")) {
                                    showToast(errorMsg);
                                }
                            }
                        }));
    }

    /**
     * 上传身份证照片
     */
    private void uploadIdcardImg() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id", getPersonUserId());
        // The name and ID number come from the table subtitles, so whatever the subclass last set
        // with setCertificationData is what gets uploaded.
        param.put("name", mtvCertifinfo.getSubTitle(0));
        param.put("ID_number", mtvCertifinfo.getSubTitle(1));
        param.put("facade_thumb", front_thumb);
        param.put("back_thumb", back_thumb);
        param.put("place_origin", mtvOtherInfo.getSubTitle(0));
        param.put("education", mtvOtherInfo.getSubTitle(1));

        showProgress("文件上传中");
        // Unlike the fetch, this request goes through the encoding variant of NetCenter.
        NetCenter.sendVolleyRequestWithEncode(getUploadIdcardApi(), param,
                new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        showToast("上传成功");
                        // On success both labels switch to the auditing text locally; the status
                        // is not re-fetched from the server.
                        tvFrontToast.setText(R.string.comm_certification_card_auditing);
                        tvBackToast.setText(R.string.comm_certification_card_auditing);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                    }
                }));
    }

    private void initCertificationData(CertificationInfoReturn.CertificationInfo certificationInfo) {
        mtvCertifinfo.setItemTitle(0, certificationInfo.getName());
        String idCard = certificationInfo.getID_number();
        // Values are written straight into rows 0 and 1 in the fixed order; they become the
        // subtitles later read by inputCheck and the upload.
        mtvCertifinfo.setItemTitle(1, idCard);
        mtvOtherInfo.setItemTitle(0, certificationInfo.getPlace_origin());
        mtvOtherInfo.setItemTitle(1, certificationInfo.getEducation());

        // ic_add_card is passed with each server image, so a missing thumbnail still leaves a
        // tappable card.
        RequestManager.getInstance().display(
                certificationInfo.getID_facade_thumb(), imgFront,
                R.drawable.ic_add_card);
        RequestManager.getInstance().display(
                certificationInfo.getID_back_thumb(), imgBack,
                R.drawable.ic_add_card);

        // Status mapping: -1 rejected, 1 under review, 2 approved. Approval also removes the title
        // bar's right button so the data cannot be resubmitted. Any other value leaves the label
        // text unchanged, but both labels are still made visible below.
        int status = certificationInfo.getStatus();
        if (status == -1) {
            tvBackToast.setText("审核未通过");
            tvFrontToast.setText("审核未通过");
        } else if (status == 1) {
            tvBackToast.setText("审核中");
            tvFrontToast.setText("审核中");
        } else if (status == 2) {
            tvBackToast.setText("审核通过");
            tvFrontToast.setText("审核通过");
            mTitleBar.setRightView(null);
        }
        tvBackToast.setVisibility(View.VISIBLE);
        tvFrontToast.setVisibility(View.VISIBLE);
    }

    private void openSelectPhoto(final int request) {
        // A new popup is built on every tap. A clicked view tagged "take_photo" selects the camera
        // and any other tag the gallery; request is passed along so the result can find its side.
        selectPhotoPopwin = new SelectPhotoPopwin(this, new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getTag().equals("take_photo")) {
                    onClickSelectPhoto(SelectPhotoPopwin.AddType.PHOTO_CAMERA, request);
                } else {
                    onClickSelectPhoto(SelectPhotoPopwin.AddType.PHOTO_GALLERY, request);
                }
            }
        });
        selectPhotoPopwin.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Dispatch is on resultCode; the front/back choice travels in requestCode. Other result
        // codes are ignored here and only passed to super.
        switch (resultCode) {
            // photo picked
            case AddPhotoBaseActivity.ADD_PHOTO_RESULTCODE: {
                // selectPhotoPopwin is assigned in openSelectPhoto, so this branch relies on the
                // popup having been opened before the picker returned.
                selectPhotoPopwin.dismiss();
                String photoPath = intent.getStringExtra("photo_path");
                setNativePhoto(photoPath, requestCode);
            }
            break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void setNativePhoto(String path, final int request) {
        // An empty or null path is ignored, which leaves the stored thumb and image unchanged.
        if (StringUtils.isNullOrEmpty(path)) {
            return;
        }
        NativeImageLoader.getInstance(context).loadNativeImage(path,
                new NativeImageLoader.NativeImageCallBack() {
                    @Override
                    public void onImageLoader(Bitmap bitmap, String path) {
                        if (bitmap != null) {
                            if (request == ADD_FRONT_IMAGE_REQUEST) {
                                imgFront.setImageBitmap(bitmap);
                                tvFrontToast.setText(R.string.comm_certification_card_uploading);
                                tvFrontToast.setVisibility(View.VISIBLE);
                                front_thumb = ImageUtils
                                        .encodeBitmap2String(bitmap);
                            } else {
                                imgBack.setImageBitmap(bitmap);
                                tvBackToast.setText(R.string.comm_certification_card_uploading);
                                tvBackToast.setVisibility(View.VISIBLE);
                                back_thumb = ImageUtils
                                        .encodeBitmap2String(bitmap);
                            }
                        }
                    }
                });
    }

    /**
     * The subclass opens an editor for the tapped row.
     */
    protected abstract void editCertificationData(String title, String subTitle);

    /**
     * The subclass starts the camera or gallery, using requestType as the request code so
     * onActivityResult can route the photo.
     */
    protected abstract void onClickSelectPhoto(SelectPhotoPopwin.AddType addType, int requestType);

    protected abstract String getCertificationApi();

    protected abstract String getUploadIdcardApi();

    /**
     * The subclass writes an edited value into the given row of the name/ID table (index 0 or 1).
     */
    protected void setCertificationData(int index, String title) {
        mtvCertifinfo.setItemTitle(index, title);
    }

    /**
     * The same as setCertificationData, but for the origin/education table.
     */
    protected void setOtherData(int index, String title) {
        mtvOtherInfo.setItemTitle(index, title);
    }

}
