/*
 * Keeps a process-wide stack of live activities, pushed by BaseActivity.onCreate and removed in
 * its onDestroy, so any code can ask for the activity most recently created that still exists.
 */
package cn.lorvitro.library.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈，销毁时出栈
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * synchronized so that two threads calling this first cannot each create an instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        // Removes the first matching entry wherever it sits, not only the top, since activities
        // can be destroyed out of order.
        activityStack.remove(activity);
    }

    /**
     * 获取当前Activity（栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // The last element added is the most recently created activity still alive; an empty stack
        // gives null.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
