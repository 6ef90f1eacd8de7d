/*
 * Stores the bound account in preferences through SPUtils, mirrors it as a UserList row in
 * greenDAO, and computes the time-based code from the stored serial number. The uid preference
 * marks the current account: addAccount sets it, unBindApp blanks it, isHaveAccont tests it.
 */
package com.eltator.mobile.scan.control;

import android.content.Context;
import android.text.TextUtils;

import com.app.tanwan.common.baseapp.BaseApplication;
import com.app.tanwan.common.commonutils.DateUtils;
import com.app.tanwan.greendaolibrary.UserList;
import com.app.tanwan.greendaolibrary.UserListDao;
import com.app.tanwan.greendaolibrary.utils.UserListUtils;
import com.eltator.mobile.scan.app.AppConstant;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.utils.SPUtils;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/*本机绑定的账号*/
public class AppAccountControl {
    /**
     * unBindApp blanks exactly these keys, so a new stored field must be added here too.
     */
    private static final String[] ACCOUNT_KEYS = {"uid", "Uname", "mobile", "sessionid", "safe"};

    /*绑定成功的账号设为当前账号并存入数据库*/
    public static void addAccount(Context context, LoginBean loginBean) {
        SPUtils.put(context, "uid", loginBean.getUid());
        SPUtils.put(context, "Uname", loginBean.getUname());
        SPUtils.put(context, "mobile", loginBean.getMobile());
        SPUtils.put(context, "sessionid", loginBean.getSessionid());
        SPUtils.put(context, "safe", loginBean.getSafe());
        // Deleting rows with this uid first keeps one row per account when it is bound again.
        deleteAccount(loginBean.getUid());
        UserListUtils.getUserDao().insert(new UserList(null, loginBean.getUid(), loginBean.getUname(), loginBean.getMobile(), loginBean.getSafe()));
    }

    /*当前账号从本机移除*/
    public static void unBindApp(Context context) {
        // The uid is read before the keys are blanked, as the delete needs it; blanking to "" is
        // what makes isHaveAccont false.
        deleteAccount(SPUtils.get(context, "uid", "").toString());
        for (String key : ACCOUNT_KEYS) {
            SPUtils.put(context, key, "");
        }
    }

    private static void deleteAccount(String uid) {
        UserListUtils.getUserDao().queryBuilder().where(UserListDao.Properties.Uid.eq(uid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static boolean isHaveAccont() {
        return !TextUtils.isEmpty(SPUtils.get(BaseApplication.getAppContext(), "uid", "").toString());
    }

    /*动态密码：TOTP（RFC 6238，HMAC-SHA1，30秒，6位），密钥为本机序列号，时间加上校准偏移；没有序列号时为空*/
    public static String getToken() {
        String serial = SPUtils.get(BaseApplication.getAppContext(), "serial_number", "").toString();
        if (TextUtils.isEmpty(serial)) {
            return "";
        }
        // Example: 95 seconds with offset 0 gives counter 3, as does every second from 90 to 119.
        long counter = (Long.valueOf(DateUtils.getTime()) + AppConstant.offset) / 30;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(serial.getBytes(), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            // The low four bits of the last byte give a start of 0 to 15, so the four bytes read
            // stay inside the 20-byte result; 0x7f clears the sign bit so code is not negative.
            int i = hash[hash.length - 1] & 0xf;
            int code = (hash[i] & 0x7f) << 24 | (hash[i + 1] & 0xff) << 16 | (hash[i + 2] & 0xff) << 8 | (hash[i + 3] & 0xff);
            // Zeros are padded, e.g. 4821 becomes "004821".
            return String.format(Locale.US, "%06d", code % 1000000);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
