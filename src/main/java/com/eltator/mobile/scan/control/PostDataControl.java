/*
 * Returns a fresh mutable map per call with action and the phone's seconds, without offset, for
 * callers to extend.
 */
package com.eltator.mobile.scan.control;

import com.app.tanwan.common.commonutils.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class PostDataControl {
    /*每个请求都带的参数：action 和时间戳*/
    public static Map<String, Object> getPostParams(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("time", DateUtils.getTime());
        return map;
    }
}
