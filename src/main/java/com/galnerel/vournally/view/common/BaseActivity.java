/*
 * Base for the app's activities. It applies the stored colour theme, owns a loading ProgressDialog
 * and a video-progress dialog, opens the video recorder, shows popup and upgrade dialogs, and
 * tracks purchases. onCreate creates a BillingManager with an UpdateListener. onPurchasesUpdated
 * sets the purchase flags read by the BillingProvider getters, and onResume queries purchases
 * again when the billing client's response code is 0. If a VournallyService is bound through
 * mConnection, the dialog's cancel button calls its stopTranscode, and onStop unbinds it.
 * onDestroy releases the billing manager.
 */
package com.galnerel.vournally.view.common;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.billing.BillingManager;
import com.galnerel.vournally.common.billing.BillingProvider;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.materialcamera.MaterialCamera;
import com.galnerel.vournally.service.VournallyService;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements BillingProvider {
    /**
     * Built once in onCreate and reused. Subclasses show it and update mTvProgressingPercent and
     * mProgressBar, which are views inside this dialog.
     */
    protected Dialog mVideoProcessingDialog;
    protected TextView mTvProgressingPercent;
    protected ProgressBar mProgressBar;
    /**
     * Non-null only while connected; the cancel button checks for null before calling
     * stopTranscode.
     */
    protected VournallyService mService;
    /**
     * Guards unbindService in onStop, because unbinding a connection that is not registered throws
     * IllegalArgumentException.
     */
    private boolean mBounded;
    private ProgressDialog mProgressDialog;
    /**
     * Keeps mBounded and mService in step with the binding. onStop reads mBounded, and the
     * transcode cancel button reads mService.
     */
    protected ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLog.e("Vournally_Service", "VournallyService onServiceConnected===========");
            mBounded = true;
            VournallyService.LocalBinder mLocalBinder = (VournallyService.LocalBinder) service;
            mService = mLocalBinder.getServerInstance();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to be applied before super.onCreate and before any view is inflated, or the
        // new theme is not used.
        applyTheme();

        super.onCreate(savedInstanceState);
        initVideoProgressingDialog();
        // Created after the dialogs. UpdateListener sends billing events back into this activity's
        // flags and hooks.
        mBillingManager = new BillingManager(this, new UpdateListener());
    }

    private void applyTheme() {
        // theme_config 1 to 13 selects a colour style, as in BasePinActivity. 0 and any other value
        // fall back to AppTheme_GreenLight.
        int themeConfig = SharePrefUtils.getIntValue(this, "vournally_prefs", "theme_config");
        int style;
        switch (themeConfig) {
            case 1:
                style = R.style.AppTheme_Red;
                break;
            case 2:
                style = R.style.AppTheme_Pink;
                break;
            case 3:
                style = R.style.AppTheme_Purple;
                break;
            case 4:
                style = R.style.AppTheme_Indigo;
                break;
            case 5:
                style = R.style.AppTheme_Blue;
                break;
            case 6:
                style = R.style.AppTheme_Cyan;
                break;
            case 7:
                style = R.style.AppTheme_Green;
                break;
            case 8:
                style = R.style.AppTheme_Amber;
                break;
            case 9:
                style = R.style.AppTheme_Lime;
                break;
            case 10:
                style = R.style.AppTheme_Yellow;
                break;
            case 11:
                style = R.style.AppTheme_Orange;
                break;
            case 12:
                style = R.style.AppTheme_Brown;
                break;
            case 13:
                style = R.style.AppTheme_Grey;
                break;
            case 0:
            default:
                style = R.style.AppTheme_GreenLight;
                break;
        }
        AppLog.d("Vournally", "themConfig;" + themeConfig);
        setTheme(style);
    }

    /**
     * A new TypedValue has data 0, and a resource id of 0 makes obtainStyledAttributes resolve
     * colorAccent against the activity's current theme. If the attribute is missing, getColor
     * returns the default 0. The TypedArray is recycled only after the colour has been read.
     */
    protected int fetchAccentColor() {
        TypedValue typedValue = new TypedValue();

        TypedArray a = obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is reset after unbinding, so a second onStop without a new bind does not unbind
        // again.
        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Response code 0 is the billing library's OK, so purchases are queried only once the
        // client is set up. The query repeats on every resume.
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode()
                == 0) {
            mBillingManager.queryPurchases();
        }

    }

    protected void onShowLoading() {
        // ProgressDialog.show creates and displays the dialog on the first call. Later calls reuse
        // the same instance, so repeated calls never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
        }
        mProgressDialog.show();

    }

    protected void onHideLoading() {
        // Calling this before onShowLoading is a no-op. Exceptions from dismiss are caught and
        // printed, not thrown.
        if (mProgressDialog == null) {
            return;
        }
        try {
            mProgressDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This returns early only when there is no dialog and the activity is not finishing.
        // Otherwise any existing dialog is dismissed, so in practice the dialog is closed on every
        // pause and kept for reuse.
        if ((mProgressDialog == null) && !isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    protected void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

    }

    public void onShowKeyBoard(View view) {
        AppLog.d("Vournally", "showKeyBoard");
        // Focus is requested first so that showSoftInput targets this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard for the field whether or not it is already shown.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public void onHideKeyBoard(View view) {
        AppLog.d("Vournally", "onHideKeyBoard");

        // The currently focused view is preferred over the argument, because clearFocus and the
        // window token should come from the view that holds focus. The argument must be non-null
        // when nothing has focus.
        View viewForFocus = getCurrentFocus();
        if (viewForFocus != null) {
            view = viewForFocus;
        }
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


    public void openVideoRecordScreen(int maxRecordDuration, long dateTimeInMillis) {
        // Request code 0 is passed to start.
        int RC_VIDEO = 0;
        File saveDir = null;

        // The save directory is set only when external-storage write permission is granted;
        // otherwise saveDir stays null when passed to the builder. mkdirs also returns false when
        // the folder already exists, and that result is ignored.
        boolean canWriteToExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (canWriteToExternal) {
            saveDir = new File(Environment.getExternalStorageDirectory(), "EasyEditor");
            saveDir.mkdirs();

        }

        // maxRecordDuration and dateTimeInMillis are passed straight through from the caller. The
        // other settings are fixed for every recording started here.
        new MaterialCamera(this)
                .saveDir(saveDir)
                .showPortraitWarning(false)
                .allowRetry(false)
                .autoSubmit(true)
                .defaultToFrontFacing(false)
                .videoPreferredHeight(640)
                .qualityProfile(MaterialCamera.QUALITY_480P)
                .videoPreferredAspect(1f)
                .allowRetry(true)
                .videoEncodingBitRate(2048000)
                .autoSubmit(false)
                .maxRecordDuration(maxRecordDuration)
                .setDateTimeInMillis(dateTimeInMillis)
                .labelConfirm(R.string.mcam_use_video)
                .start(RC_VIDEO);
    }


    private void initVideoProgressingDialog() {
        mVideoProcessingDialog = new Dialog(BaseActivity.this);
        // requestFeature must run before setContentView below, or the window throws. The
        // transparent background lets the layout set its own shape.
        if (mVideoProcessingDialog.getWindow() != null) {
            mVideoProcessingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mVideoProcessingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        mVideoProcessingDialog.setContentView(R.layout.layout_transcode_video_progresing);

        mTvProgressingPercent = mVideoProcessingDialog.findViewById(R.id.tv_percent);

        mProgressBar = mVideoProcessingDialog.findViewById(R.id.progress_bar);

        Button buttonCancel = mVideoProcessingDialog.findViewById(R.id.btn_cancel);
        // The button closes the dialog first and then asks the service to stop transcoding, but
        // only if the service is bound.
        buttonCancel.setOnClickListener(v -> {
            mVideoProcessingDialog.dismiss();

            AppLog.e("Vournally_Service", "VournallyService stopTranscode===========");
            if (mService != null) {
                mService.stopTranscode();
            }

        });
        ViewPressEffectHelper.attach(buttonCancel);
        // With back presses and outside taps ignored, the cancel button is the only way for the
        // user to close the dialog.
        mVideoProcessingDialog.setCancelable(false);
    }


    protected void showDialog(PopUpDialogFragment.Type type, int requestId, String title, String description, IPopupDialogListener iPopupDialogListener) {
        // A null or empty description means no dialog is shown, and the caller is not told.
        if (TextUtils.isEmpty(description)) {
            return;
        }
        // The accent colour is read from the current theme each time a dialog is built.
        PopUpDialogFragment popupDialogFragment = PopUpDialogFragment.newInstance(fetchAccentColor());
        popupDialogFragment.setListener(iPopupDialogListener);
        PopUpDialogFragment.Builder builder = new PopUpDialogFragment.Builder();
        builder.mContent = description;
        builder.type = type;
        builder.requestCode = requestId;
        builder.mTitle = title;
        popupDialogFragment.setBuilder(builder);

        try {
            // Exceptions from show are logged and swallowed. An example is committing after
            // onSaveInstanceState, where a fragment transaction throws IllegalStateException.
            popupDialogFragment.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            AppLog.e("Vournally", "Show Dialog Exception:" + e.getMessage());
        }
    }

    protected void showUpgradeDialog(IUpgradePopupListener iPopupDialogListener) {
        CacheStoreImpl cacheStore = new CacheStoreImpl(this);
        String userJson = cacheStore.getJsonData("user_profile");
        // This reads the same cached user_profile JSON that VournallyService checks. If that JSON
        // is missing or parses to null, a toast is shown instead of the dialog.
        if (TextUtils.isEmpty(userJson)) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }

        LocalUserModel localUserModel = new Gson().fromJson(userJson, LocalUserModel.class);
        if (localUserModel == null) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }

        // Users whose role is pro_unlimited_yearly_subscribled get no dialog and no message.
        if (TextUtils.equals(localUserModel.roleName, "pro_unlimited_yearly_subscribled")) {
            return;
        }
        PopupDialogUpgradeFragment popupDialogFragment = PopupDialogUpgradeFragment.newInstance(fetchAccentColor());
        // The role name is passed to the dialog along with the listener.
        popupDialogFragment.setListener(iPopupDialogListener, localUserModel.roleName);
        try {
            popupDialogFragment.show(getFragmentManager(), PopupDialogUpgradeFragment.class.getSimpleName());
        } catch (Exception e) {
            AppLog.e("Vournally", "Show Dialog Exception:" + e.getMessage());
        }
    }

    /**
     * Listener for billing updates
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
            onBillingManagerSetupFinished();
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            AppLog.d("Vournally_Billing", "Consumption finished. Purchase token: " + token + ", result: " + result);

            // Result 0 is the billing library's OK. Success and failure are only logged, and the
            // UI is refreshed in both cases.
            if (result == 0) {
                AppLog.d("Vournally_Billing", "Consumption successful. Provisioning.");
            } else {
                AppLog.e("Vournally_Billing", "alert_error_consuming." );
            }
            showRefreshedUi();
            AppLog.d("Vournally_Billing", "End consumption flow.");
        }


        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Only the monthly and yearly flags are reset before the scan. The pro_starter and
            // semi-annual flags are set only in this method and never cleared, so once true they
            // stay true for the life of the activity. For example, purchases holding only
            // pro_unlimited_yearly leave monthly false and yearly true.
            mIsProUnlimitedMonthlySubscribled = false;
            mIsProUnlimitedYearlySubscribled = false;

            for (Purchase purchase : purchases) {
                AppLog.d("Vournally_Billing", "purchase.getSku():" + purchase.getSku() + "," + purchase.getOrderId() + "," + purchase.getPurchaseTime());
                // A SKU that matches none of the cases is skipped.
                switch (purchase.getSku()) {
                    case "pro_starter":
                        AppLog.d("Vournally_Billing", "You are SKU_PRO_STARTER! Congratulations!!!");
                        mIsProStarted = true;
                        break;
                    case "pro_unlimited_monthly":
                        AppLog.d("Vournally_Billing", "You are SKU_PRO_UNLIMITED_MONTHLY! Congratulations!!!");
                        mIsProUnlimitedMonthlySubscribled = true;
                        break;
                    case "pro_unlimited_yearly":
                        AppLog.d("Vournally_Billing", "You are SKU_PRO_UNLIMITED_YEARLY! Congratulations!!!");
                        mIsProUnlimitedYearlySubscribled = true;
                        break;
                    case "pro_unlimited_semi_annual":
                        AppLog.d("Vournally_Billing", "You are SKU_PRO_UNLIMITED_SEMI_ANNUAL! Congratulations!!!");
                        mIsProUnmilitedSemiAnnualSubscribled = true;
                        break;

                }
            }

            // This runs once after every purchase list, including an empty list.
            showRefreshedUi();
        }

    }

    /**
     * The base version only logs. It is public so that subclasses can override it to redraw after
     * purchases or consumption change.
     */
    public void showRefreshedUi() {
        Log.d(TAG_BILLING, "showRefreshedUi");
    }

    /**
     * Called through UpdateListener when the billing client finishes setup. The base version only
     * logs.
     */
    void onBillingManagerSetupFinished() {
        Log.d(TAG_BILLING, "onBillingManagerSetupFinished");
    }


    public void purchaseProStaterd() {
        // inapp is the billing library's type for one-time products, while the three methods below
        // use subs for subscriptions.
        mBillingManager.initiatePurchaseFlow("pro_starter", "inapp");
    }

    public void purchaseProUnlimitedMonthlySubscription() {
        mBillingManager.initiatePurchaseFlow("pro_unlimited_monthly", "subs");
    }

    public void purchaseProUnlimitedSemiAnnualSubscription() {
        mBillingManager.initiatePurchaseFlow("pro_unlimited_semi_annual", "subs");
    }

    public void purchaseProUnlimitedYearlySubscription() {
        mBillingManager.initiatePurchaseFlow("pro_unlimited_yearly", "subs");
    }

    private static final String TAG_BILLING = "Vournally";
    /**
     * Assigned in onCreate and released in onDestroy.
     */
    private BillingManager mBillingManager;
    private boolean mIsProStarted;
    /**
     * The getters below return these flags. Each is false until onPurchasesUpdated sets it.
     */
    private boolean mIsProUnlimitedMonthlySubscribled;
    private boolean mIsProUnmilitedSemiAnnualSubscribled;
    private boolean mIsProUnlimitedYearlySubscribled;

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public boolean isProStarterPurchased() {
        return mIsProStarted;
    }

    @Override
    public boolean isProUnlimitedMonthlySubscribed() {
        return mIsProUnlimitedMonthlySubscribled;
    }

    @Override
    public boolean isProUnlimitedSemiAnnualSubscribed() {
        return mIsProUnmilitedSemiAnnualSubscribled;
    }

    @Override
    public boolean isProUnlimitedYearlySubscribed() {
        return mIsProUnlimitedYearlySubscribled;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG_BILLING, "Destroying helper.");
        // The billing manager is destroyed before super.onDestroy, so its connection is released
        // while the activity is still valid.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }
}
