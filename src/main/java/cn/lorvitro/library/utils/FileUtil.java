/*
 * Resolves the temporary folder under the external storage root, creating any missing directories,
 * and returns its absolute path.
 */
package cn.lorvitro.library.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 临时文件夹（拍照、剪裁的图片），不存在时创建
     */
    public static String getFolderTemp() {
        File folder = new File(Environment.getExternalStorageDirectory(), "lorvitro/temp");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
