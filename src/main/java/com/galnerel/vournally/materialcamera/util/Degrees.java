/*
 * Maps the default display's current rotation to the matching fixed ActivityInfo screen
 * orientation constant.
 */
package com.galnerel.vournally.materialcamera.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

public class Degrees {

    /**
     * Returns the ActivityInfo screen orientation that matches the current display rotation.
     */
    public static int getActivityOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            default:
                // ROTATION_0, and any value not listed above, lands here as portrait.
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
