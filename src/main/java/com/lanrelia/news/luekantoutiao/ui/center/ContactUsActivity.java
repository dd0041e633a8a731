/*
 * Contact screen that shows a phone number and an email address read from string resources.
 * Tapping the phone label opens the dialer with the number filled in, and tapping the copy label
 * puts the email on the clipboard and shows a confirmation toast. The values are kept in fields in
 * initView so that the click handlers set in initListener use the same text that is shown.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_contact_phone_number)
    TextView tvContactPhoneNumber;
    @BindView(R.id.tv_copy_email)
    TextView tvCopyEmail;
    @BindView(R.id.tv_contact_email)
    TextView tvContactEmail;

    /**
     * Filled from resources in initView; the click handlers read these fields, so they hold the
     * displayed values only after initView has run.
     */
    String phoneNum = "";
    String email = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("联系我们");

        phoneNum = getResources().getString(R.string.contact_phone_number);
        email = getResources().getString(R.string.contact_email);

        tvContactPhoneNumber.setText(phoneNum);
        tvContactEmail.setText(email);

    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvContactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number in the phoneNum field is dialed, not the text of the tapped view.
                callPhone(phoneNum);
            }
        });
        tvCopyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCopyEmail(email);
            }
        });
    }

    /**
     * Copy 邮箱
     */
    private void toCopyEmail(String copyContent) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip labeled "text"; setting it replaces whatever the primary clip held
        // before.
        ClipData mClipData = ClipData.newPlainText("text", copyContent);
        cm.setPrimaryClip(mClipData);
        showToast("复制成功");
    }

    /**
     * 拨打电话 拨号界面
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // ACTION_DIAL with a tel: URI opens the dialer showing the number without placing the
        // call; for example "tel:" plus the stored number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starts the dialer in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
