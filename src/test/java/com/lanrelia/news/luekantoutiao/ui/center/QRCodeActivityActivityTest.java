/*
 * Builds the QR code screen from the logged-in user's member info and reads the bitmap shown in
 * its image view. It decodes that bitmap with ZXing and checks that it holds the invite link
 * ending in the user id.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.memberInfo;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanrelia.news.luekantoutiao.R;

import cn.lorvitro.library.entitys.LoginUserReturn;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityActivityTest {

    @Test
    public void qrCodeEncodesTheInviteLinkOfTheMember() throws Exception {
        LoginUserReturn.BaseLoginUser me = loggedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivityActivity.class).putExtra("MEMBER_BEAN", memberInfo(me.getPrivate_code()));
        QRCodeActivityActivity screen = Robolectric.buildActivity(QRCodeActivityActivity.class, intent).setup().get();

        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array, one int per pixel; a stride equal to the width
        // packs the rows without gaps, as RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource converts the ARGB pixels to luminance, and HybridBinarizer thresholds
        // them into the black-and-white matrix QRCodeReader reads; decode throws if no code is
        // found, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("http://news.example/index.php/index/m/yaoqing/uid/" + me.getUser_id(), new QRCodeReader().decode(image).getText());
    }
}
