/*
 * Generic reply envelope with no setters; Gson fills the private fields by reflection.
 */
package com.eltator.mobile.scan.bean;

import java.io.Serializable;

/*服务器返回数据：ret 为 1 时成功，否则 msg 为失败原因*/
public class BaseData<T> implements Serializable {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
