package com.galnerel.vournally.view.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font from assets once and shares it between the custom font widgets.
 */
class FontCache {

    private static final Map<String, Typeface> sFonts = new HashMap<>();

    static Typeface get(Context context, String path) {
        Typeface typeface = sFonts.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            sFonts.put(path, typeface);
        }
        return typeface;
    }
}
