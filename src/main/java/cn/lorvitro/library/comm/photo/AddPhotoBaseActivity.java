/*
 * Runs as a short-lived screen that gets one image from the camera or the gallery and returns its
 * file path to the caller through setResult. initView reads the "type" extra and launches either a
 * camera capture or a gallery picker. onActivityResult routes on the request code, turns the
 * returned URI into a path, and passes it to selectedPhotoPath. That method either returns the
 * path at once or, for the two avatar types, sends it to a crop activity that writes into a temp
 * file under the subclass's getTempFolder(). photoUri and avatarTempFile carry state from each
 * launch to its result callback.
 */
package cn.lorvitro.library.comm.photo;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.URIUtil;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Desc: 添加图片
 */
public abstract class AddPhotoBaseActivity extends BaseActivity {
	public static final String TAG_ADD_PHOTO_NATIVE = "native";
	public static final String TAG_ADD_PHOTO_CROP = "crop";

    /**
     * Request codes tell onActivityResult which launched activity is answering. The *_RESULTCODE
     * values are what the caller receives: ADD_PHOTO_RESULTCODE (201) with "photo_path" for a
     * plain image, and CUT_PHOTO_RESULTCODE (301) with "avatar_path" for the avatar flow.
     */
    public static final int TAKE_PHOTO_REQUESTCODE = 100;
    public static final int TAKE_PHOTO_RESULTCODE = 101;
    public static final int ADD_PHOTO_REQUESTCODE = 200;
    public static final int ADD_PHOTO_RESULTCODE = 201;
    public static final int CUT_PHOTO_REQUESTCODE = 300;
    public static final int CUT_PHOTO_RESULTCODE = 301;

    /**
     * Side length in pixels, used as both outputX and outputY in startPhotoZoom, so the crop
     * output is always square.
     */
    public static final int CROP_SIZE_AVATAR = 150;  //用户头像剪裁尺寸
    public static final int CROP_SIZE_PHOTO = 720;  //交流区 图片剪裁尺寸
    public static final String IMAGE_UNSPECIFIED = "image/*";  //选取图片标志

    private SelectPhotoPopwin.AddType type;
    private FragmentManager manager;
    /**
     * Set before a camera launch to a freshly inserted MediaStore row, or by a gallery result to
     * the chosen image. It is cleared after a cancelled capture deletes that row.
     */
    public Uri photoUri;     //照相机拍摄的原图URI（在sd中的图片路径URI）

    /**
     * Created by getCropFile just before the crop launch. The crop activity writes into it, and it
     * is deleted again when the crop is not confirmed.
     */
    private File avatarTempFile = null;  //头像 临时剪裁文件

    @Override
    public void initContentView(){
        setContentView(R.layout.act_add_photo_layout);
    }

