/*
 * Serves as the shared base for the app's PIN-locked screens. It applies the stored color theme,
 * sets up the PIN lock manager and a BillingManager, and gives subclasses helpers for loading
 * dialogs, toasts, the soft keyboard, popup dialogs and the video recorder. Account rules come
 * from the cached "user_profile" JSON, whose role name decides free-tier recording limits and
 * whether the upgrade dialog appears. Each upgrade choice starts a billing flow for one SKU; the
 * BillingManager later reports purchases to the inner listener, which sets per-SKU flags and
 * passes each newly seen purchase to the subclass through saveUserPurchased. Purchases are queried
 * again on every resume, and the manager is destroyed in onDestroy.
 */
package com.galnerel.vournally.view.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.billing.BillingManager;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.materialcamera.MaterialCamera;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.home.ActivityUpgradeUser;
import com.github.omadahealth.lollipin.lib.PinCompatActivity;
import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public abstract class BasePinActivity extends PinCompatActivity implements IPopupDialogListener {

    /**
     * Request code passed with the daily-limit dialog built in showDialogReachLimitRecordVournal.
     */
    private static final int REQUEST_CODE_DIALOG_REACH_LIMIT_PER_DAY = 1111;
    protected ProgressBar mProgressBar;
    protected TextView mTvProgressingPercent;
    private ProgressDialog mProgressDialog;

    // Google Billing
    private boolean mIsProUnlimitedYearlySubscribled;
    /**
     * Per-SKU ownership flags, written only by UpdateListener.onPurchasesUpdated and read through
     * the is...() getters; they start false for each new activity instance.
     */
    private boolean mIsProUnlimitedMonthlySubscribled;
    private boolean mIsProUnmilitedSemiAnnualSubscribled;
    private boolean mIsProStarted;
    private LockManager mLockManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PART THAT IMPLEMENTS THE CALL TO THE APPLICATION THEME
        applyTheme();
        // super.onCreate runs after applyTheme so the chosen style is already set when the window
        // and views are built.
        super.onCreate(savedInstanceState);
        // INSTANCIATE THE LOCKMANAGER OBJECT AND ALL THE PROPERTIES
        mLockManager = LockManager.getInstance();
        // The listener is this class's UpdateListener, so setup and purchase callbacks come back
        // into this activity; every purchase method below relies on this line having run.
        mBillingManager = new BillingManager(this, new UpdateListener());

        // Outside the home screen, only trigger the PIN lock after the app has been in the background
        if (mLockManager != null) {
            AppLock appLock = mLockManager.getAppLock();
            if (!(this instanceof ActivityHome)) {
                appLock.setOnlyBackgroundTimeout(true);
            }
        }
    }

    /**
     * Function that contains custom Theme applied in the activity
     */
    private void applyTheme() {
        int themConfig = SharePrefUtils.getIntValue(this, "vournally_prefs", "theme_config");
        int theme = R.style.AppTheme_GreenLight;
        // Indexes 1 to 13 each pick one color style; any other value, such as 0 or 14, keeps the
        // GreenLight default.
        switch (themConfig) {
            case 1:
                theme = R.style.AppTheme_Red;
                break;
            case 2:
                theme = R.style.AppTheme_Pink;
                break;
            case 3:
                theme = R.style.AppTheme_Purple;
                break;
            case 4:
                theme = R.style.AppTheme_Indigo;
                break;
            case 5:
                theme = R.style.AppTheme_Blue;
                break;
            case 6:
                theme = R.style.AppTheme_Cyan;
                break;
            case 7:
                theme = R.style.AppTheme_Green;
                break;
            case 8:
                theme = R.style.AppTheme_Amber;
                break;
            case 9:
                theme = R.style.AppTheme_Lime;
                break;
            case 10:
                theme = R.style.AppTheme_Yellow;
                break;
            case 11:
                theme = R.style.AppTheme_Orange;
                break;
            case 12:
                theme = R.style.AppTheme_Brown;
                break;
            case 13:
                theme = R.style.AppTheme_Grey;
                break;
            default:
                break;
        }
        AppLog.d("Vournally", "themConfig;"+themConfig);
        setTheme(theme);
    }

    protected int fetchAccentColor() {
        TypedValue typedValue = new TypedValue();

        // Resolves colorAccent from the activity's current theme, giving 0 when the attribute
        // holds no color; every popup factory below passes this color to its newInstance.
        TypedArray a = obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }

    @Override
    protected void onResume() {
        super.onResume();
        /// Vournally_Billing
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() == 0) {
            // Runs on every resume, but only when the manager's response code is 0, so the
            // ownership flags catch up with changes made while the screen was away.
            mBillingManager.queryPurchases();
        }
    }

    protected void onShowLoading() {
        try {
            // The dialog is created once and reused; ProgressDialog.show already displays it the
            // first time, and the show() below redisplays it on later calls. Any exception is
            // swallowed, so showing the spinner never throws to the caller.
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
            }
            mProgressDialog.show();
        } catch (Exception ignored) {
            // Do nothing
        }
    }

    protected void onHideLoading() {
        try {
            // Calling this before onShowLoading has ever run does nothing.
            if (mProgressDialog == null) {
                return;
            }
            mProgressDialog.dismiss();
        } catch (Exception ignored) {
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
        view.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example through
        // onHideKeyBoard.
        imgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void onHideKeyBoard(View view) {
        AppLog.d("Vournally", "onHideKeyBoard");
        // The currently focused view takes precedence over the argument, since its window token is
        // used to hide the keyboard; the argument is only a fallback and must be non-null when
        // nothing has focus.
        View activityView = getCurrentFocus();
        if (activityView != null) {
            view = activityView;
        }
        view.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Open video recorder screen
     */
    public void openVideoRecordScreen(int maxDuration, long timeInMillis) {
        // Recordings get an EasyEditor folder on external storage only when WRITE_EXTERNAL_STORAGE
        // is granted; otherwise dir stays null and saveDir receives null.
        @SuppressLint("SdCardPath") final File dir = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                ? new File(Environment.getExternalStorageDirectory(), "EasyEditor") : null;
        if (dir != null) {
            // noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // Starts the recorder with request code 0; maxDuration and timeInMillis are passed through
        // unchanged.
        new MaterialCamera(this)   // Constructor takes an Activity
                .saveDir(dir)
                .showPortraitWarning(false)
                .allowRetry(false)
                .autoSubmit(true)
                .defaultToFrontFacing(false)
                .videoPreferredHeight(640)
                .qualityProfile(MaterialCamera.QUALITY_480P)
                .videoPreferredAspect(1f) // video frame will be 1:1
                .allowRetry(true)
                .videoEncodingBitRate(2048000)
                .autoSubmit(false)
                .maxRecordDuration(maxDuration)
                .setDateTimeInMillis(timeInMillis)
                .labelConfirm(R.string.mcam_use_video)
                .start(0);

    }

    /**
     * Show UI Fragment Dialog Yes, No Button like:
     */
    protected void showDialog(PopUpDialogFragment.Type type, int requestCode, String title, String content, String positiveText, String negativeText, IPopupDialogListener listener) {

        // Null or empty content shows nothing, here and in every showDialog and showDeleteDialog
        // variant, and the caller gets no sign that the dialog was skipped.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        PopUpDialogFragment dialog = PopUpDialogFragment.newInstance(fetchAccentColor());
        dialog.setListener(listener);
        PopUpDialogFragment.Builder builder = new PopUpDialogFragment.Builder();
        builder.mTitle = title;
        builder.mContent = content;
        builder.positiveText = positiveText;
        builder.negativeText = negativeText;
        builder.type = type;
        builder.requestCode = requestCode;
        dialog.setBuilder(builder);
        // Only the variants taking both button texts turn off cancelling, so a back press or an
        // outside tap cannot close the dialog; unlike the shorter variants, their show call is not
        // wrapped in a try.
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
    }

    protected void showDeleteDialog(PopupDeleteVournalFragment.Type type, int requestCode, String title, String content, String positiveText, String negativeText, IPopupDialogListener listener) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        PopupDeleteVournalFragment dialog = PopupDeleteVournalFragment.newInstance(fetchAccentColor());
        dialog.setListener(listener);
        PopupDeleteVournalFragment.Builder builder = new PopupDeleteVournalFragment.Builder();
        builder.mTitle = title;
        builder.mContent = content;
        builder.positiveText = positiveText;
        builder.negativeText = negativeText;
        builder.type = type;
        builder.requestCode = requestCode;
        dialog.setBuilder(builder);
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
    }

    /**
     * show Dialog
     */
    protected void showDialog(PopUpDialogFragment.Type type, int requestCode, String content) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        PopUpDialogFragment dialog = PopUpDialogFragment.newInstance(fetchAccentColor());
        // Clicks go to this activity's own clickPositiveText and clickNegativeText, which do
        // nothing unless a subclass overrides them.
        dialog.setListener(this);
        PopUpDialogFragment.Builder builder = new PopUpDialogFragment.Builder();
        builder.mContent = content;
        builder.type = type;
        builder.requestCode = requestCode;
        dialog.setBuilder(builder);
        // A failure to show is logged and not thrown.
        try {
            dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
        } catch (Exception ex) {
            AppLog.e("Vournally", "Show Dialog Exception:" + ex.getMessage());
        }
    }

    protected void showDialog(PopUpDialogFragment.Type type, int requestCode, String title, String content, IPopupDialogListener listener) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        PopUpDialogFragment dialog = PopUpDialogFragment.newInstance(fetchAccentColor());
        dialog.setListener(listener);
        PopUpDialogFragment.Builder builder = new PopUpDialogFragment.Builder();
        builder.mContent = content;
        builder.type = type;
        builder.requestCode = requestCode;
        builder.mTitle = title;
        dialog.setBuilder(builder);
        try {
            dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
        } catch (Exception ex) {
            AppLog.e("Vournally", "Show Dialog Exception:" + ex.getMessage());
        }
    }

    protected void showDeleteDialog(PopupDeleteVournalFragment.Type type, int requestCode, String title, String content, IPopupDialogListener listener) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        PopupDeleteVournalFragment dialog = PopupDeleteVournalFragment.newInstance(fetchAccentColor());
        dialog.setListener(listener);
        PopupDeleteVournalFragment.Builder builder = new PopupDeleteVournalFragment.Builder();
        builder.mContent = content;
        builder.type = type;
        builder.requestCode = requestCode;
        builder.mTitle = title;
        dialog.setBuilder(builder);
        try {
            dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
        } catch (Exception ex) {
            AppLog.e("Vournally", "Show Dialog Exception:" + ex.getMessage());
        }
    }

    /**
     * show Dialog
     */
    protected void showDialog(PopUpDialogFragment.Type type, int requestCode, String title, String content, String positiveText, IPopupDialogListener listener) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        PopUpDialogFragment dialog = PopUpDialogFragment.newInstance(fetchAccentColor());
        dialog.setListener(listener);
        PopUpDialogFragment.Builder builder = new PopUpDialogFragment.Builder();
        builder.mContent = content;
        builder.type = type;
        builder.requestCode = requestCode;
        builder.mTitle = title;
        // Only the positive button text is set here; the negative text is left as the builder's
        // default.
        builder.positiveText = positiveText;
        dialog.setBuilder(builder);
        try {
            dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
        } catch (Exception ex) {
            AppLog.e("Vournally", "Show Dialog Exception:" + ex.getMessage());
        }
    }

    protected void showUpgradeDialog(IUpgradePopupListener listener) {
        CacheStoreImpl cacheStore = new CacheStoreImpl(this);
        String profile = cacheStore.getJsonData("user_profile");
        // With no cached profile, or a profile that parses to null, the user sees a generic error
        // toast and no dialog.
        if (TextUtils.isEmpty(profile)) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }
        Gson gson = new Gson();
        LocalUserModel localUserModel = gson.fromJson(profile, LocalUserModel.class);
        if (localUserModel == null) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }
        // A user whose role is already the yearly subscription gets no dialog and no message;
        // every other role, monthly and semi-annual included, is offered the upgrade.
        if (TextUtils.equals(localUserModel.roleName, "pro_unlimited_yearly_subscribled") == false) {
            PopupDialogUpgradeFragment dialog = PopupDialogUpgradeFragment.newInstance(fetchAccentColor());
            // The current role name goes to the dialog together with the listener.
            dialog.setListener(listener,localUserModel.roleName);
            try {
                dialog.show(getFragmentManager(), PopupDialogUpgradeFragment.class.getSimpleName());
            } catch (Exception ex) {
                AppLog.e("Vournally", "Show Dialog Exception:" + ex.getMessage());
            }
        }
    }

    protected void showDialogReachLimitRecordVournal(String title, String content) {
        // The positive button opens the upgrade chooser through onClickUpgradeUser; the negative
        // button triggers nothing here.
        showDialog(PopUpDialogFragment.Type.NOTIFY, REQUEST_CODE_DIALOG_REACH_LIMIT_PER_DAY, title, content, getString(R.string.upgrade), new IPopupDialogListener() {
            @Override
            public void clickPositiveText(int requestCode) {
                onClickUpgradeUser();
            }

            @Override
            public void clickNegativeText(int requestCode) {
                // Do nothing
            }
        });
    }

    protected void onClickUpgradeUser() {
        // Each choice only starts the billing flow for one SKU; the result arrives later in
        // UpdateListener.onPurchasesUpdated, not here.
        showUpgradeDialog(new IUpgradePopupListener() {
            @Override
            public void onClickUpgradeProStater() {
                AppLog.d("Vournally", "onClickUpgradeProStater");
                purchaseProStaterd();

            }

            @Override
            public void onClickUpgradeProUnlimitedMontly() {
                AppLog.d("Vournally", "onClickUpgradeProUnlimitedMontly");
                purchaseProUnlimitedMonthlySubscription();
            }

            @Override
            public void onClickUpgradeProUnlimitedYearly() {
                AppLog.d("Vournally", "onClickUpgradeProUnlimitedYearly");
                purchaseProUnlimitedYearlySubscription();
            }

            @Override
            public void onClickUpgradeProUnlimitedSemiAnnual() {
                AppLog.d("Vournally", "onClickUpgradeProUnlimitedSemiAnnual");
                purchaseProUnlimitedSemiAnnualSubscription();
            }

            @Override
            public void onDialogDimiss() {
                AppLog.d("Vournally", "onDialogDimiss");
                // Dismissing the chooser ends the screen only when this activity is an
                // ActivityUpgradeUser; other screens stay open.
                if (BasePinActivity.this instanceof ActivityUpgradeUser) {
                    BasePinActivity.this.finish();
                }
            }
        });
    }

    /**
     * Check Free Permission
     */
    protected int validateUserBeforeRecording(long timeMillis) {
        // Returns -1 when no profile is cached, 1 when a free user already has 5 or more
        // recordings on the day of timeMillis, 2 when a free user holds 50 or more local videos,
        // and 0 otherwise; any non-free role with a cached profile gets 0.
        CacheStoreImpl cacheStore = new CacheStoreImpl(this);
        String profile = cacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(profile)) {
            return -1;
        }
        Gson gson = new Gson();
        LocalUserModel localUserModel = gson.fromJson(profile, LocalUserModel.class);
        if (TextUtils.equals(localUserModel.roleName, "free_user")) {
            // The per-day counter is read from vournally_prefs under the string form of
            // TimeUtils.getDateByTime(timeMillis), so all recordings on one day share one key;
            // this method only reads it.
            int recordCount = SharePrefUtils.getIntValue(this, "vournally_prefs", String.valueOf(TimeUtils.getDateByTime(timeMillis)));
            // The daily check comes first: a free user with 5 recordings today and 60 stored
            // videos gets 1, not 2.
            if (recordCount >= 5) {
                return 1;
            }
            // This limit counts every local video, not just today's.
            int allVideoRecord = VideoDBRepository.countAllLocalVideos();
            if (allVideoRecord >= 50) {
                return 2;
            }
        }
        return 0;
    }

    protected boolean isPremiumUser() {
        CacheStoreImpl cacheStore = new CacheStoreImpl(this);
        String profile = cacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(profile)) {
            return false;
        }
        Gson gson = new Gson();
        LocalUserModel localUserModel = gson.fromJson(profile, LocalUserModel.class);
        // Any role other than free_user counts as premium, a null role name included; a missing
        // profile counts as free.
        return !TextUtils.equals(localUserModel.roleName, "free_user");
    }

    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    /**
     * These getters report only what purchase updates in this activity instance have set, and
     * return false until onPurchasesUpdated has run.
     */
    public boolean isProStarterPurchased() {
        return mIsProStarted;
    }

    public boolean isProUnlimitedMonthlySubscribed() {
        return mIsProUnlimitedMonthlySubscribled;
    }

    public boolean isProUnlimitedSemiAnnualSubscribed() {
        return mIsProUnmilitedSemiAnnualSubscribled;
    }

    public boolean isProUnlimitedYearlySubscribed() {
        return mIsProUnlimitedYearlySubscribled;
    }

    // Google Billing

    // Purchased Pro Starter - Product SKU
    static final String SKU_PRO_STARTER = "pro_starter";
    // Purchased Pro Unlimited Monthly - Product SKU - Subscriptions
    static final String SKU_PRO_UNLIMITED_MONTHLY = "pro_unlimited_monthly";
    // Purchased Pro Unlimited Semi Annual - Product SKU - Subscriptions
    static final String SKU_PRO_UNLIMITED_SEMI_ANNUAL = "pro_unlimited_semi_annual";
    // Purchased Pro Unlimited Yearly - Product SKU - Subscriptions
    static final String SKU_PRO_UNLIMITED_YEARLY = "pro_unlimited_yearly";
    // Log Tag
    static final String TAG = "Vournally_Billing";

    // The Helper object
    private BillingManager mBillingManager;

    @Override
    public void onDestroy() {
        Log.d("Vournally", "Destroying helper.");
        // The billing manager is released before super.onDestroy; it is null only if onCreate
        // never got as far as creating it.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called after the purchase list has been processed or a consumption has finished.
     */
    public void showRefreshedUi() {
        Log.d("Vournally", "showRefreshedUi");
    }

    /**
     * Called when the billing client setup has finished.
     */
    void onBillingManagerSetupFinished() {
        Log.d("Vournally", "onBillingManagerSetupFinished");
    }

    /**
     * User clicked the "Purchase Pro Starter" button.
     */
    public void purchaseProStaterd() {
        // Pro Starter is bought as a one-time INAPP product and the three unlimited plans below as
        // SUBS subscriptions; each call needs onCreate to have created mBillingManager.
        mBillingManager.initiatePurchaseFlow(SKU_PRO_STARTER, BillingClient.SkuType.INAPP);
    }

    /**
     * User clicked the "Purchase Pro Unlmited Monthly" button.
     */
    public void purchaseProUnlimitedMonthlySubscription() {
        mBillingManager.initiatePurchaseFlow(SKU_PRO_UNLIMITED_MONTHLY, BillingClient.SkuType.SUBS);
    }

    /**
     * User clicked the "Purchase Pro Unlimited Semi Annual" button.
     */
    public void purchaseProUnlimitedSemiAnnualSubscription() {
        mBillingManager.initiatePurchaseFlow(SKU_PRO_UNLIMITED_SEMI_ANNUAL, BillingClient.SkuType.SUBS);
    }

    /**
     * User clicked the "Purchase Pro Unlmited Yearly" button.
     */
    public void purchaseProUnlimitedYearlySubscription() {
        mBillingManager.initiatePurchaseFlow(SKU_PRO_UNLIMITED_YEARLY, BillingClient.SkuType.SUBS);
    }

    @Override
    public void clickPositiveText(int requestCode) {

    }

    @Override
    public void clickNegativeText(int requestCode) {

    }

    /**
     * Subclasses store the new role. onPurchasesUpdated calls this with pro_starter,
     * pro_unlimited_monthly_subscribled, pro_unlimited_semi_annual_subscribled or
     * pro_unlimited_yearly_subscribled; the last is the role that showUpgradeDialog checks for.
     */
    protected abstract void saveUserPurchased(String role, Purchase purchase);

    /**
     * Receives BillingManager callbacks and routes them into this activity's hooks and purchase
     * flags.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {

        @Override
        public void onBillingClientSetupFinished() {
            onBillingManagerSetupFinished();
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            AppLog.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);
            // A result of 0 is logged as success and anything else as an error; both paths then
            // call showRefreshedUi.
            if (result == 0) {
                AppLog.d(TAG, "Consumption successful. Provisioning.");
            } else {
                AppLog.e(TAG, "alert_error_consuming.");
            }
            showRefreshedUi();
            AppLog.d(TAG, "End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {

            // Only the monthly and yearly flags are cleared before each pass; the starter and
            // semi-annual flags stay true once set, for the life of this activity.
            mIsProUnlimitedMonthlySubscribled = false;
            mIsProUnlimitedYearlySubscribled = false;

            // For a list holding one pro_unlimited_monthly purchase, the monthly flag has just
            // been cleared, so it is set true and saveUserPurchased receives
            // pro_unlimited_monthly_subscribled; a SKU missing from the switch is logged and
            // skipped.
            for (Purchase purchase : purchases) {
                AppLog.d(TAG, "purchase.getSku():" + purchase.getSku() + "," + purchase.getOrderId() + "," + purchase.getPurchaseTime());
                switch (purchase.getSku()) {
                    case SKU_PRO_STARTER:
                        AppLog.d(TAG, "You are SKU_PRO_STARTER! Congratulations!!!");
                        if (!mIsProStarted) {
                            mIsProStarted = true;
                            saveUserPurchased("pro_starter", purchase);
                        } else {
                            // A SKU whose flag is already true returns from the whole method at
                            // once, so later purchases in the list and showRefreshedUi are
                            // skipped; a second update that carries pro_starter ends here.
                            return;
                        }
                        break;
                    case SKU_PRO_UNLIMITED_MONTHLY:
                        AppLog.d(TAG, "You are SKU_PRO_UNLIMITED_MONTHLY! Congratulations!!!");
                        if (!mIsProUnlimitedMonthlySubscribled) {
                            mIsProUnlimitedMonthlySubscribled = true;
                            saveUserPurchased("pro_unlimited_monthly_subscribled", purchase);
                        } else {
                            return;
                        }
                        break;
                    case SKU_PRO_UNLIMITED_SEMI_ANNUAL:
                        AppLog.d(TAG, "You are SKU_PRO_UNLIMITED_SEMI_ANNUAL! Congratulations!!!");
                        if (!mIsProUnmilitedSemiAnnualSubscribled) {
                            mIsProUnmilitedSemiAnnualSubscribled = true;
                            saveUserPurchased("pro_unlimited_semi_annual_subscribled", purchase);
                        } else {
                            return;
                        }
                        break;
                    case SKU_PRO_UNLIMITED_YEARLY:
                        AppLog.d(TAG, "You are SKU_PRO_UNLIMITED_YEARLY! Congratulations!!!");
                        if (!mIsProUnlimitedYearlySubscribled) {
                            mIsProUnlimitedYearlySubscribled = true;
                            saveUserPurchased("pro_unlimited_yearly_subscribled", purchase);
                        } else {
                            return;
                        }
                        break;
                }
            }

            // Reached only when each purchase in the list was newly flagged or had an unlisted
            // SKU.
            showRefreshedUi();
        }
    }
}
