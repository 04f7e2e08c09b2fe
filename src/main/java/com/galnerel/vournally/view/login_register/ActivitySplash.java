/*
 * Runs the startup steps and then sends the user either to the home screen or to the login screen.
 * onCreate schedules GCMNetworkService when Play services is available, counts this launch in
 * "setting_notice", and asks for any missing runtime permissions. setupData then runs at once if
 * nothing was missing, or from onRequestPermissionsResult once every requested permission is
 * granted. setupData seeds the moods once and waits 1.5 s before routing on the Firebase user and
 * the cached profile. The data-load view interface is implemented only so a presenter can be bound
 * to this activity.
 */
package com.galnerel.vournally.view.login_register;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.PermissionUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.service.GCMNetworkService;
import com.galnerel.vournally.view.common.BaseActivity;
import com.galnerel.vournally.view.common.IPopupDialogListener;
import com.galnerel.vournally.view.common.PopUpDialogFragment;
import com.galnerel.vournally.view.home.ActivityHome;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ActivitySplash extends BaseActivity implements ILoginRegisterDataLoadView {

  /**
   * Matched in onRequestPermissionsResult so results of other requests are ignored.
   */
  private static final int REQUEST_CODE_PERMISSION = 1001;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before setContentView, because a window feature cannot be requested after content
    // is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Lets the window extend past the screen edges, so the splash can draw under the system bars.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    setContentView(R.layout.activity_splash);
    // Any result other than SUCCESS skips scheduling the background service for this launch.
    if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS){
      GCMNetworkService.scheduleRepeat(this);
    }

    // Goes up once per splash creation: for example, a stored 2 becomes 3.
    int settingNoticeCount = SharePrefUtils
        .getIntValue(this, "vournally_prefs", "setting_notice");
    settingNoticeCount += 1;
    SharePrefUtils
        .putIntValue(this, "vournally_prefs", "setting_notice",
            settingNoticeCount);

    // When a request was started, setupData waits for the permission result callback.
    boolean requesting = requestNeededPermissions();
    if (!requesting) {
      setupData();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_CODE_PERMISSION) {
      // One denial is enough to block startup. If grantResults is empty, the loop finds no denial
      // and setupData runs.
      boolean notGranted = false;
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          notGranted = true;
          break;
        }
      }
      if (notGranted) {
        // The positive button closes the splash. The negative button only dismisses the dialog, so
        // setupData does not run.
        showDialog(PopUpDialogFragment.Type.WARNING, 0, getString(R.string.notice),
            getString(R.string.vournally_cannot_run_without_your_permission),
            new IPopupDialogListener() {
              @Override
              public void clickPositiveText(int id) {
                finish();
              }

              @Override
              public void clickNegativeText(int id) {

              }
            });
      } else {
        setupData();
      }
    }
  }

  /**
   * Requests the permissions that are not granted yet.
   *
   * @return true if a permission request was started
   */
  private boolean requestNeededPermissions() {
    int cameraPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
    int audioPermission = PermissionChecker
        .checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
    int writeExternalStoragePermission = PermissionChecker
        .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int readExternalStoragePermission = PermissionChecker
        .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    int accessLocationPermission = PermissionChecker
        .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);


    // Only permissions not yet granted are requested, in this fixed order.
    List<String> listPermission = new ArrayList<>();
    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
      listPermission.add(Manifest.permission.CAMERA);
    }
    if (audioPermission != PackageManager.PERMISSION_GRANTED) {
      listPermission.add(Manifest.permission.RECORD_AUDIO);
    }
    if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
      listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
      listPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    if (accessLocationPermission != PackageManager.PERMISSION_GRANTED) {
      listPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    AppLog.d("Vournally", "permissions size:" + listPermission.size());
    // Returns true only when a request was actually sent.
    if(listPermission.size() > 0){
      PermissionUtils
          .requestMultiPermissions(this, listPermission.toArray(new String[listPermission.size()]),
              REQUEST_CODE_PERMISSION);
      return true;
    }
    return false;
  }

  private void setupData() {
    // Guarded by the "setup_moods_2" flag, so initMoods runs once per install rather than on every
    // launch.
    boolean isSetupMoods = SharePrefUtils
        .getBooleanValue(this, "vournally_prefs", "setup_moods_2");
    if (!isSetupMoods) {
      MoodDBRepository.initMoods(this);
      SharePrefUtils
          .putBooleanValue(this, "vournally_prefs", "setup_moods_2", true);
    }

    // The no-argument Handler posts to this thread's looper, which is the main thread here, after
    // 1500 ms.
    new Handler().postDelayed(() -> {
      // Back during the delay closed the app; it is not reopened.
      if (isFinishing()) return;
      FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
      String json = new CacheStoreImpl(ActivitySplash.this)
          .getJsonData("user_profile");
      LocalUserModel userModel = null;
      // A null or empty cache leaves userModel null, which routes to login.
      if (!TextUtils.isEmpty(json)) {
        userModel = new Gson().fromJson(json, LocalUserModel.class);
      }

      AppLog.d("Vournally", "currentUser:" + currentUser + ",userModel:" + userModel);
      // Both a signed-in Firebase user and a cached profile are needed, otherwise the login screen
      // opens.
      if (currentUser != null && userModel != null) {
        // move to home screen
        LoginRegisterPresenter presenter = new LoginRegisterPresenter(this);
        presenter.bindView(this);
        presenter.requestData(userModel);
        startActivity(ActivityHome.createIntent(ActivitySplash.this));
        finish();
      } else {
        // move to login screen
        startActivity(ActivityLoginRegister.createIntent(ActivitySplash.this));
        finish();
      }
    }, 1500);
  }

  /**
   * These callbacks are left empty: the splash shows no loading state and ignores presenter
   * results.
   */
  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onRequestDataResult(Boolean isSuccess) {

  }

  @Override
  public void onValidateUserResult(CloudUserModel cloudUserModel) {

  }
}
