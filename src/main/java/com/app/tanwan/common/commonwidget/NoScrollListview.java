/*
 * ListView that replaces the height offered by its parent.
 */
package com.app.tanwan.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 显示全部行、自身不滚动的 ListView（放在可滚动的父布局中） */
public class NoScrollListview extends ListView {
    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted to fit; AT_MOST
        // then makes ListView add up every row's height.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
