/*
 * Photo-picking screen built on AddPhotoBaseActivity, which this class supplies with a temporary
 * folder path from FileUtil. jumpActivityWithType starts it for a result, passing the selected
 * AddType under the "type" extra.
 */
package com.lanrelia.news.luekantoutiao.ui.photo;

import android.app.Activity;
import android.content.Intent;

import cn.lorvitro.library.comm.photo.AddPhotoBaseActivity;
import cn.lorvitro.library.utils.FileUtil;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

public class AddPhotoActivity extends AddPhotoBaseActivity {

    @Override
    public void initListener() {

    }

    @Override
    public String getTempFolder() {
        return FileUtil.getFolderTemp();
    }

    /**
     * 开启Activity带头像上传类型
     *
     * @param context     calling activity
     * @param type        add-photo type
     * @param requestcode request code for the result
     */
    public static void jumpActivityWithType(Activity context, SelectPhotoPopwin.AddType type, int requestcode) {
        Intent intent = new Intent(context, AddPhotoActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestcode);
    }
}
