/*
 * A Dialog whose content is a layout inflated on request. getV exposes that view so callers can
 * find its children and set their listeners.
 */
package com.eltator.mobile.scan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/*显示传入布局的对话框*/
public class CustomDialog extends Dialog {
    private View v;

    public CustomDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public void addView(int layoutId) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        v = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(v);
    }

    public View getV() {
        return v;
    }
}
