/*
 * Shows a QR code that encodes an invitation link built from the member id passed in the launching
 * intent. initView reads the serialized member, builds the link and renders a square code sized to
 * three fifths of the screen width. The title bar's back button closes the screen.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.zbar.CodeUtil;
import com.google.zxing.BarcodeFormat;

public class QRCodeActivityActivity extends BaseActivity {

    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    String shareUrl = "";
    String text = "";
    String imageUrl = "";
    String url = "";
    private Bitmap bitmap;
    int screenWidth;
    int screenHeight;
    MemberInfoReturn.RetBean memberInfo;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_qr_code_activity);
    }

    @Override
    public void initView() {
        // The MEMBER_BEAN extra must be present. Its id is read with no null check when the link
        // is built, so a missing extra throws NullPointerException.
        memberInfo = (MemberInfoReturn.RetBean) getIntent().getSerializableExtra("MEMBER_BEAN");
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("二维码");
        text = "略看头条";
        imageUrl = "";
        url = "http://news.example/index.php/index/m/yaoqing/uid/" + memberInfo.getId();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The default display's size is in pixels, and only the width is used to size the code.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives a
        // 648 by 648 code (1080 * 3 = 3240, then / 5 = 648).
        qrCode.setImageBitmap(CodeUtil.createQRImage(url, screenWidth * 3 / 5, screenWidth * 3 / 5, null, BarcodeFormat.QR_CODE));
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
