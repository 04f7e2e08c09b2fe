/*
 * Stores JSON strings in one SharedPreferences file per key, with an optional expiry time in
 * milliseconds kept beside the data. put writes both values and getJsonData reads the data back.
 * isExpired checks the stored expiry against the current clock. isCached and clearCache look for
 * the backing XML file under the app's data directory.
 */
package com.galnerel.vournally.data.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.galnerel.vournally.common.log.AppLog;

import java.io.File;

public abstract class Cache {

  private Context mContext;

  /**
   * Leaves the context null, so every method needs an instance built with the Context constructor
   * instead.
   */
  public Cache() {
  }

  public Cache(Context context) {
    mContext = context;

  }

  private static final String KEY_EXPIRATION_TIME = "key_expiration_time";
  private static final String KEY_JSON_DATA = "key_json_data";

  public boolean isCached(String key) {

    try {
      PackageManager packageManager = mContext.getPackageManager();
      if (packageManager == null) {
        return false;
      }

      String packageName = mContext.getPackageName();
      // Builds the path where Android keeps the preferences file named by the key, so the result
      // reports whether that file exists on disk.
      String sharePrefFile =
          packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir + "/shared_prefs/" + key + ".xml";
      File file = new File(sharePrefFile);
      if (file.exists()) {
        return true;
      }
    } catch (final PackageManager.NameNotFoundException e) {
      AppLog.e("Vournally", e.getMessage());
    }

    return false;
  }

  public boolean isExpired(String key) {
    final SharedPreferences preferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
    // A key with no stored expiry reads 0 and so always counts as expired.
    final long time = preferences.getLong(KEY_EXPIRATION_TIME, 0);
    if (time < System.currentTimeMillis()) {
      return true;
    }
    return false;
  }

  public void put(String key, String jsonObject, long expirationTime) {
    final SharedPreferences preferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // An expirationTime of 0 or less writes no expiry and leaves any earlier one in place. If none
    // was ever written, isExpired reports true.
    if (expirationTime > 0) {
      editor.putLong(KEY_EXPIRATION_TIME, expirationTime);
    }

    editor.putString(KEY_JSON_DATA, jsonObject);
    // apply saves to disk asynchronously, so the file that isCached looks for may appear after
    // this returns.
    editor.apply();
  }

  public void put(String key, String jsonObject) {
    put(key, jsonObject, 0);
  }

  public String getJsonData(String key) {
    return SharePrefUtils.getStringValue(mContext, key, KEY_JSON_DATA);
  }

  /**
   * Clear a share preference
   *
   * @param name share preference name
   */
  public boolean clearCache(String name) {
    // Empties the loaded values, then deletes the backing XML file. Returns true only if it existed
    // and was deleted.
    AppLog.d("Clear cache: " + name);
    try {
      PackageManager packageManager = mContext.getPackageManager();
      if (packageManager == null) {
        return false;
      }
      String packageName = mContext.getPackageName();
      String sharePrefFile =
          packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir + "/shared_prefs/" + name + ".xml";
      File file = new File(sharePrefFile);
      if (file.exists()) {
        AppLog.d("Vournally", "Delete [share pref file] = " + sharePrefFile);
        mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        return file.delete();
      }
    } catch (final PackageManager.NameNotFoundException e) {
      AppLog.e("Vournally", e.getMessage());
    }
    return false;
  }
}
