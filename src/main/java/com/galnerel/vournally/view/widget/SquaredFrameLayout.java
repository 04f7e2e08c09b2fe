/*
 * Frame layout whose measuring reuses the width constraint for the height, with only the
 * XML-attribute constructor.
 */
package com.galnerel.vournally.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide.
 */
public class SquaredFrameLayout extends FrameLayout {

    public SquaredFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so an exact width of 300 px is measured as
        // 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
