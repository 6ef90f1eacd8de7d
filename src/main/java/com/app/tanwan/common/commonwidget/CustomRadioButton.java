/*
 * Plain RadioButton subclass adding no behavior; the two-argument constructor lets it be inflated
 * from XML.
 */
package com.app.tanwan.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton {
    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
