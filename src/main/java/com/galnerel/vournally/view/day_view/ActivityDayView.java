/*
 * Shows one day's recordings in a horizontally swiped pager. The middle page is the day passed in
 * the launching intent, and each page left or right moves one day back or forward. The header text
 * and video count are recomputed from the database whenever the page changes or the screen
 * resumes, and the current page's FragmentDayView is refreshed through the pager adapter. Record
 * and delete actions first check whether the user is free or premium, then open the recorder or
 * ask VournalPresenter to delete, whose result comes back through onDeleteVournalResult. A banner
 * ad is loaded only for non-premium users and follows the activity's resume, pause and destroy.
 */
package com.galnerel.vournally.view.day_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.databinding.ActivityDayView2Binding;
import com.galnerel.vournally.view.IVournalDataLoadView;
import com.galnerel.vournally.view.VournalPresenter;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.common.IPopupDialogListener;
import com.galnerel.vournally.view.common.PopupDeleteVournalFragment;
import com.galnerel.vournally.view.home.ActivitySearch;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActivityDayView extends BasePinActivity
        implements IDayViewEventListener, IVournalDataLoadView {
    /**
     * Intent extra key holding the start day in epoch milliseconds; createIntent sets it.
     */
    private static final String DATE_IN_TIME_MILLIS = "date_in_time_millis";

    private ActivityDayView2Binding mBinding;
    private VournalPresenter mPresenter;
    private PagerAdapter mPagerAdapter;

    /**
     * Anchor day shown at the middle pager page; every page's date is worked out from it plus that
     * page's offset from the middle.
     */
    private long mDateTime;
    private AdView mAdView;
    /**
     * Pager page on screen; it starts at LOOPS_COUNT / 2 so days lie on both sides of the anchor,
     * and is updated on each page selection.
     */
    private int mCurrentPosition;
    private VideoDate mVideoDate;

    public static Intent createIntent(Context context, long dateInTimeMillis) {
        Intent dayViewIntent = new Intent(context, ActivityDayView.class);
        dayViewIntent.putExtra(DATE_IN_TIME_MILLIS, dateInTimeMillis);
        return dayViewIntent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_day_view2);
        mDateTime = getIntent().getLongExtra(DATE_IN_TIME_MILLIS, -1);
        // A missing extra comes back as the default -1, so the screen closes with an error toast
        // instead of building a pager for no date.
        if (mDateTime == -1) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            finish();
            return;
        }

        // setupData must run first, because setupLayout positions the pager at the
        // mCurrentPosition set there.
        setupData();
        setupLayout();
        // Besides initAds skipping the ad request for premium users, the banner view itself is
        // hidden for them.
        if (isPremiumUser()) {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void setupData() {
        mCurrentPosition = PagerAdapter.LOOPS_COUNT / 2;

        mPresenter = new VournalPresenter(this);
        mPresenter.bindView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Calendar for the anchor day; its millisecond value is the base to which the page offset
        // is added.
        Calendar calendar = TimeUtils.getCalendarFromDate(mDateTime);

        long timeInMillis = calendar.getTimeInMillis();
        // Turns the page's distance from the middle into whole days: with the middle at M, page M
        // + 2 adds 2 × 86,400,000 = 172,800,000 ms, and page M - 1 subtracts 86,400,000 ms.
        long deltaTime = (mCurrentPosition - PagerAdapter.LOOPS_COUNT / 2)
                * TimeUnit.DAYS.toMillis(Math.abs(1));

        timeInMillis += deltaTime;
        // The shifted time is passed through TimeUtils.getDateByTime to get the day value used for
        // lookups.
        long resultTime = TimeUtils.getDateByTime(timeInMillis);

        // mVideoDate always describes mDateTime, not the page on screen, and is null when that day
        // has no record. The page listener and the delete result read it.
        mVideoDate = VideoDBRepository.findVideoDateByDate(mDateTime);

        // The header is rebuilt for the page on screen, not for mDateTime, so coming back after a
        // swipe keeps the shown date and reloads a possibly changed video count.
        updateUI(resultTime);

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    private void setupLayout() {
        initAds();

        // This runs from onCreate before onResume first loads mVideoDate, so on creation only a
        // non-positive mDateTime is replaced by today's date here.
        if (mDateTime <= 0 || (mVideoDate != null && mVideoDate.isFirstDayInMonth)) {
            mDateTime = TimeUtils.getDateByTime(System.currentTimeMillis());
        }

        mBinding.header.setBackgroundColor(fetchAccentColor());
        mBinding.fabCreate.setColorNormal(fetchAccentColor());
        mBinding.tvClickToRecordOne.setTextColor(fetchAccentColor());
        mBinding.fabCreate.setOnClickListener(view -> {
            long dateInTimeMillis = mDateTime;
            // The same check is repeated at click time, when mVideoDate may be loaded, so a day
            // flagged as first in month records under today's date instead.
            if (dateInTimeMillis <= 0 || (mVideoDate != null
                    && mVideoDate.isFirstDayInMonth)) {
                dateInTimeMillis = TimeUtils.getDateByTime(System.currentTimeMillis());
            }

            // Result 1 means the free daily limit and 2 the free total limit; any other value lets
            // recording start.
            int validatedResult = validateUserBeforeRecording(System.currentTimeMillis());
            if (validatedResult == 1) {
                showDialogReachLimitRecordVournal(getString(R.string.daily_limit_reached),
                        getString(R.string.as_free_user_you_can_only_record_a_total_of_5_vournals_per_day_upgrade_to_pro));
                return;
            }

            if (validatedResult == 2) {
                showDialogReachLimitRecordVournal(getString(R.string.vournal_limit_reached),
                        getString(R.string.as_free_user_you_can_only_record_a_total_of_30_vournals_upgrade_to_pro));
                return;
            }

            // Premium users pass 300000 and others 90501, together with the chosen day.
            openVideoRecordScreen(isPremiumUser() ? 300000 : 90501, dateInTimeMillis);
        });

        mBinding.btnBack.setOnClickListener(view -> finish());

        mBinding.btnSearch.setOnClickListener(view ->
                startActivity(ActivitySearch.createIntent(this)));

        // The adapter receives the anchor day once here; later page dates are computed from
        // mCurrentPosition relative to the middle page.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mDateTime, this);
        mBinding.pager.setAdapter(mPagerAdapter);
        // Jumps to the middle page without animation, so the first page shown is the anchor day.
        mBinding.pager.setCurrentItem(mCurrentPosition, false);

        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                mCurrentPosition = position;
                AppLog.d("Vournally", "onPageSelected:" + mCurrentPosition + ",mDateTime:" + mDateTime);

                Calendar calendar = TimeUtils.getCalendarFromDate(mDateTime);

                long timeInMillis = calendar.getTimeInMillis();
                // Same page-to-day arithmetic as onResume, always measured from mDateTime rather
                // than from the previous page.
                long deltaTime = (mCurrentPosition - PagerAdapter.LOOPS_COUNT / 2)
                        * TimeUnit.DAYS.toMillis(Math.abs(1));

                timeInMillis += deltaTime;
                long resultTime = TimeUtils.getDateByTime(timeInMillis);

                // Any exception from the header update or the fragment cast and refresh is
                // swallowed, so the swipe stays in place even if the refresh fails.
                try {
                    updateUI(resultTime);
                    FragmentDayView view = (FragmentDayView) mPagerAdapter.instantiateItem(
                            mBinding.pager, mCurrentPosition);
                    view.updateData(resultTime, mVideoDate != null && mVideoDate.isFirstDayInMonth, fetchAccentColor());
                } catch (Exception ignored) { }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause; onResume resumes it only after
        // super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity's own teardown in super.onDestroy.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Package-level access to the banner; it stays null until initAds runs from setupLayout.
     */
    AdView getAdView() {
        return mAdView;
    }

    private void initAds() {
        // Google Ad View
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!isPremiumUser()) {
            // Only non-premium users request an ad. The listener hides the banner when loading
            // fails, and on success shows it after checking premium status again at that moment.
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (!isPremiumUser()) {
                        mAdView.setVisibility(View.VISIBLE);
                    } else {
                        mAdView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void updateUI(long resultTime) {
        // The day's record is looked up again for the given date, so the header reflects the page
        // shown and not the anchor day.
        VideoDate videoDate = VideoDBRepository.findVideoDateByDate(resultTime);
        Calendar calendar = TimeUtils.getCalendarFromDate(resultTime);
        int videoNumber = videoDate == null ? 0 : videoDate.videoNumbers;
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        int year = calendar.get(Calendar.YEAR);

        // A day flagged as first in month acts as a month summary, so the header shows only month
        // and year. Other days show the weekday, the day of month formatted by
        // TimeUtils.getDayOfMonthSuffix, the month and the year, with names in the default locale.
        if (videoDate != null && videoDate.isFirstDayInMonth) {
            mBinding.tvDayOfWeek.setText(String.format("%s %s", month, year));
        } else {
            mBinding.tvDayOfWeek.setText(String.format("%s, %s %s %s",
                    dayOfWeek, TimeUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)), month, year));
        }
        // A missing record counts as zero and gets the dedicated zero string; otherwise the number
        // is followed by the plural form for that count, so 1 and 3 can read differently.
        if (videoNumber == 0) {
            mBinding.tvVideoNumbers.setText(getString(R.string.video_zero_number));
        } else {
            mBinding.tvVideoNumbers.setText(String.format("%s %s", videoNumber,
                    getResources().getQuantityString(R.plurals.video_numbers, videoNumber)));
        }
    }

    @Override
    public void onClickOpenRecordScreen() {
        // Opens the recorder for mDateTime with the same premium-dependent value as the create
        // button.
        openVideoRecordScreen(isPremiumUser() ? 300000 : 90501, mDateTime);
    }

    @Override
    public void showTvClickToRecordNew(boolean isShown) {
        // The hint's visibility follows isShownTvClickToNew of the fragment at the current
        // position.
        FragmentDayView view = (FragmentDayView) mPagerAdapter.instantiateItem(
                mBinding.pager, mCurrentPosition);
        mBinding.tvClickToRecordOne.setVisibility(view.isShownTvClickToNew() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickDeleteVournal(LocalVournalModel videoModel, long dateInTimeMillis) {
        // The cached user profile JSON decides which delete dialog appears; an empty cache or a
        // null parse result stops here with a toast.
        String userJson = new CacheStoreImpl(this).getJsonData("user_profile");
        if (TextUtils.isEmpty(userJson)) {
            AppLog.e("Vournally", "onClickDeleteVournal failed userJson is null");
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }

        LocalUserModel userModel = new Gson().fromJson(userJson, LocalUserModel.class);
        if (userModel == null) {
            AppLog.e("Vournally", "onClickDeleteVournal failed userJson is null");
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }

        String msgDlg = getString(R.string.delete_vournal_message_free_user);
        // These three subscription role names get a plain delete-or-cancel dialog and return.
        // Every other role falls through to the free-user dialog, whose second button offers an
        // upgrade.
        if (TextUtils.equals("pro_unlimited_yearly_subscribled", userModel.roleName)
                || TextUtils.equals("pro_unlimited_monthly_subscribled", userModel.roleName)
                || TextUtils.equals("pro_unlimited_semi_annual_subscribled", userModel.roleName)) {
            msgDlg = getString(R.string.delete_vournal_message_pro_unlimited_yearly_user);
            showDeleteDialog(PopupDeleteVournalFragment.Type.NOTITY_YES_NO,
                    0, getString(R.string.delete_vournal_title),
                    msgDlg, getString(R.string.delete), getString(android.R.string.cancel),
                    new IPopupDialogListener() {
                        @Override
                        public void clickPositiveText(int index) {
                            // The presenter reports back through onDeleteVournalResult with this
                            // same date.
                            mPresenter.deleteVournal(videoModel.getId(), dateInTimeMillis);
                        }

                        @Override
                        public void clickNegativeText(int index) {
                            // ignore
                        }
                    });
            return;
        }

        showDeleteDialog(PopupDeleteVournalFragment.Type.NOTITY_YES_NO,
                0, getString(R.string.delete_vournal_title),
                msgDlg, getString(R.string.delete),
                getString(R.string.upgrade), new IPopupDialogListener() {
                    @Override
                    public void clickPositiveText(int index) {
                        mPresenter.deleteVournal(videoModel.getId(), dateInTimeMillis);
                    }

                    @Override
                    public void clickNegativeText(int index) {
                        onClickUpgradeUser();
                    }
                });
    }

    @Override
    public void onClickVournal(Long vournalId, int position) {
        // The detail screen lists the day of the tapped entry, which may be a swiped-to page.
        LocalVournalModel videoModel = VideoDBRepository.findVideoById(vournalId);
        if (videoModel == null) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }

        // Opens the detail screen at the entry's own stored date and at the tapped position in the
        // list.
        startActivity(ActivityDetailVournal.createIntent(this, videoModel.date, vournalId.longValue(), position));
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void showKeyboard(View view) {
        super.onShowKeyBoard(view);
    }

    @Override
    public void hideKeyboard(View view) {
        super.onHideKeyBoard(view);
    }

    @Override
    public void showNoNetworkError() {
        super.showToastMessage(getString(R.string.network_connection_is_not_available));
    }

    @Override
    public void onShowError(String msg) {
        super.showLongToast(msg);
    }

    @Override
    public void showLoading() {
        super.onShowLoading();
    }

    @Override
    public void hideLoading() {
        super.onHideLoading();
    }

    @Override
    public void onDeleteVournalResult(Boolean isSucceed, long dateInTimeMillis) {
        if (isSucceed) {
            showToastMessage(getString(R.string.this_vournal_is_deleted_successfully));
        } else {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
        }

        // Whether or not the delete succeeded, the current page reloads for the date the delete
        // was issued with, so its list matches the database.
        FragmentDayView view = (FragmentDayView) mPagerAdapter.instantiateItem(
                mBinding.pager, mCurrentPosition);
        view.updateData(dateInTimeMillis, mVideoDate != null && mVideoDate.isFirstDayInMonth, fetchAccentColor());
    }

    @Override
    protected void saveUserPurchased(String productId, Purchase purchase) {
    }
}
