package com.galnerel.vournally.data.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SharePrefUtils {

    private static SharedPreferences getPrefs(Context context, String prefFile) {
        return context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(Context context, String prefFile, String key) {
        return getBooleanValue(context, prefFile, key, false);
    }

    public static boolean getBooleanValue(Context context, String prefFile, String key, boolean defaultValue) {
        return getPrefs(context, prefFile).getBoolean(key, defaultValue);
    }

    public static void putBooleanValue(Context context, String prefFile, String key, boolean value) {
        getPrefs(context, prefFile).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(Context context, String prefFile, String key) {
        return getPrefs(context, prefFile).getInt(key, 0);
    }

    public static void putIntValue(Context context, String prefFile, String key, int value) {
        getPrefs(context, prefFile).edit().putInt(key, value).apply();
    }

    public static long getLongValue(Context context, String prefFile, String key) {
        return getPrefs(context, prefFile).getLong(key, 0);
    }

    public static void putLongValue(Context context, String prefFile, String key, long value) {
        getPrefs(context, prefFile).edit().putLong(key, value).apply();
    }

    public static String getStringValue(Context context, String prefFile, String key) {
        return getPrefs(context, prefFile).getString(key, "");
    }

    public static ArrayList<String> getStringSetValue(Context context, String prefFile, String key) {
        Set<String> values = getPrefs(context, prefFile).getStringSet(key, new HashSet<>());
        return new ArrayList<>(values);
    }

    public static void putStringSetValue(Context context, String prefFile, String key, ArrayList<String> values) {
        getPrefs(context, prefFile).edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public static void removeKey(Context context, String prefFile, String key) {
        getPrefs(context, prefFile).edit().remove(key).apply();
    }
}
