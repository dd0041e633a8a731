/*
 * Encodes text with ZXing into a bit matrix of the requested size, and copies it pixel by pixel
 * into a black-and-white ARGB bitmap. When a logo is given, a scaled copy of it is drawn in the
 * centre.
 */
package com.lanrelia.news.luekantoutiao.zbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码（条码）图片生成
 */
public class CodeUtil {

    /**
     * 生成黑白二维码图片，logo不为空时画在中间
     *
     * @return 内容为空或编码失败时返回null
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo, BarcodeFormat format) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded. MARGIN 1 keeps a quiet zone one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, widthPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        // Pixels are stored row-major: the pixel at (x, y) goes to index y * widthPix + x.
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, widthPix, heightPix, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // logo占二维码宽度的1/5
            Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, widthPix / 5, widthPix * logo.getHeight() / logo.getWidth() / 5, true);
            // A bitmap made from a pixel array is immutable, so a mutable copy is needed before a
            // Canvas can draw on it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Offsets are half the leftover space on each axis, which centres the logo.
            new Canvas(bitmap).drawBitmap(scaledLogo, (widthPix - scaledLogo.getWidth()) / 2f, (heightPix - scaledLogo.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
