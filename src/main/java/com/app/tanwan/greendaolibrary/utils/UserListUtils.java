/*
 * Shortcut to the UserList DAO in the shared session; it throws if GreenDaoManager.init has not
 * run.
 */
package com.app.tanwan.greendaolibrary.utils;

import com.app.tanwan.greendaolibrary.UserListDao;
import com.app.tanwan.greendaolibrary.manager.GreenDaoManager;

public class UserListUtils {
    public static UserListDao getUserDao() {
        return GreenDaoManager.getInstance().getmDaoSession().getUserListDao();
    }
}
