package com.galnerel.vournally.common.utils;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    public static void requestMultiPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
