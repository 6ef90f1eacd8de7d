/*
 * super.onCreate runs first so getAppContext is set, then the logger is tagged and the database
 * opened before any screen starts.
 */
package com.eltator.mobile.scan.app;

import com.app.tanwan.common.baseapp.BaseApplication;
import com.app.tanwan.greendaolibrary.manager.GreenDaoManager;
import com.orhanobut.logger.Logger;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.init("Security");
        //打开本地数据库
        GreenDaoManager.getInstance().init(this);
    }
}
