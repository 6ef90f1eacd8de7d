/*
 * Owns the single greenDAO helper and session for the database file; init replaces both, and
 * getmDaoSession returns null until init has run.
 */
package com.app.tanwan.greendaolibrary.manager;

import android.content.Context;

import com.app.tanwan.greendaolibrary.DaoMaster;
import com.app.tanwan.greendaolibrary.DaoSession;

/** 数据库入口：Application 启动时 init，之后取 getmDaoSession() */
public class GreenDaoManager {
    private static final String DB_NAME = "tanwan.db";
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();

    private DaoMaster.DevOpenHelper mHelper;
    /**
     * volatile lets the unsynchronized getmDaoSession see the session written by init.
     */
    private volatile DaoSession mDaoSession;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    /** 每次调用都重新打开数据库（测试中每个用例都有新的 Application） */
    public synchronized void init(Context context) {
        // The application context keeps the helper from holding an Activity; the fallback covers a
        // null result.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = new DaoMaster.DevOpenHelper(app, DB_NAME);
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
