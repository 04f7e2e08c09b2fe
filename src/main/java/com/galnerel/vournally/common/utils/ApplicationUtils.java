package com.galnerel.vournally.common.utils;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class ApplicationUtils {

    /**
     * Reads the asset "folder/name.json". Null when it can't be read.
     */
    public static String getJSONData(Context context, String folder, String name) {
        try {
            return FileUtils.readStream(context.getAssets().open(folder + "/" + name + ".json"));
        } catch (IOException e) {
            AppLog.e("Vournally", "getJSONData:" + e.getMessage());
        }
        return null;
    }

    /**
     * Goes through Gson, so the JSON keys are the model's @SerializedName names.
     */
    public static JSONObject makeJsonObject(LocalUserModel userModel) {
        try {
            return new JSONObject(new Gson().toJson(userModel));
        } catch (JSONException e) {
            AppLog.e("Vournally", "makeJsonObject:" + e.getMessage());
        }
        return new JSONObject();
    }

    public static int resolveColor(Context context, @AttrRes int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /**
     * Counts the calls and returns true on every NUMBER_TO_SHOW_INTERSTITIAL_ADS-th one.
     */
    public static boolean shouldShowInterstitialAds(Context context) {
        int count = SharePrefUtils.getIntValue(context, AppConstants.Prefs.DEFAULT_FILE,
                AppConstants.Prefs.KEY_COUNT_TO_SHOW_INTERSTITIAL_ADS) + 1;
        if (count >= AppConstants.NUMBER_TO_SHOW_INTERSTITIAL_ADS) {
            count = 0;
        }
        SharePrefUtils.putIntValue(context, AppConstants.Prefs.DEFAULT_FILE,
                AppConstants.Prefs.KEY_COUNT_TO_SHOW_INTERSTITIAL_ADS, count);
        return count == 0;
    }
}
