/*
 * Unbind reply data holding only uname, set by Gson.
 */
package com.eltator.mobile.scan.bean;

import java.io.Serializable;

/*解绑结果*/
public class UnbindAppBean implements Serializable {
    private String uname;
}
