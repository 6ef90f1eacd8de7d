/*
 * Keeps the running Application in a static field set in onCreate, so getAppContext returns null
 * until that has run.
 */
package com.app.tanwan.common.baseapp;

import android.app.Application;
import android.content.Context;

/** 保存应用实例，供无 Context 的工具类使用 */
public class BaseApplication extends Application {
    private static BaseApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static Context getAppContext() {
        return sApp;
    }
}
