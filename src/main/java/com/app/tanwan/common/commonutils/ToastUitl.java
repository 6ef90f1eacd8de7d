/*
 * Shows a short toast through the application context, so no Activity is needed, but
 * BaseApplication.onCreate must have run.
 */
package com.app.tanwan.common.commonutils;

import android.widget.Toast;

import com.app.tanwan.common.baseapp.BaseApplication;

public class ToastUitl {
    /** 短时提示，使用应用 Context */
    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
