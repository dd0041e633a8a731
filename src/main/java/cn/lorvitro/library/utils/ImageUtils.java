/*
 * Image helpers for Base64 encoding, size-limited decoding from a file, and JPEG compression to a
 * temporary file of about 100 KB at most.
 */
package cn.lorvitro.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** 压缩后图片文件的最大字节数 */
    private static final int MAX_FILE_BYTES = 100 * 1024;

    /**
     * 图片转为Base64字符串
     */
    public static String encodeBitmap2String(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 按最大边长采样读取图片
     *
     * @param maxSize 宽高的最大像素
     */
    public static Bitmap compressImageFromFile(String path, float maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Example: a 2500-pixel long side with maxSize 1000 gives ceil(2.5) = 3; images already
        // within maxSize keep a factor of 1.
        options.inSampleSize = Math.max(1, (int) Math.ceil(longSide / maxSize));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩质量到100K以内，写入临时文件；写入失败时不留文件（返回的文件不存在）
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers quality in steps of 10 from 100; the loop stops at quality 10 even if the output
        // still exceeds 100 KB.
        while (out.size() > MAX_FILE_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(FileUtil.getFolderTemp(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            Logger.v("compressImage failed: " + e);
            file.delete();
        }
        // Callers should check exists() on the returned file, since a failed write deletes the
        // file but the method still returns it.
        return file;
    }
}
