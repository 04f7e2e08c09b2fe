/*
 * Text view that, when built from XML, swaps its typeface for the regular Roboto asset font
 * obtained from FontCache.get.
 */
package com.galnerel.vournally.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoRegularTextView extends AppCompatTextView {

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // isInEditMode is true in layout-editor previews, where the asset font is not loaded.
        if (!isInEditMode()) {
            setTypeface(FontCache.get(getContext(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
