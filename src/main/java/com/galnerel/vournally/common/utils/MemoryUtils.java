package com.galnerel.vournally.common.utils;

import android.os.Environment;

public class MemoryUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Free space on shared storage, formatted for display, e.g. "12.3 GB".
     */
    public static String getAvailableExternalMemorySize() {
        long size = Environment.getExternalStorageDirectory().getUsableSpace();
        return formatSize(size);
    }

    private static String formatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format("%.1f %s", value, UNITS[unit]);
    }
}
