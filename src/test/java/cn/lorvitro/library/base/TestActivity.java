/*
 * Lets tests watch BaseActivity's template run: each hook appends its name to calls in the order
 * BaseActivity invokes them, and String events reaching the @Subscribe method are appended to
 * events.
 */
package cn.lorvitro.library.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import cn.lorvitro.library.app.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/** A bare BaseActivity for tests: records its template calls and the events it gets. */
public class TestActivity extends BaseActivity {
    public final List<String> calls = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    public Activity currentInInitView;
    public View content;
    public View contentInInitView;

    @Override
    public void initContentView() {
        calls.add("initContentView");
        // The id set here is the one TestActivity_ViewBinding looks up to fill content, so content
        // stays null if no binding ran against this layout.
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
    }

    @Override
    public void initView() {
        calls.add("initView");
        // These snapshots show whether AppManager already reported this screen as current, and
        // whether content was already bound, when initView ran.
        currentInInitView = AppManager.getAppManager().currentActivity();
        contentInInitView = content;
    }

    @Override
    public void initListener() {
        calls.add("initListener");
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }
}
