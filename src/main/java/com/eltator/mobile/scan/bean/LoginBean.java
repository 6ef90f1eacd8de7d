/*
 * Login reply parsed by Gson and passed between screens as a Serializable extra;
 * AppAccountControl.addAccount stores uid, uname, mobile, sessionid and safe from it.
 */
package com.eltator.mobile.scan.bean;

import java.io.Serializable;

/*登录结果：mobile 为 "0" 时没有密保手机；type 1 绑定本机，2 解绑本机，3 需要先输入手机号码*/
public class LoginBean implements Serializable {
    private String uid;
    private String uname;
    private String mobile;
    private String sessionid;
    /**
     * BindAppActivity treats 2 as unbind and any other value as bind.
     */
    private int type;
    private String safe;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSafe() {
        return safe;
    }
}
