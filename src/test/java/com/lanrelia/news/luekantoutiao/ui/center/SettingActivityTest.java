/*
 * Tests the settings screen opened from the Me tab: nickname and signature edits through a dialog,
 * refusals of empty and overlong input, and picking and uploading a photo as the avatar. It also
 * covers clearing the cache and the update check. Helpers open settings, fill in the edit dialog
 * and collect shown update dialogs from the dialog and toast records Robolectric keeps.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import static com.lanrelia.news.luekantoutiao.ServerSteps.loggedInUser;
import static com.lanrelia.news.luekantoutiao.ServerSteps.meTab;
import static com.lanrelia.news.luekantoutiao.ServerSteps.memberInfo;
import static com.lanrelia.news.luekantoutiao.ServerSteps.opened;
import static com.lanrelia.news.luekantoutiao.ServerSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.photo.AddPhotoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void nicknameAndSignatureFromTheEditDialogShowOnTheMeTab() throws Exception {
        loggedInUser();
        final MainActivity main = meTab();
        final SettingActivity settings = settings(main);

        edit(settings, R.id.rl_nickname, "爱看新闻的人");
        waitFor(() -> text(main, R.id.tv_nickname).equals("爱看新闻的人"));
        assertTrue(ShadowToast.showedToast("修改成功"));
        // The settings row must show the new nickname too, not only the Me tab.
        assertEquals("爱看新闻的人", text(settings, R.id.tv_nickname));

        edit(settings, R.id.rl_qm, "每天读一点");
        waitFor(() -> text(settings, R.id.tv_qm_content).equals("每天读一点"));
        // 我的页从服务器重新读取会员信息，再进设置时带着新的签名
        final Intent[] again = new Intent[1];
        // Settings is reopened until the MEMBER_BEAN extra carries the new signature; each click
        // starts an intent that getNextStartedActivity takes off the queue.
        waitFor(() -> {
            main.findViewById(R.id.rl_setting).performClick();
            again[0] = shadowOf(main).getNextStartedActivity();
            return "每天读一点".equals(((MemberInfoReturn.RetBean) again[0].getSerializableExtra("MEMBER_BEAN")).getQianming());
        });
        // A settings screen built from that intent must show the signature it was given.
        assertEquals("每天读一点", text(Robolectric.buildActivity(SettingActivity.class, again[0]).setup().get(), R.id.tv_qm_content));
    }

    @Test
    public void editDialogRefusesEmptyInputAndShowsTheServersRefusal() throws Exception {
        loggedInUser();
        final SettingActivity settings = settings(meTab());

        // An empty entry is refused on the device: the toast appears at once and the dialog stays
        // open.
        Dialog dialog = edit(settings, R.id.rl_nickname, "");
        assertTrue(ShadowToast.showedToast("请输入要修改的内容"));
        assertTrue(dialog.isShowing());

        // Seventeen characters, one over the limit named in the refusal; the refusal comes from
        // the server, so it is awaited.
        edit(settings, R.id.rl_nickname, "一二三四五六七八九十一二三四五六七");
        waitFor(() -> ShadowToast.showedToast("昵称不能超过16个字"));
        // The shown nickname keeps its empty starting value after the refusal.
        assertEquals("", text(settings, R.id.tv_nickname));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 如启动时：图片文件由原生图形解码
    public void pickedPhotoIsPreviewedAndUploadedAsTheNewAvatar() throws Exception {
        String token = loggedInUser().getPrivate_code();
        SettingActivity settings = settings(meTab());
        // Granting the storage and camera permissions up front lets the photo flow run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        settings.findViewById(R.id.rl_head_portrait).performClick();
        LinearLayout popup = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewWithTag("pick_photo").performClick();
        ShadowActivity.IntentForResult toPhoto = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AddPhotoActivity.class.getName(), toPhoto.intent.getComponent().getClassName());

        // 相册是设备的：把用户选中的图片交回给 AddPhotoActivity
        AddPhotoActivity addPhoto = Robolectric.buildActivity(AddPhotoActivity.class, toPhoto.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(addPhoto).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 48 by 36 PNG is written to the app's files dir and returned as the picked URI; the
        // width of 48 is what the preview check looks for.
        File picked = new File(settings.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            ImageIO.write(new BufferedImage(48, 36, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(addPhoto).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // AddPhotoActivity finishes once it receives the pick; its result code and intent then go
        // to Settings to complete the request Settings started.
        assertTrue(addPhoto.isFinishing());
        shadowOf(settings).receiveResult(toPhoto.intent, shadowOf(addPhoto).getResultCode(), shadowOf(addPhoto).getResultIntent());

        final ImageView preview = settings.findViewById(R.id.img_user_icon);
        // A bitmap 48 wide shows that the preview decoded the picked file, which needs the native
        // graphics mode set on this test.
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 48);
        waitFor(() -> ShadowToast.showedToast("头像上传成功"));
        String img = memberInfo(token).getImg();
        // The avatar URL is read back from the server; it must match the uploads path pattern and
        // serve at least one byte.
        assertTrue(img, img.matches("http://app\\.example/public/uploads/default/\\d+_\\d+\\.jpg"));
        try (InputStream in = new URL(img).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void clearingTheCacheLowersTheSizeShown() throws Exception {
        loggedInUser();
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache"))) {
            // 2 MiB of zeros in the cache dir makes the size label read in megabytes before
            // clearing.
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = settings(meTab());
        assertTrue(text(settings, R.id.tv_clear).endsWith("MB"));

        settings.findViewById(R.id.rl_clear).performClick();
        // Clearing is checked synchronously: right after the click the label must no longer be in
        // megabytes.
        assertFalse(text(settings, R.id.tv_clear).endsWith("MB"));
    }

    @Test
    public void updateCheckShowsTheNewVersionUntilCancelled() throws Exception {
        loggedInUser();
        MainActivity main = meTab();
        // The main screen's own check at start shows the first update dialog, so the one from
        // Settings is the second.
        waitFor(() -> updateDialogs().size() == 1); // 启动时的检查
        SettingActivity settings = settings(main);

        settings.findViewById(R.id.rl_current_version).performClick();
        waitFor(() -> updateDialogs().size() == 2);
        AlertDialog dialog = updateDialogs().get(1);
        assertEquals("1. 新增任务大厅\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        // The negative button cancels this version.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // 取消过的版本不再提示
        settings.findViewById(R.id.rl_current_version).performClick();
        // This check shows a progress dialog; once it closes, the count must still be 2 because no
        // new update dialog appeared.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(2, updateDialogs().size());
    }

    /**
     * Collects shown dialogs titled as the update prompt, in the order shown; ProgressDialog is
     * excluded because it is also an AlertDialog.
     */
    private static List<AlertDialog> updateDialogs() {
        List<AlertDialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && "新版本更新提示".equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                dialogs.add((AlertDialog) d);
            }
        }
        return dialogs;
    }

    /** 我的页的“设置” */
    private static SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.rl_setting).performClick();
        return opened(main, SettingActivity.class);
    }

    /** 点一行，在编辑框里输入，点确定 */
    private static Dialog edit(SettingActivity settings, int row, String content) {
        settings.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText(content);
        dialog.findViewById(R.id.tv_ok).performClick();
        return dialog;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
