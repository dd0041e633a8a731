package cn.lorvitro.library.base;

import android.view.View;

import butterknife.Unbinder;

/** Written by hand like the app's bindings: binds TestActivity.content. */
public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity_ViewBinding(TestActivity target, View source) {
        // Same id that TestActivity.initContentView gives its content view.
        target.content = source.findViewById(android.R.id.custom);
    }

    /**
     * Nothing to release: this binding holds no listeners.
     */
    @Override
    public void unbind() {
    }
}
