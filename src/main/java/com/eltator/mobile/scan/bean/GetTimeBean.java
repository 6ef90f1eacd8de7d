/*
 * Reply read as BaseData with Long data.
 */
package com.eltator.mobile.scan.bean;

import com.app.tanwan.common.commonutils.DateUtils;

/*服务器时间（秒）*/
public class GetTimeBean extends BaseData<Long> {

    //服务器时间减去手机时间（秒）
    public long getOffset() {
        // Example: data 1030 with the phone at 1000 gives 30.
        return getData() - Long.valueOf(DateUtils.getTime());
    }
}
