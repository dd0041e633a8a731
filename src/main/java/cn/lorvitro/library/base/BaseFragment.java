/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout, binds views with
 * ButterKnife, then calls initView and initListener. onDestroyView unregisters from EventBus.
 * Progress dialogs are passed to the host activity's shared dialog when the host is a
 * BaseActivity, and user data is read from SharedPreferences on every call.
 */
package cn.lorvitro.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：加载布局、绑定控件，再初始化控件和监听；进度框由所在的BaseActivity显示
 */
public abstract class BaseFragment extends Fragment {

    protected View layoutView;
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        layoutView = inflater.inflate(getLayoutRes(), container, false);
        context = getActivity();
        // Binding must happen after inflation and before initView, which expects bound fields.
        ButterKnife.bind(this, layoutView);
        initView();
        initListener();
        return layoutView;
    }

    /** 布局资源id */
    public abstract int getLayoutRes();

    /** 初始化控件 */
    public abstract void initView();

    /** 设置监听 */
    public abstract void initListener();

    @Override
    public void onDestroyView() {
        // The subscription ends with the view, not the fragment, so a fragment whose view is
        // recreated from the back stack has to call registerEvent again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        // Shows the host's dialog with an empty message.
        showProgress("");
    }

    public void showProgress(String msg) {
        // When the host is not a BaseActivity, nothing is shown and no error is raised.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(msg);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    public String getUserToken() {
        return new SharedPreferencePersonUtil(getActivity()).getUserToken();
    }

    public String getUserId() {
        return new SharedPreferencePersonUtil(getActivity()).getPersonUserId();
    }

    /**
     * 注册EventBus，销毁视图时注销
     */
    public void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
