/*
 * Shared, mutable clock correction in seconds that getToken adds.
 */
package com.eltator.mobile.scan.app;

public class AppConstant {
    //手机时间与校准时间的差（秒），动态密码和时钟都加上它
    public static long offset = 0;
}
