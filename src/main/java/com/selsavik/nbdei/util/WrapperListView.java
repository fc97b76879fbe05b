/*
 * A ListView that measures to the full height of its content, for use inside a ScrollView.
 */
package com.selsavik.nbdei.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在ScrollView中返回自适应内容的高度。
 */
public class WrapperListView extends ListView {
    public WrapperListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode occupies the top two bits of a MeasureSpec, so the size must fit in 30 bits.
        // AT_MOST with this large size lets the ListView measure every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
