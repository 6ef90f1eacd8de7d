/*
 * Plain ImageView subclass adding no behavior; the two-argument constructor lets it be inflated
 * from XML.
 */
package com.app.tanwan.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImage extends ImageView {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
