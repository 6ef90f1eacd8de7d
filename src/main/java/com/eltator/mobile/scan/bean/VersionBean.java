/*
 * Version check data with the newest versionCode and its url, set by Gson.
 */
package com.eltator.mobile.scan.bean;

/*最新版本*/
public class VersionBean {
    private int versionCode;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }
}
