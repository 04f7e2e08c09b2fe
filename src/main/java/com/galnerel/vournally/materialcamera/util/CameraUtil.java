/*
 * Static helpers that format a recording time as text and detect a Chromium build.
 */
package com.galnerel.vournally.materialcamera.util;

import android.os.Build;

import java.util.Locale;

public class CameraUtil {

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getDurationString(long millis) {
        // Whole seconds only. 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, formatted as
        // "1:02:05"; 65000 ms gives "01:05".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static boolean isChromium() {
        // Locale.US keeps the lowercasing independent of the device language.
        return Build.BRAND.toLowerCase(Locale.US).contains("chromium")
                || Build.MODEL.toLowerCase(Locale.US).contains("chromium");
    }
}
