package com.galnerel.vournally.common.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed. The touch is not consumed, so clicks still reach the view.
 */
public class ViewPressEffectHelper {

    private static final float PRESSED_ALPHA = 0.5f;

    public static void attach(View view) {
        view.setOnTouchListener(new PressTouchListener());
    }

    private static class PressTouchListener implements View.OnTouchListener {
        private float mAlpha = 1f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mAlpha = v.getAlpha();
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(mAlpha);
                    break;
            }
            return false;
        }
    }
}
