/*
 * Runs the app's cold start once against a live server. It logs a fresh user in through
 * ServerSteps, builds MainActivity from the package's launch intent, and waits until the feed, the
 * update dialog and the tab ad image have arrived. It then prints the visible texts, the dialog
 * and the server's coin balance, and saves a drawing of the screen.
 */
package com.lanrelia.news.luekantoutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;
import com.lanrelia.news.luekantoutiao.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.lorvitro.library.entitys.LoginUserReturn;

/**
 * The start (README): `mvn -o -q test -Dtest=AppStart`. Starts the app as its launcher does (LkttApplication,
 * then MainActivity) against the news server that the tests' JVM brings up, for a user who has logged in
 * before; waits for the first answers, prints the text the screen shows and saves a screenshot to
 * target/start.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // This must come before the activity is built, because it stores the token and
        // BaseApplication's login user, so the screen starts with a login already in place.
        LoginUserReturn.BaseLoginUser user = ServerSteps.loggedInUser();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final RecyclerView articles = activity.findViewById(R.id.rcv_article_list);
        final ImageView tabAd = activity.findViewById(R.id.img_main_ad);
        // waitFor idles the main looper and rechecks this condition every 50 ms for up to 200
        // rounds; the ad check waits for a bitmap 160 pixels wide in the tab image.
        ServerSteps.waitFor(() -> articles.getAdapter().getItemCount() > 0 && MainActivityTest.updateDialog() != null
                && ((BitmapDrawable) tabAd.getDrawable()).getBitmap().getWidth() == 160);

        System.out.println("==== " + app.getClass().getSimpleName() + " → " + activity.getClass().getSimpleName()
                + "，用户 " + user.getUser_name());
        StringBuilder text = new StringBuilder();
        texts(activity.getWindow().getDecorView(), text);
        System.out.println(text);
        ShadowAlertDialog dialog = shadowOf(MainActivityTest.updateDialog());
        System.out.println("==== 对话框 " + dialog.getTitle() + "\n" + dialog.getMessage());
        // 每日登录奖励：服务器上这个用户的金币
        String[] coins = new String[1];
        // A one-element array lets the lambda keep the last balance it fetched, and the poll stops
        // once the server reports something other than 0.
        ServerSteps.waitFor(() -> !"0".equals(coins[0] = ServerSteps.post(Api.Yaoqing.getMyjinbi, "token", user.getPrivate_code()).get("jinbi").getAsString()));
        System.out.println("==== 服务器：每日登录后金币 " + coins[0]);

        View screen = activity.getWindow().getDecorView();
        // With the configured w360dp-h640dp at xhdpi (2×), the screen is 720×1280 pixels, and
        // NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== 截图 " + file.getAbsolutePath());
    }

    /**
     * A depth-first walk that appends each non-empty TextView's text on its own line. isShown is
     * false when the view or any ancestor is hidden, so a hidden group's whole subtree is skipped.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
