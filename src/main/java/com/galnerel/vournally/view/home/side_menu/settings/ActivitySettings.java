/*
 * Settings screen. The activity applies a stored colour theme before super.onCreate, installs a
 * custom action bar and hosts MainPreferenceFragment, which is built from R.xml.pref_main. The
 * fragment wires click actions (change PIN, themes, feature-request email, notice page behind an
 * optional interstitial ad, about, upgrade), shows free storage and video sync status, and binds
 * list preferences so their summaries show the chosen entry. The reminder-configuration preference
 * opens a day picker and stores the days under "reminder_days" in "vournally_prefs", and its
 * summary reads them back at startup. Returning from the theme screen restarts the activity, and
 * onDestroy syncs the PIN lock with the timeout switch.
 */
package com.galnerel.vournally.view.home.side_menu.settings;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.MemoryUtils;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.view.common.CustomPinActivity;
import com.galnerel.vournally.view.home.ActivityUpgradeUser;
import com.galnerel.vournally.view.home.side_menu.ActivityAbout;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;

public class ActivitySettings extends AppCompatPreferenceActivity {
    /**
     * Request code for ActivityThemes. onActivityResult matches only on this code, not on
     * resultCode.
     */
    private static final int REQUEST_CHANGE_THEME = 1112;

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivitySettings.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before any views are inflated; a later
        // setTheme would not restyle views that already exist.
        applyTheme();
        super.onCreate(savedInstanceState);
        // The system up arrow and title are turned off because the custom bar supplies its own
        // back button and title. If the inflater is missing, the bar therefore shows neither.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View actionBarView = inflater.inflate(R.layout.actionbar_settings, null);
            RobotoRegularTextView txtTitle = actionBarView.findViewById(R.id.tv_title);
            txtTitle.setText(getString(R.string.settings));
            LinearLayout layoutBack = actionBarView.findViewById(R.id.btn_back);
            layoutBack.setOnClickListener(view -> finish());
            LinearLayout layoutBtnEdit = actionBarView.findViewById(R.id.btn_edit);
            layoutBtnEdit.setVisibility(View.GONE);
            getSupportActionBar().setCustomView(actionBarView);
        }
        // replace means the content container holds at most one fragment: the settings fragment
        // fills the activity's content area.
        getFragmentManager().beginTransaction().replace(
                android.R.id.content, MainPreferenceFragment.newInstance()).commit();
    }

    /**
     * Maps the stored theme_config int to a settings style. For example, 5 selects
     * AppThemeSettings_Blue. Any value outside 1 to 13, including 0, keeps the GreenLight default.
     */
    private void applyTheme() {
        int themConfig = SharePrefUtils.getIntValue(this,
                "vournally_prefs", "theme_config");
        int theme = R.style.AppThemeSettings_GreenLight;
        switch (themConfig) {
            case 1:
                theme = R.style.AppThemeSettings_Red;
                break;
            case 2:
                theme = R.style.AppThemeSettings_Pink;
                break;
            case 3:
                theme = R.style.AppThemeSettings_Purple;
                break;
            case 4:
                theme = R.style.AppThemeSettings_Indigo;
                break;
            case 5:
                theme = R.style.AppThemeSettings_Blue;
                break;
            case 6:
                theme = R.style.AppThemeSettings_Cyan;
                break;
            case 7:
                theme = R.style.AppThemeSettings_Green;
                break;
            case 8:
                theme = R.style.AppThemeSettings_Amber;
                break;
            case 9:
                theme = R.style.AppThemeSettings_Lime;
                break;
            case 10:
                theme = R.style.AppThemeSettings_Yellow;
                break;
            case 11:
                theme = R.style.AppThemeSettings_Orange;
                break;
            case 12:
                theme = R.style.AppThemeSettings_Brown;
                break;
            case 13:
                theme = R.style.AppThemeSettings_Grey;
                break;
        }
        AppLog.d("Vournally", "themConfig;" + themConfig);
        setTheme(theme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Check if anyone has enabled the Timeout preference
        boolean isPINTimeoutEnabled = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.key_enable_timeout), true);

        // The default of true means a timeout switch that was never stored counts as enabled, so
        // the lock gets enabled. With no AppLock instance the method returns before it records the
        // last-active time or changes the lock state.
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock == null) return;

        // Record the last active time
        appLock.setLastActiveMillis();

        if (!isPINTimeoutEnabled) {
            // Timeout is disabled, disable the PIN lock from firing
            appLock.disable();
        } else {
            appLock.enable();
        }
    }

    public static class MainPreferenceFragment extends PreferenceFragment {

        /**
         * Created in onCreate and used only by the notice preference. An ad is requested only for
         * non-premium users.
         */
        private InterstitialAd mInterstitialAd;
        /**
         * Becomes true on the first call of sBindConfigReminderPrefListener (the bind at start).
         * That first time, a non-zero index rebuilds the summary from the stored days and no picker
         * opens. Every later non-zero change opens the day picker.
         */
        private boolean isSetup;
        /**
         * The four listeners from here down share one body. Each sets the summary to the selected
         * entry's label via updatePreferenceChange and returns true so the new value is stored.
         */
        private Preference.OnPreferenceChangeListener morningReminderPrefListener = (preference, newValue) -> {
            updatePreferenceChange(preference, newValue);
            return true;
        };
        private Preference.OnPreferenceChangeListener sBindTimeOutPrefListener = (preference, newValue) -> {
            updatePreferenceChange(preference, newValue);
            return true;
        };
        private Preference.OnPreferenceChangeListener afternoonReminderPrefListener = (preference, newValue) -> {
            updatePreferenceChange(preference, newValue);
            return true;
        };
        private Preference.OnPreferenceChangeListener eveningReminderPrefListener = (preference, newValue) -> {
            updatePreferenceChange(preference, newValue);
            return true;
        };
        /**
         * Runs once directly from bindConfigReminderToValue with the stored string, and afterwards
         * on each user change. An unset value ("") gives index -1 from findIndexOfValue, so at
         * startup it goes through the stored-days branch rather than the index-0 branch. A later
         * pick of index 1 asks for one day; any other non-zero index asks for two days in a row.
         */
        private Preference.OnPreferenceChangeListener sBindConfigReminderPrefListener = (preference, value) -> {
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);
                if (index == 0) {
                    // Select value
                    preference.setSummary(listPreference.getEntries()[index]);
                    isSetup = true;
                } else {
                    if (!isSetup) {
                        ArrayList<String> daysOfWeek = SharePrefUtils.getStringSetValue(getActivity(),
                                "vournally_prefs", "reminder_days");
                        // If no days are stored, the summary keeps its value from the XML. If
                        // three or more days are stored, only the first two appear.
                        if (daysOfWeek.size() > 0) {
                            if (daysOfWeek.size() == 1)
                                preference.setSummary(getString(R.string.weekly_with_day, daysOfWeek.get(0)));
                            else
                                preference.setSummary(getString(R.string.weekly_with_2_day, daysOfWeek.get(0), daysOfWeek.get(1)));
                        }
                        // update when setup
                        isSetup = true;
                    } else {
                        // Returning true below saves the new list value straight away. The days
                        // themselves are stored later, when the picker finishes.
                        showSelectDayInWeekPopup(index, null);
                    }
                }
            } else {
                // For other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }
            return true;
        };

        public static Fragment newInstance() {
            return new MainPreferenceFragment();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any result with this code restarts settings, even a cancelled theme change.
            // Finishing the host and starting a fresh ActivitySettings makes applyTheme read
            // theme_config again.
            if (requestCode == REQUEST_CHANGE_THEME) {
                AppLog.d("Vournally", "REQUEST_CHANGE_THEME:");
                Intent intent = new Intent(getActivity(), ActivitySettings.class);
                getActivity().finish();
                startActivity(intent);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_main);
            // Binding the reminder preference first, right after inflation, ensures its startup
            // call sets isSetup before the user can change anything.
            bindConfigReminderToValue(findPreference(
                    getString(R.string.key_configure_reminder)));
            Preference changePinPref = findPreference(getString(R.string.key_change_pin));
            changePinPref.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(getActivity(), CustomPinActivity.class);
                intent.putExtra(AppLock.EXTRA_TYPE, AppLock.CHANGE_PIN);
                startActivity(intent);
                return true;
            });
            Preference changeThemePref = findPreference(getString(R.string.key_change_themes));
            changeThemePref.setOnPreferenceClickListener(preference -> {
                        changeAppThemes();
                        return true;
                    }
            );
            Preference requestFeaturePref = findPreference(getString(R.string.key_request_a_feature));
            requestFeaturePref.setOnPreferenceClickListener(preference -> {
                        sendSupport(VournallyApplication.getContext().getString(R.string.feature_request));
                        return true;
                    }
            );
            // Read from "vournally_prefs". Once this value exceeds 10, the notice preference is
            // removed from the screen.
            int sentNoticeCount = SharePrefUtils.getIntValue(getActivity(),
                    "vournally_prefs",
                    "setting_notice");
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            // A freshly built ad is never loaded yet, so loading starts here.
            // requestNewInterstitial itself skips premium users.
            if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                requestNewInterstitial();
            }
            Preference noticePref = findPreference(getString(R.string.key_notice));
            // removePreference throws a RuntimeException if the notice preference is not found in
            // the screen tree.
            if (sentNoticeCount > 10) {
                removePreference(noticePref);
            }
            if (noticePref != null) {
                noticePref.setOnPreferenceClickListener(preference -> {
                    // With a loaded ad, another load is requested first. A non-premium user sees
                    // the ad, and the notice page opens from onAdClosed; a premium user gets the
                    // page straight away. Without a loaded ad, the page opens directly.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        requestNewInterstitial();
                        if (!isPremiumUser()) {
                            mInterstitialAd.show();
                        } else {
                            new FinestWebView.Builder(getActivity()).show(R.string.notice_link);
                        }
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                new FinestWebView.Builder(getActivity()).show(R.string.notice_link);
                            }
                        });
                    } else {
                        new FinestWebView.Builder(getActivity()).show(R.string.notice_link);
                    }
                    return true;
                });
            }
            Preference aboutPref = findPreference(getString(R.string.key_about));
            aboutPref.setOnPreferenceClickListener(preference -> {
                startActivity(ActivityAbout.createIntent(VournallyApplication.getContext()));
                return true;
            });
            Preference upgradePref = findPreference(getString(R.string.key_upgrade_to_pro));
            upgradePref.setOnPreferenceClickListener(preference -> {
                // Premium users get a toast instead of the upgrade screen.
                if (isPremiumUser()) {
                    Toast.makeText(getActivity(), getString(R.string.pro_toast), Toast.LENGTH_SHORT).show();
                }
                else {
                    startActivity(ActivityUpgradeUser.createIntent(VournallyApplication.getContext()));
                }
                return true;
            });
            Preference storagePref = findPreference(getString(R.string.key_storage));
            // The free-space summary is computed once, when the fragment is created, and is not
            // refreshed while the screen stays open.
            String availableMemory = getString(R.string.available_memory,
                    MemoryUtils.getAvailableExternalMemorySize());
            storagePref.setSummary(availableMemory);

            bindSyncStatusPreference();
            bindPINtimeoutPreference();
            bindMorningReminderPref();
            bindAfternoonReminderPref();
            bindEveningReminderPref();
        }

        /**
         * Premium users never load an ad, so isLoaded stays false for them and the notice click
         * takes the direct-page path.
         */
        private void requestNewInterstitial() {
            if (!isPremiumUser()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }

        /**
         * A preference can sit inside nested categories, so the group that directly holds it is
         * located first and the removal is done there.
         */
        private void removePreference(Preference preference) {
            PreferenceGroup preferenceGroup = getParent(getPreferenceScreen(), preference);
            if (preferenceGroup == null) {
                throw new RuntimeException("Couldn't find preference");
            }
            preferenceGroup.removePreference(preference);
        }

        /**
         * Depth-first search that compares by identity. It returns the first group whose direct
         * children include the preference, or null if the whole tree lacks it.
         */
        private PreferenceGroup getParent(PreferenceGroup root, Preference preference) {
            for (int i = 0; i < root.getPreferenceCount(); i++) {
                Preference p = root.getPreference(i);
                if (p == preference) return root;
                if (p instanceof PreferenceGroup) {
                    PreferenceGroup parent = getParent((PreferenceGroup) p, preference);
                    if (parent != null) return parent;
                }
            }
            return null;
        }

        /**
         * Premium means a cached profile whose roleName is anything but "free_user". So
         * "pro_starter" counts as premium here, even though bindSyncStatusPreference treats it
         * like a free user. An empty cache means not premium.
         */
        protected boolean isPremiumUser() {
            CacheStoreImpl cacheStore = new CacheStoreImpl(getActivity());
            String userJson = cacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                return false;
            }
            LocalUserModel localUserModel = new Gson().fromJson(userJson, LocalUserModel.class);
            return !TextUtils.equals(localUserModel.roleName, "free_user");
        }

        /* PIN PREFERENCES */

        private void bindPINtimeoutPreference() {
            // Registers the listener, then calls it once with the stored string ("" if unset) to
            // fill the summary at start. An unset value gives index -1, so the summary stays as in
            // the XML.
            Preference timeout = findPreference(getString(R.string.key_timeout));
            timeout.setOnPreferenceChangeListener(sBindTimeOutPrefListener);
            sBindTimeOutPrefListener.onPreferenceChange(timeout,
                    PreferenceManager
                            .getDefaultSharedPreferences(timeout.getContext())
                            .getString(timeout.getKey(), ""));
        }

        /* MORNING PREFERENCES */

        private void bindMorningReminderPref() {
            // Uses the same register-then-call pattern as the timeout preference, keyed by
            // key_morning.
            Preference morningReminderPref = findPreference(getString(R.string.key_morning));
            morningReminderPref.setOnPreferenceChangeListener(morningReminderPrefListener);
            morningReminderPrefListener.onPreferenceChange(morningReminderPref,
                    PreferenceManager
                            .getDefaultSharedPreferences(morningReminderPref.getContext())
                            .getString(morningReminderPref.getKey(), ""));
        }

        /* AFTERNOON PREFERENCES */

        private void bindAfternoonReminderPref() {
            Preference afternoonReminderPref = findPreference(getString(R.string.key_afternoon));
            afternoonReminderPref.setOnPreferenceChangeListener(afternoonReminderPrefListener);
            afternoonReminderPrefListener.onPreferenceChange(afternoonReminderPref,
                    PreferenceManager
                            .getDefaultSharedPreferences(afternoonReminderPref.getContext())
                            .getString(afternoonReminderPref.getKey(), ""));
        }

        /* EVENING PREFERENCES */

        private void bindEveningReminderPref() {
            Preference eveningReminderPref = findPreference(getString(R.string.key_evening));
            eveningReminderPref.setOnPreferenceChangeListener(eveningReminderPrefListener);
            eveningReminderPrefListener.onPreferenceChange(eveningReminderPref,
                    PreferenceManager
                            .getDefaultSharedPreferences(eveningReminderPref.getContext())
                            .getString(eveningReminderPref.getKey(), ""));
        }

        private void changeAppThemes() {
            Intent intentTheme = new Intent(getActivity(), ActivityThemes.class);
            // Started from the fragment, so the result comes back to the fragment's
            // onActivityResult.
            startActivityForResult(intentTheme, REQUEST_CHANGE_THEME);
        }

        /** SYNC PREFERENCES */

        private void bindSyncStatusPreference() {
            // Needs a cached profile. Without one, or if it parses to null, the sync preferences
            // are left untouched apart from the error log.
            CacheStoreImpl cacheStore = new CacheStoreImpl(VournallyApplication.getContext());
            String userJson = cacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                AppLog.e("Vournally", "bindSyncStatusPreference failed userJson is null");
                return;
            }
            LocalUserModel localUserModel = new Gson().fromJson(userJson, LocalUserModel.class);
            if (localUserModel == null) {
                AppLog.e("Vournally", "bindSyncStatusPreference failed userJson is null");
                return;
            }
            // For free and Pro Starter users (VournallyService syncs neither) the sync preference is
            // removed from the top-level screen and no sync status is computed.
            boolean isFreeUser = TextUtils.equals("free_user", localUserModel.roleName)
                    || TextUtils.equals("pro_starter", localUserModel.roleName);
            if (isFreeUser) {
                PreferenceScreen syncCategory = getPreferenceScreen();
                Preference syncPref = getPreferenceManager().findPreference(getString(R.string.key_pref_sync));
                syncCategory.removePreference(syncPref);
                return;
            }
            int unSyncedSize = VideoDBRepository.selectUnSyncModels().size();
            int allLocalVideos = VideoDBRepository.countAllLocalVideos();
            // Example: 10 local videos with 3 unsynced gives syncedCount 7, and every status
            // string receives (7, 10).
            int syncedCount = allLocalVideos - unSyncedSize;
            Preference syncStatusPref = findPreference(getString(R.string.key_sync_status));
            boolean uploadWifiOnlySetting = PreferenceManager.getDefaultSharedPreferences(VournallyApplication.getContext())
                    .getBoolean(getString(R.string.key_upload_over_wifi), true);
            boolean isWifiConnectAvailable = NetworkUtils.isWifiConnectAvailable(VournallyApplication.getContext());
            // When videos are unsynced, the status is "waiting" if the upload-over-Wi-Fi setting
            // (default true) is on and no Wi-Fi is available, and "syncing" otherwise. With
            // nothing unsynced, it is "synced all".
            if (unSyncedSize > 0) {
                if (uploadWifiOnlySetting && !isWifiConnectAvailable) {
                    syncStatusPref.setSummary(getString(R.string.waiting_sync_vournals, syncedCount, allLocalVideos));
                } else {
                    syncStatusPref.setSummary(getString(R.string.syncing_vournals, syncedCount, allLocalVideos));
                }
            } else {
                syncStatusPref.setSummary(getString(R.string.synced_all_vournals, syncedCount, allLocalVideos));
            }
        }

        /**
         * Needs a cached profile; if there is none, it shows a toast and sends no email. A
         * non-empty userUid is appended to the subject, for example "<subject> : abc123".
         */
        private void sendSupport(String subject) {
            CacheStoreImpl cacheStore = new CacheStoreImpl(VournallyApplication.getContext());
            String userJson = cacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                AppLog.e("Vournally", "onClickDeleteVournal failed userJson is null");
                Toast.makeText(VournallyApplication.getContext(),
                        VournallyApplication.getContext().getString(R.string.something_went_wrong_please_try_again_later),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            LocalUserModel localUserModel = new Gson().fromJson(userJson, LocalUserModel.class);
            if (localUserModel == null) {
                AppLog.e("Vournally", "onClickDeleteVournal failed userJson is null");
                Toast.makeText(VournallyApplication.getContext(),
                        VournallyApplication.getContext().getString(R.string.something_went_wrong_please_try_again_later),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            String userUID = localUserModel.userUid;
            if (!TextUtils.isEmpty(userUID)) {
                subject = subject + " : " + userUID;
            }
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The activity is started from the application context rather than an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String uriText = "mailto:" + "support@mail.example";

            Uri uri = Uri.parse(uriText);
            intent.setData(uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            VournallyApplication.getContext().startActivity(intent);
        }

        /**
         * This direct first call, made with the stored value, is what sets isSetup. That lets
         * later user changes open the day picker.
         */
        private void bindConfigReminderToValue(Preference preference) {
            preference.setOnPreferenceChangeListener(sBindConfigReminderPrefListener);
            sBindConfigReminderPrefListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }

        private void updatePreferenceChange(Preference preference, Object newValue) {
            String stringValue = newValue.toString();
            // The cast assumes a ListPreference and throws ClassCastException for any other type.
            // A value not found among the entry values gives index -1, and the summary is left
            // unchanged.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            if (index < 0) {
                return;
            }
            preference.setSummary(listPreference.getEntries()[index]);
        }

        /**
         * day is null on the first call. For index 1, one pick is stored. For any other index, the
         * first pick calls this method again with that day, and the second pick stores both.
         * Example: picking Monday then Friday sets the weekly_with_2_day summary and stores
         * ["Monday", "Friday"].
         */
        private void showSelectDayInWeekPopup(int index, String day) {
            // Each call builds its own list, so only the days from this selection are handed to
            // putStringSetValue.
            ArrayList<String> daysOfweek = new ArrayList<>();
            Preference configReminderPref = findPreference(getString(R.string.key_configure_reminder));
            CharSequence[] daysInWeek = getActivity().getResources().getStringArray(R.array.pref_weekdays_entries);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.select_day));
            // Not cancelable, so the dialog closes only when a day is picked.
            builder.setCancelable(false);
            builder.setItems(daysInWeek, (dialog, which) -> {
                // The current dialog is cancelled before any second-day popup opens, so only one
                // picker is on screen at a time.
                dialog.cancel();
                if (index == 1) {
                    configReminderPref.setSummary(getString(R.string.weekly_with_day, daysInWeek[which].toString()));
                    daysOfweek.add(daysInWeek[which].toString());
                    SharePrefUtils.putStringSetValue(getActivity(), "vournally_prefs",
                            "reminder_days", daysOfweek);
                } else {
                    // Check if user already selected day in week.
                    if (TextUtils.isEmpty(day)) {
                        showSelectDayInWeekPopup(index, daysInWeek[which].toString());
                    } else {
                        configReminderPref.setSummary(getString(R.string.weekly_with_2_day, day, daysInWeek[which].toString()));
                        daysOfweek.add(day);
                        daysOfweek.add(daysInWeek[which].toString());
                        SharePrefUtils.putStringSetValue(getActivity(), "vournally_prefs",
                                "reminder_days", daysOfweek);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
