/*
 * Switches among fragments registered by tag in one container. It hides the current fragment and
 * shows the chosen one, adding it under its tag the first time it is shown. put must be called for
 * a tag before show uses it.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 在同一个容器中切换显示Fragment：首次显示时添加，切换时隐藏当前的
 */
public class UIFragmentManager {

    private int containerId;
    private FragmentManager fragmentManager;
    private Map<String, Fragment> fragments = new HashMap<String, Fragment>();
    private Fragment currentFragment;

    public UIFragmentManager(Context context, int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    public void put(String tag, Fragment fragment) {
        fragments.put(tag, fragment);
    }

    public void show(String tag) {
        Fragment fragment = fragments.get(tag);
        // Showing the fragment that is already current starts no transaction.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        transaction.commit();
        // Updated at once, although commit schedules the transaction to run later on the main
        // thread.
        currentFragment = fragment;
    }
}
