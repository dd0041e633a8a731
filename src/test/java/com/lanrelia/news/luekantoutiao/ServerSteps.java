package com.lanrelia.news.luekantoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrelia.news.luekantoutiao.app.Api;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.ui.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

/**
 * Steps the job tests share: waiting for the news server's answers on the main looper, and the user's own
 * steps that happen outside the app (reading the SMS code, having an account).
 */
public final class ServerSteps {
    /**
     * One generator for all calls, so numbers made close together in time differ.
     */
    private static final Random RANDOM = new Random();

    private ServerSteps() {
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds with 50 ms sleeps: about 10 s plus the time spent idling.
        for (int i = 0; i < 200; i++) {
            // Idles before checking, so answers already queued count on the first round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen did not show the server's answer in time");
    }

    /** A mobile number that no account has yet (the server keeps its users while the tests run). */
    public static String newMobile() {
        // 10000000 plus 0..89999999 always has 8 digits, giving an 11-digit number from
        // 13910000000 to 13999999999.
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** Posts a form to the news server; key and value alternate. Returns the JSON answer. */
    public static JsonObject post(String url, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Only values are URL-encoded, so keys must already be form-safe; an odd count throws
            // on the last key.
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // A status of 400 or above makes getInputStream throw, so server errors fail the caller.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return new Gson().fromJson(answer.toString("UTF-8"), JsonObject.class);
    }

    /**
     * The SMS code the server sent to this mobile, read as the phone's owner reads it: the server prints each SMS
     * to its output (target/news-server.log), not into its answer. It sends the same one again for ten minutes.
     */
    public static String smsCode(String mobile, String purpose) throws Exception {
        // Asks for the code first, so the log has a line for it.
        post(Api.Login.getCode, "mobile", mobile, "type", purpose);
        String code = null;
        // Reads the whole log each time, and the last matching line wins; returns null if none
        // matches. ISO-8859-1 decodes any byte, and only the ASCII prefix and code are compared.
        for (String line : new String(Files.readAllBytes(Paths.get("target", "news-server.log")), StandardCharsets.ISO_8859_1).split("\n")) {
            if (line.startsWith("[news-server] SMS to " + mobile + " ")) {
                // The code is the last space-separated word of the line.
                code = line.substring(line.lastIndexOf(' ') + 1).trim();
            }
        }
        return code;
    }

    /** A new account registered with this password; returns its mobile. */
    public static String registeredMobile(String password) throws Exception {
        String mobile = newMobile();
        post(Api.Login.reg, "mobile", mobile, "password", password, "code", smsCode(mobile, "注册"));
        return mobile;
    }

    /** n new accounts enter the master's invite code (his member id): the server pays the master 300 coins for each. */
    public static void apprentices(String masterId, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            String mobile = newMobile();
            JsonObject login = post(Api.Login.login, "mobile", mobile, "code", smsCode(mobile, "login"));
            // The new account's token is data.private_code in the login answer.
            post(Api.Person.setYaoqingma, "token", login.getAsJsonObject("data").get("private_code").getAsString(), "yaoqingma", masterId);
        }
    }

    /**
     * A new account, logged in: kept where LoginActivity keeps a login (the token, and the user in
     * BaseApplication). Returns the login's user data.
     */
    public static LoginUserReturn.BaseLoginUser loggedInUser() throws Exception {
        // 之前测试的界面不会被销毁，仍订阅着进程里唯一的 EventBus：换一个新的，免得它们应答本测试的事件
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing defaultInstance makes the next EventBus.getDefault() build a new bus.
        bus.set(null, null);
        String mobile = newMobile();
        JsonObject answer = post(Api.Login.login, "mobile", mobile, "code", smsCode(mobile, "login"));
        LoginUserReturn.BaseLoginUser user = new Gson().fromJson(answer.get("data"), LoginUserReturn.BaseLoginUser.class);
        // The mobile is set from the one sent with the login, not read from the answer.
        user.setMobile(mobile);
        // Kept in both places LoginActivity keeps a login; private_code is the token.
        BaseApplication.getInstance().setLoginInfo(user);
        new SharedPreferencePersonUtil(BaseApplication.getInstance()).setUserToken(user.getPrivate_code());
        return user;
    }

    /** The member info of the account with this token, as the Me tab gets it (the extra the member screens take). */
    public static MemberInfoReturn.RetBean memberInfo(String token) throws Exception {
        return new Gson().fromJson(post(Api.Person.getMemberInfo, "token", token), MemberInfoReturn.class).getRet();
    }

    /** The app started from its launcher with the Me tab shown, once the tab shows the logged-in user. */
    public static MainActivity meTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_person).performClick();
        // tv_nickname may not be in the view tree until the Me tab is built, hence the null check.
        waitFor(() -> main.findViewById(R.id.tv_nickname) != null && ((TextView) main.findViewById(R.id.tv_nickname)).length() > 0);
        return main;
    }

    /** The next screen started (from this one), created and shown as the system does. */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if a different screen was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the app, waits for the home feed (推荐) and taps its card at this position: the screen that asks to open. */
    public static Intent tapFeedCard(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView feed = main.findViewById(R.id.rcv_article_list);
        waitFor(() -> feed.getAdapter().getItemCount() > position);
        // Scroll and lay out first: findViewHolderForAdapterPosition returns null for a card that
        // is not laid out.
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent the tap started, not a created screen; null if the tap started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The user's coin details (金币明细) as the server keeps them, newest first: what each entry was for. */
    public static List<String> coinEntries(String token) throws Exception {
        List<String> entries = new ArrayList<>();
        // Only the first page of type "1" is read.
        for (JsonElement e : post(Api.Person.getMingxi, "token", token, "type", "1", "page", "1").getAsJsonArray("data")) {
            entries.add(e.getAsJsonObject().get("content").getAsString());
        }
        return entries;
    }
}
