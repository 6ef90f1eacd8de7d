/*
 * Phone-side identity helpers: a serial of random digits kept through SPUtils, and the installed
 * version name.
 */
package com.eltator.mobile.scan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.SecureRandom;

public class GetPhoneInfoUtils {

    /*本机序列号：首次使用时生成20位随机数字并保存，作为手机标识发给服务器，也是动态密码的密钥*/
    public static synchronized String getDeviceParams(Context context) {
        // A missing key reads as the empty default, which triggers generation. synchronized stops
        // two first callers from creating different serials.
        String serial = SPUtils.get(context, "serial_number", "").toString();
        if (serial.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            // Each of the 20 draws is 0 to 9, so a serial can begin with 0 and must stay a string.
            for (int i = 0; i < 20; i++) {
                sb.append(random.nextInt(10));
            }
            serial = sb.toString();
            SPUtils.put(context, "serial_number", serial);
        }
        return serial;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name when the package can't be found.
            return "";
        }
    }
}
