/*
 * Application entry point that, when the process starts, initializes the MobSDK, LionSDK and Umeng
 * analytics libraries. It also makes sure a Lktt folder exists at the external storage root,
 * installs the library crash handler with the application context, and sets analytics page
 * tracking to manual legacy mode.
 */
package com.lanrelia.news.luekantoutiao;

import android.os.Environment;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.utils.CrashHandler;

import com.check.ox.sdk.LionSDK;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

public class LkttApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        MobSDK.init(this);

        String SDPATH = Environment.getExternalStorageDirectory() + "/Lktt/";
        makeDir(SDPATH);
        CrashHandler.getInstance().init(getApplicationContext());

        LionSDK.init(this);

        String notify = "";
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,notify);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Returns true when the path is already a directory or mkdirs created it along with any
     * missing parents. Returns false when creation fails or the path is an existing file.
     */
    private boolean makeDir(String filePath) {
        File file = new File(filePath);
        if (!file.isDirectory()) {//如果不是目录
            return file.mkdirs();//创建目录
        }
        return true;

    }
}