    @Override
    public void initView() {
        // A missing extra gives null, and null or any value other than the two camera types falls
        // through to the gallery branch.
        type = (SelectPhotoPopwin.AddType) getIntent().getSerializableExtra("type");

        if (type == SelectPhotoPopwin.AddType.AVATAR_CAMARE || type == SelectPhotoPopwin.AddType.PHOTO_CAMERA) {
            getPhotoCamera();
        } else {
            Intent intent;
            // Below KitKat a typed GET_CONTENT request is used; from KitKat on, a PICK request
            // over the external images table is used.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(IMAGE_UNSPECIFIED);
            }else{
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, ADD_PHOTO_REQUESTCODE);
        }
    }

	private void addFragmentByTag(String tag, String path){
	}


    /**
     * Desc: 获取照相机图片
     */
    private void getPhotoCamera(){
        // Without external storage only a toast is shown: nothing is launched and the activity is
        // not finished here.
        if (CommonUtils.isExistSdcard()) {
            //用于保存调用相机拍照后所生成的文件
            Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The title becomes "IMG_" followed by the local date and time to the second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = dateFormat.format(new java.util.Date());
            String photoFileName = "IMG_" + date;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, photoFileName);
            //保存照片的uri
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            //跳转到拍照界面
            startActivityForResult(intentFromCamera, TAKE_PHOTO_REQUESTCODE);

        } else {
            showToast(R.string.add_photo_native_sd_no);
        }
    }

    /***
     * 照相并剪裁
     * @param path
     */
    private void startPhotoZoom(String path) {
        // If createTempFile throws, avatarTempFile keeps its previous value (null on first use),
        // and the else branch below cancels.
        getCropFile();

        if (avatarTempFile != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File photo = new File(path);
            Uri localUri = Uri.fromFile(photo);

            // Crop extras: a 1:1 aspect, a square output of the chosen size, and output written to
            // the temp file rather than returned as data.
            intent.setDataAndType(localUri, IMAGE_UNSPECIFIED);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", type == SelectPhotoPopwin.AddType.AVATAR_CAMARE || type == SelectPhotoPopwin.AddType.AVATAR_GALLERY ? CROP_SIZE_AVATAR : CROP_SIZE_PHOTO);
            intent.putExtra("outputY", type == SelectPhotoPopwin.AddType.AVATAR_CAMARE || type == SelectPhotoPopwin.AddType.AVATAR_GALLERY ? CROP_SIZE_AVATAR : CROP_SIZE_PHOTO);
            intent.putExtra("output", Uri.fromFile(avatarTempFile));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true);//去除人脸识别
            // When no activity handles the crop action, the uncropped original path is returned
            // under the same "avatar_path" key and result code, so the caller handles both
            // outcomes alike.
            try {
                startActivityForResult(intent, CUT_PHOTO_REQUESTCODE);
            } catch (ActivityNotFoundException e) {
                Intent intentAdd = new Intent().putExtra("avatar_path", path);
                setResult(CUT_PHOTO_RESULTCODE, intentAdd);
                finish();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void getCropFile(){
        String avatarPath = getTempFolder();

        String timeStamp = new SimpleDateFormat("yyyyHHdd_MMhhss").format(new Date());
        String suffix = ".jpg";
        String prefix = "crop_";
        try {
            // createTempFile adds its own unique characters between the prefix and the suffix. The
            // folder must already exist; otherwise the IOException is only printed.
            avatarTempFile = File.createTempFile(prefix + timeStamp, suffix, new File(avatarPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片,根据type 进行选择或剪切
     */
    private void selectedPhotoPath(String photoPath) {
        // A path that URIUtil could not resolve arrives here as null or empty and cancels the
        // whole request.
        if (photoPath == null || photoPath.equals("")) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Only the avatar types go through cropping; every other type returns the path
            // unchanged.
            if (type == SelectPhotoPopwin.AddType.AVATAR_CAMARE || type == SelectPhotoPopwin.AddType.AVATAR_GALLERY) {
                startPhotoZoom(photoPath);
            } else {
                Intent intent = new Intent();
                intent.putExtra("photo_path", photoPath);
                setResult(ADD_PHOTO_RESULTCODE, intent);
                finish();
            }
        }
    }

    /**
     * 读取图片的旋转角度
     * @param path
     */
    private int getBitmapDegree(String path) {
        // Maps the EXIF orientation tag to clockwise degrees. A missing tag, a normal or mirrored
        // orientation, or a read failure all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            //获取图片中的Orientation字段的值
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CUT_PHOTO_REQUESTCODE) { //剪裁头像
            if (resultCode == RESULT_OK) {
                if (avatarTempFile != null) {
                    // Because "return-data" is false, the crop result intent can be null, so a
                    // fresh Intent is made to carry the path.
                    data = data != null ? data : new Intent();
                    data.putExtra("avatar_path", avatarTempFile.getAbsolutePath());
                    setResult(CUT_PHOTO_RESULTCODE, data);
                    finish();
                }
            } else {
                // On a crop cancel the temp file is removed, and finish runs without setResult, so
                // the caller gets the default RESULT_CANCELED.
                if (avatarTempFile != null && avatarTempFile.exists()) {
                    avatarTempFile.delete();
                    avatarTempFile = null;
                    finish();
                }
            }

        } else if (requestCode == TAKE_PHOTO_REQUESTCODE) { //拍照

            if (resultCode == RESULT_OK) {
                if (photoUri != null) {
                    String getFilePath = URIUtil.getPath(context, photoUri);
                    selectedPhotoPath(getFilePath);
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (photoUri != null) {
                    //从数据库 删除刚才拍摄的照片
                    getContentResolver().delete(photoUri, null, null);  //删除无用的图片数据
                    photoUri = null;
                    finish();
                }
            }

        } else if (requestCode == ADD_PHOTO_REQUESTCODE) { //选择图片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // If data is null, photoUri keeps its earlier value (null unless set before),
                    // and the resulting null path then cancels in selectedPhotoPath.
                    photoUri = data.getData();
                }
                String getFilePath = URIUtil.getPath(context, photoUri);
                selectedPhotoPath(getFilePath);

            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Path of the directory in which crop temp files are created; it must exist when cropping
     * starts.
     */
    public abstract String getTempFolder();
}
