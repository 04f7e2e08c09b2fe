/*
 * Shows journal video entries as swipeable pages and switches them between view and edit mode. It
 * is opened either with a recording key or with a stored entry id. A key restores that recording's
 * track from disk as an unsaved entry. An id, optionally with a date, has VideoPresenter fetch
 * that day's entries, and the result arrives in onGetVideoByDateResult, which fills the pager.
 * Page fragments call back through IDetailVournalEventListener to pick a location, delete or save
 * an entry, and the activity forwards these to VideoPresenter or to the page on screen. Edit state
 * lives in isEditable and drives the toolbar and the page fragments.
 */
package com.galnerel.vournally.view.video.pager;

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
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.databinding.ActivityDetailVournalBinding;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.common.IPopupDialogListener;
import com.galnerel.vournally.view.common.PopUpDialogFragment;
import com.galnerel.vournally.view.common.PopupDeleteVournalFragment;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.video.ActivityVideoDetail;
import com.galnerel.vournally.view.video.IVideoDataLoadView;
import com.galnerel.vournally.view.video.VideoPresenter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityDetailVournal extends BasePinActivity implements IVideoDataLoadView, IDetailVournalEventListener {
    private ActivityDetailVournalBinding mBinding;
    private VournalPageAdapter mPagerAdapter;
    /**
     * Starts empty and is replaced by the list handed to onGetVideoByDateResult, so the pager has
     * no pages until that result arrives.
     */
    private List<LocalVournalModel> mVideoModels = new ArrayList<>();
    private int mCurrentPosition;
    private VideoPresenter mPresenter;
    private boolean isEditable;
    private long mVideoLocalId, mVideoDate;
    private String mKey;
    private LocalVournalModel mLocalVournalModel;
    private MediaTrack mMediaTrack;
    /**
     * Request code that onActivityResult matches to route the place picker's answer to the current
     * page.
     */
    private final static int PLACE_PICKER_REQUEST = 12;

    public static Intent createIntent(Context context, String key) {
        // This overload targets ActivityVideoDetail, not this activity, and passes the key under
        // media_key.
        Intent intent = new Intent(context, ActivityVideoDetail.class);
        intent.putExtra("media_key", key);
        return intent;
    }

    public static Intent createIntent(Context context, long localId) {
        Intent intent = new Intent(context, ActivityDetailVournal.class);
        intent.putExtra("local_video_id", localId);
        return intent;
    }

    /**
     * position names the page to open on, but onGetVideoByDateResult moves to the page whose id
     * equals localId if one is in the fetched list.
     */
    public static Intent createIntent(Context context, long videoDate, long localId, int position) {
        Intent intent = new Intent(context, ActivityDetailVournal.class);
        intent.putExtra("local_video_id", localId);
        intent.putExtra("video_date", videoDate);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Initial page index from the launching intent, 0 when absent; setupData copies it into
     * mCurrentPosition.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_detail_vournal);
        if (getIntent() != null) {
            mKey = getIntent().getStringExtra("media_key");
            // -1 marks "no stored entry"; the key and id extras decide which of the two opening
            // paths runs.
            mVideoLocalId = getIntent().getLongExtra("local_video_id", -1);
            mVideoDate = getIntent().getLongExtra("video_date", -1);
            // Only a recording opened by key with no stored id starts in edit mode; a stored entry
            // opens read-only until the edit button is pressed.
            isEditable = !TextUtils.isEmpty(mKey) && mVideoLocalId <= 0;
            position = getIntent().getIntExtra("position", 0);
        }
        AppLog.d("Vournally", "mKey:" + mKey + ",mVideoLocalId:" + mVideoLocalId);

        mPresenter = new VideoPresenter(this);
        mPresenter.bindView(this);
        mPresenter.bindView(this);
        // With neither a key nor an id there is nothing to show, so the screen returns to home.
        if (TextUtils.isEmpty(mKey) && mVideoLocalId == -1) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            startActivity(ActivityHome.createIntent(this));
            finish();
            return;
        }
        // setupData must run before setupLayout because it sets mCurrentPosition, which the pager
        // jumps to. setupLayout must run before the date query because onGetVideoByDateResult uses
        // mPagerAdapter.
        setupData();
        setupLayout();
        updateEditableUI();
        // Only a positive date triggers the fetch; without one the pager keeps its empty list.
        if (mVideoDate > 0) {
            mPresenter.getVideosByDate(mVideoDate);
        }
    }

    private void initAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Premium users get no ad request at all.
        if (!isPremiumUser()) {
            mBinding.adView.loadAd(adRequest);
            mBinding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    mBinding.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner is revealed only if the user is still not premium when the ad
                    // finishes loading.
                    if (!isPremiumUser()) {
                        mBinding.adView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void setupData() {
        initAds();
        mCurrentPosition = position;
        // Because onCreate already left when both the key and the id were missing, this branch
        // runs exactly when a key was passed.
        if (!TextUtils.isEmpty(mKey) || mVideoLocalId == -1) {
            // Track files sit at the parent path plus key, separator, key and ".obj"; for key
            // "abc" that is <parent>abc/abc.obj.
            mMediaTrack = MediaTrackManager.restoreMediaTrack(MediaTrackManager.getParentFilePath() + mKey + File.separator + mKey + ".obj");
            // A missing track or one without media parts cannot be shown, so the screen goes home
            // instead of building an entry.
            if (mMediaTrack != null && mMediaTrack.mediaParts != null && mMediaTrack.mediaParts.size() != 0) {
                setupMediaTrack();
            } else {
                showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
                startActivity(ActivityHome.createIntent(this));
                finish();
            }
        } else {
            // If no row has this id, both mLocalVournalModel and mMediaTrack stay null.
            mLocalVournalModel = VideoDBRepository.findVideoById(mVideoLocalId);
            if (mLocalVournalModel != null) {
                mMediaTrack = MediaTrackManager.restoreMediaTrack(MediaTrackManager.getParentFilePath() + mLocalVournalModel.key + File.separator + mLocalVournalModel.key + ".obj");
            }
        }

    }

    private void setupLayout() {
        mBinding.toolbar.btnBack.setOnClickListener(v -> onClickBack());
        mBinding.toolbar.btnEdit.setOnClickListener(v -> {
            isEditable = true;
            updateEditableUI();
            // Fetches the fragment for every index so that pages not on screen also switch to edit
            // mode.
            for (int i = 0; i < mVideoModels.size(); i++) {
                FragmentDetailVournal fragment = (FragmentDetailVournal) mPagerAdapter.instantiateItem(mBinding.pager, i);
                fragment.updateEditableMode(isEditable);
            }
        });
        mPagerAdapter = new VournalPageAdapter(fetchAccentColor(), getSupportFragmentManager(), mVideoModels, this);
        mBinding.pager.setAdapter(mPagerAdapter);
        mBinding.pager.setCurrentItem(mCurrentPosition, false);
        // The jump is repeated after 100 ms with no animation, using whatever mCurrentPosition
        // holds at that moment.
        mBinding.pager.postDelayed(() -> mBinding.pager.setCurrentItem(mCurrentPosition, false), 100);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppLog.d("Vournally", "onPageSelected:" + position);
                // Ignores selections beyond the list's end, which can happen while the list is
                // empty or being replaced.
                if (mVideoModels != null && mVideoModels.size() != 0 && mVideoModels.size() > position) {
                    mCurrentPosition = position;
                    LocalVournalModel videoModel = mVideoModels.get(position);
                    FragmentDetailVournal videoFragment = (FragmentDetailVournal) mPagerAdapter.instantiateItem(mBinding.pager, mCurrentPosition);
                    // The selected page is refreshed with its model each time it becomes current.
                    videoFragment.updateData(videoModel);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            Place place = PlacePicker.getPlace(data, this);
            // The picked place goes to the fragment of the page on screen.
            FragmentDetailVournal videoFragment = (FragmentDetailVournal) mPagerAdapter.instantiateItem(mBinding.pager, mCurrentPosition);
            videoFragment.updateLocation(place);
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @Override
    public void onClickBack() {
        if (isEditable && mVideoLocalId > 0) {
            // Hides the keyboard first, since edit mode may have left it open.
            onHideKeyBoard(mBinding.toolbar.btnBack);
            isEditable = false;
            updateEditableUI();
        } else if (mVideoLocalId > 0) {
            finish();
        } else {
            onClickDeleteVournal();
        }
    }

    /**
     * On this path mVideoLocalId is never above zero, so there is no stored row to delete: the
     * recording's track is discarded and the screen closes.
     */
    private void onClickDeleteVournal() {
        showDialog(PopUpDialogFragment.Type.NOTITY_YES_NO, 0, getString(R.string.delete_vournally), getString(R.string.are_you_sure_you_want_to_do_this_if_you_proceed_this_vournal_will_be_deleted_from_your_phone_as_well_as_your_cloud),
                new IPopupDialogListener() {
                    @Override
                    public void clickPositiveText(int requestCode) {
                        // The screen closes only when a track was restored; otherwise it stays
                        // open after confirmation.
                        if (mMediaTrack != null) {
                            mMediaTrack.delete();
                            finish();
                        }
                    }

                    @Override
                    public void clickNegativeText(int requestCode) {

                    }
                });
    }

    @Override
    public void showKeyboard(View focus) {
        onShowKeyBoard(focus);
    }

    @Override
    public void hideKeyboard(View focus) {
        onHideKeyBoard(focus);
    }

    @Override
    public void showNoNetworkError() {
        showToastMessage(getString(R.string.network_connection_is_not_available));
    }

    @Override
    public void onShowError(String message) {
        showToastMessage(message);
    }

    private void updateEditableUI() {
        // The edit button is hidden while editing, so edit mode can only be left through back.
        mBinding.toolbar.btnEdit.setVisibility(isEditable ? View.GONE : View.VISIBLE);
        mBinding.toolbar.tvTitle.setText(isEditable ? getString(R.string.edit_video_label) : getString(R.string.view_video_label));
    }

    private void setupMediaTrack() {
        // Builds an in-memory entry from the restored track's key, duration and recording time;
        // nothing is written to the database here.
        mLocalVournalModel = new LocalVournalModel();
        mLocalVournalModel.key = mMediaTrack.key;
        mLocalVournalModel.duration = mMediaTrack.duration;
        mLocalVournalModel.recordTime = mMediaTrack.recordedTime;
        // action is set to 2 for an entry built this way.
        mLocalVournalModel.action = 2;
    }

    @Override
    public void showLoading() {
        onShowLoading();
    }

    @Override
    public void hideLoading() {
        onHideLoading();
    }

    @Override
    public void joinFileResult(boolean isJoin) {
        AppLog.d("Vournally", "joinFileResult:" + isJoin);
    }

    @Override
    public void onDeleteVournalResult(long localId, Boolean isSuccess) {
        // On failure the list and the pager are left as they were.
        if (!isSuccess) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }

        LocalVournalModel modelRemove = null;
        for (LocalVournalModel model : mVideoModels) {
            // Entries are matched by id; if none matches, nothing changes.
            if (model.getId() == localId) {
                modelRemove = model;
                break;
            }
        }
        if (modelRemove != null) {
            mVideoModels.remove(modelRemove);
            // Removing the last entry leaves nothing to page through, so the screen closes.
            if (mVideoModels.size() <= 0) {
                finish();
                return;
            }
            isEditable = false;
            updateEditableUI();
            mPagerAdapter.updateData(mVideoModels);
            // After a removal the pager returns to the first page and leaves edit mode.
            mBinding.pager.setCurrentItem(0);
        }
    }

    @Override
    public void onGetVideoByDateResult(List<LocalVournalModel> videoModels) {
        // The list is replaced by the one received, not merged into the current one.
        mVideoModels = videoModels;
        for (LocalVournalModel model : videoModels) {
            // Moves to the page of the entry the screen was opened for; if no id matches, the
            // position from the intent is kept.
            if (model.getId() == mVideoLocalId) {
                mCurrentPosition = mVideoModels.indexOf(model);
            }
        }

        mPagerAdapter.updateData(mVideoModels);
        mBinding.pager.setCurrentItem(mCurrentPosition, false);
    }

    @Override
    protected void saveUserPurchased(String sku, Purchase purchase) {

    }

    @Override
    public void pickLocation() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // Place picker results come back through onActivityResult with PLACE_PICKER_REQUEST.
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // If Play services are missing or need repair, the stack trace is printed and no
            // picker opens.
            e.printStackTrace();
        }
    }

    @Override
    public void deleteVournal(long id) {
        CacheStoreImpl cacheStore = new CacheStoreImpl(this);

        // Deleting needs the cached user profile to choose the dialog text; without it, only an
        // error toast is shown.
        String userJson = cacheStore.getJsonData("user_profile");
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
        String message = getString(R.string.delete_vournal_message_free_user);
        // The three subscribed role names get the pro message and a plain cancel button; every
        // other role gets the free-user message with an upgrade button in its place.
        if (TextUtils.equals("pro_unlimited_yearly_subscribled", userModel.roleName)
                || TextUtils.equals("pro_unlimited_monthly_subscribled", userModel.roleName)
                || TextUtils.equals("pro_unlimited_semi_annual_subscribled", userModel.roleName)) {
            message = getString(R.string.delete_vournal_message_pro_unlimited_yearly_user);
            showDeleteDialog(PopupDeleteVournalFragment.Type.NOTITY_YES_NO, 0, getString(R.string.delete_vournal_title), message, getString(R.string.delete), getString(android.R.string.cancel),
                    new IPopupDialogListener() {
                        @Override
                        public void clickPositiveText(int requestCode) {
                            // Only positive ids refer to stored entries; the presenter reports
                            // back through onDeleteVournalResult.
                            if (id > 0) {
                                mPresenter.deleteVournal(id);
                            }
                        }

                        @Override
                        public void clickNegativeText(int requestCode) {

                        }
                    });
            return;
        }

        showDeleteDialog(PopupDeleteVournalFragment.Type.NOTITY_YES_NO, 0, getString(R.string.delete_vournal_title), message, getString(R.string.delete), getString(R.string.upgrade),
                new IPopupDialogListener() {
                    @Override
                    public void clickPositiveText(int requestCode) {
                        if (id > 0) {
                            mPresenter.deleteVournal(id);
                        }
                    }

                    @Override
                    public void clickNegativeText(int requestCode) {
                        // For free users, the second button starts the upgrade flow instead of
                        // cancelling.
                        onClickUpgradeUser();
                    }
                });
    }

    @Override
    public void onSaveVournal(LocalVournalModel localVournalModel, List<String> hashTags, List<MoodModel> moodModels) {
        // Saving is passed to the presenter together with the chosen hashtags and moods.
        mPresenter.saveVideo(localVournalModel, hashTags, moodModels);
    }
}
