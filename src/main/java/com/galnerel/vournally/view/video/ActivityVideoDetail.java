/*
 * Shows one recorded video journal entry and lets the user edit its description, moods and
 * location, then save or delete it. The activity opens either with a media key for a fresh
 * recording whose parts must still be joined into one file, or with a local database id for an
 * entry that was already saved. onCreate picks the path, and setupData fills mLocalVournalModel,
 * which updateUI, the click handlers and the save flow all share. For a new recording the
 * presenter reports back through joinFileResult, which fills in paths and duration before the UI
 * is drawn. The address comes either from the last known device location, resolved by
 * FetchAddressIntentService and delivered to AddressResultReceiver, or from a place chosen in
 * PlacePicker.
 */
package com.galnerel.vournally.view.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.databinding.ActivityVideoDetailBinding;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.common.IPopupDialogListener;
import com.galnerel.vournally.view.common.PopupDeleteVournalFragment;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.video.hashtag_helper.HashTagHelper;
import com.galnerel.vournally.view.video.hashtag_helper.MoodPresenter;
import com.galnerel.vournally.view.video.location.FetchAddressIntentService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Serves as the presenter's view, receiving joinFileResult and onDeleteVournalResult, and as the
 * mood adapter's listener, receiving onClearMood when a mood chip is removed.
 */
public class ActivityVideoDetail extends BasePinActivity implements IVideoDataLoadView, IMoodEventListener {
  /**
   * Bundle key written by onSaveInstanceState and read by updateValuesFromBundle; both must use
   * the same constant or the flag is lost on recreation.
   */
  private static final String ADDRESS_REQUESTED_KEY = "address-request-pending";
  /**
   * Bundle key for the resolved address string, saved and restored the same way as the request
   * flag.
   */
  private static final String LOCATION_ADDRESS_KEY = "location-address";
  /**
   * Request code that onActivityResult checks so that only PlacePicker results change the location
   * fields.
   */
  private static final int PLACE_PICKER_REQUEST = 12;
  /**
   * Request code compared in onRequestPermissionsResult, so only answers to the fine-location
   * request can trigger getAddress.
   */
  private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
  /**
   * Key of a just-recorded track; when non-empty the entry is unsaved, and the key also names both
   * the folder and the .obj file the track is restored from.
   */
  private String mKey;
  /**
   * Local database id of a saved entry; it is -1 when the extra is absent, and only positive
   * values are treated as saved entries.
   */
  private long mVideoLocalId;
  /**
   * Model shared by display, save and delete; it stays null until setupData loads it or
   * setupMediaTrack creates it.
   */
  private LocalVournalModel mLocalVournalModel;
  private ActivityVideoDetailBinding mBinding;
  private HashTagHelper mHashTagHelper;
  private Autocomplete mMoodComplete;
  /**
   * Moods attached to the entry; for a saved entry it is replaced with the stored list, and on
   * save it is passed to the presenter together with the hashtags.
   */
  private List<MoodModel> mMoodModels = new ArrayList<>();
  private MoodAdapter mMoodAdapter;
  private AdView mAdView;
  /**
   * Tracks whether the user has requested an address. Becomes true when the user requests an
   * address and false when the address (or an error message) is delivered.
   */
  private boolean mAddressRequested;

  /**
   * The formatted location address.
   */
  private String mAddressOutput;
  /**
   * Place name loaded from a saved entry and shown above the address; saving reads the text view
   * instead of this field.
   */
  private String mPlaceName;

  /**
   * Receiver for data sent from FetchAddressIntentService.
   */
  private AddressResultReceiver mResultReceiver;

  /**
   * Provides access to the Fused Location Provider API.
   */
  private FusedLocationProviderClient mFusedLocationClient;

  /**
   * The current location.
   */
  private Location mLastLocation;
  /**
   * Track restored from the parent folder plus key/key.obj; for a new recording it supplies the
   * parts to join and the output paths, and it is what gets deleted when an unsaved recording is
   * discarded.
   */
  private MediaTrack mMediaTrack;
  private VideoPresenter mPresenter;
  /**
   * True while fields can be edited; it starts true only for a new recording, and the edit button
   * and back handling switch it afterwards.
   */
  private boolean isEditable;

  /**
   * Builds the launch intent for a just-recorded track; onCreate reads "media_key" back and treats
   * the entry as unsaved and editable.
   */
  public static Intent createIntent(Context context, String key) {
    Intent intent = new Intent(context, ActivityVideoDetail.class);
    intent.putExtra("media_key", key);
    return intent;
  }

  /**
   * Builds the launch intent for a saved entry; onCreate reads "local_video_id" and opens the
   * entry read-only until the edit button is pressed.
   */
  public static Intent createIntent(Context context, long vournalId) {
    Intent intent = new Intent(context, ActivityVideoDetail.class);
    intent.putExtra("local_video_id", vournalId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail);
    if (getIntent() != null) {
      mKey = getIntent().getStringExtra("media_key");
      mVideoLocalId = getIntent().getLongExtra("local_video_id", -1);
      // A key with no positive id means a new recording, e.g. key "k1" with id -1 gives true,
      // while a launch with id 7 and no key gives false.
      isEditable = !TextUtils.isEmpty(mKey) && mVideoLocalId <= 0;
    }
    AppLog.d("Vournally", "mKey:" + mKey + ",mVideoLocalId:" + mVideoLocalId);
    // The presenter is bound before setupData because setupMediaTrack asks it to join the track
    // and its answer comes back through this view.
    mPresenter = new VideoPresenter(this);
    mPresenter.bindView(this);
    // With neither extra there is nothing to load, so the user is sent home and the rest of setup
    // is skipped.
    if (TextUtils.isEmpty(mKey) && mVideoLocalId == -1) {
      showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
      startActivity(ActivityHome.createIntent(this));
      finish();
      return;
    }
    // setupMoodUI must precede updateEditableUI, which calls mMoodAdapter.updateData, and
    // setupData precedes setupMoodUI so a saved entry's moods exist before the adapter is built.
    setupLocation(savedInstanceState);
    setupLayout();
    setupData();
    setupMoodUI();
    updateEditableUI();
    // Only entries without a positive id look up the device location; saved entries keep the
    // address stored with them.
    if (mVideoLocalId <= 0) {
      if (!checkPermissions()) {
        requestPermissions();
      } else {
        getAddress();
      }
    }
  }

  /**
   * Resets the address state to empty defaults first, so a saved bundle only overrides values it
   * actually contains.
   */
  private void setupLocation(Bundle savedInstanceState) {
    // The no-argument Handler binds to the calling thread's looper, here the main thread, so
    // onReceiveResult can update views directly.
    mResultReceiver = new AddressResultReceiver(new Handler());
    mAddressRequested = false;
    mAddressOutput = "";
    mPlaceName = "";

    updateValuesFromBundle(savedInstanceState);

    // Initialize the FusedLocationClient.
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
  }

  private void updateValuesFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Check savedInstanceState to see if the address was previously requested.
      if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
        // Each value is read only when its key is present, so a bundle from a different screen
        // state leaves the defaults untouched.
        mAddressRequested = savedInstanceState.getBoolean(ADDRESS_REQUESTED_KEY);
      }
      // Check savedInstanceState to see if the location address string was previously found
      // and stored in the Bundle. If it was found, display the address string in the UI.
      if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
        mAddressOutput = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
        // mBinding is already set by onCreate at this point, so the restored address can be
        // written straight into the location field.
        displayAddressOutput();
      }
    }
  }

  private void setupData() {
    initAds();
    // An empty key with an id other than -1 selects the saved-entry path; everything else goes
    // through the recording path.
    if (TextUtils.isEmpty(mKey) && mVideoLocalId != -1) {
      mLocalVournalModel = VideoDBRepository.findVideoById(mVideoLocalId);
      // An id with no stored vournal has nothing to show, so the user is sent back home.
      if (mLocalVournalModel == null) {
        showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
        startActivity(ActivityHome.createIntent(this));
        finish();
        return;
      }
      // The stored address and place name are copied into the fields that updateUI reads.
      mAddressOutput = mLocalVournalModel.location;
      mPlaceName = mLocalVournalModel.placeName;
      mMoodModels = MoodDBRepository.getMoodModelsByVideoId(mVideoLocalId);
      // The track path uses the same layout as new recordings, e.g. key "k1" gives the parent path
      // followed by k1/k1.obj.
      mMediaTrack = MediaTrackManager.restoreMediaTrack(MediaTrackManager.getParentFilePath() + mLocalVournalModel.key + File.separator + mLocalVournalModel.key + ".obj");
      updateUI();
    } else {
      mMediaTrack = MediaTrackManager.restoreMediaTrack(MediaTrackManager.getParentFilePath() + mKey + File.separator + mKey + ".obj");
      // A restored track needs at least one media part to join; a missing file, a null part list
      // or an empty one all lead back home.
      if (mMediaTrack != null && mMediaTrack.mediaParts != null && mMediaTrack.mediaParts.size() != 0) {
        setupMediaTrack();
      } else {
        showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
        startActivity(ActivityHome.createIntent(this));
        finish();
      }
    }
  }

  /**
   * Looks up the ad view and requests an ad only for non-premium users; a premium user gets no
   * request at all.
   */
  private void initAds() {
    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    if (!isPremiumUser()) {
      mAdView.loadAd(adRequest);
      mAdView.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
          // A failed load hides the ad view so it takes no space on the screen.
          super.onAdFailedToLoad(i);
          mAdView.setVisibility(View.GONE);
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // Premium status is checked again when the ad arrives, so a user who is premium by then
          // never sees it.
          if (!isPremiumUser()) {
            mAdView.setVisibility(View.VISIBLE);
          }
        }
      });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // mAdView is null when onCreate left early before initAds ran, so every lifecycle call checks
    // for null first.
    if (mAdView != null) {
      mAdView.resume();
    }
  }

  @Override
  public void onPause() {
    if (mAdView != null) {
      mAdView.pause();
    }
    super.onPause();
  }

  /**
   * Called before the activity is destroyed.
   */
  @Override
  public void onDestroy() {
    if (mAdView != null) {
      mAdView.destroy();
    }
    super.onDestroy();
  }

  AdView getAdView() {
    return mAdView;
  }

  /**
   * Fills every detail field from mLocalVournalModel, which must be non-null; for new recordings
   * this runs only after joinFileResult has set the paths.
   */
  private void updateUI() {
    // The " %1s" format puts one leading space before the formatted duration, matching the date
    // and time labels.
    mBinding.tvLength.setText(String.format(" %1s", CameraUtil.getDurationString(mLocalVournalModel.duration)));
    String date = TimeUtils.getTextDate(mLocalVournalModel.recordTime);
    if (!TextUtils.isEmpty(date)) {
      // The formatted text is split on spaces: the first token goes to tvDate and the second to
      // tvTime.
      String[] dateTime = date.split(" ");
      mBinding.tvDate.setText(String.format(" %1s", dateTime[0]));
      mBinding.tvTime.setText(String.format(" %1s", dateTime[1]));
    }
    mBinding.edtDescription.setText(mLocalVournalModel.description);
    mBinding.edtLocation.setText(mAddressOutput);
    mBinding.tvPlaceName.setText(mPlaceName);
    mBinding.tvPlaceName.setVisibility(TextUtils.isEmpty(mPlaceName) ? View.GONE : View.VISIBLE);

    // The close icon only appears when there is an address to clear.
    if (!TextUtils.isEmpty(mAddressOutput)) {
      mBinding.icClose.setVisibility(View.VISIBLE);
    } else {
      mBinding.icClose.setVisibility(View.GONE);
    }
    // The sync badge is shown only to premium users; an empty or "not_synced" status shows
    // not-synced offline and syncing online, and any other status shows synced.
    if (!isPremiumUser()) {
      mBinding.imgSyncStatus.setVisibility(View.GONE);
    } else {
      mBinding.imgSyncStatus.setVisibility(View.VISIBLE);
      AppLog.d("Vournally", "mLocalVournalModel.syncStatus:" + mLocalVournalModel.syncStatus);
      if (TextUtils.isEmpty(mLocalVournalModel.syncStatus) || TextUtils.equals(mLocalVournalModel.syncStatus, "not_synced")) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
          mBinding.imgSyncStatus.setBackgroundResource(R.drawable.ic_vournally_not_synced);
        } else {
          mBinding.imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_syncing);
        }
      } else {
        mBinding.imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_synced_cloud);
      }
    }
    // Runs last so the thumbnail and video source use the fields set above.
    setupVideoView();
  }

  private void setupLayout() {
    ViewPressEffectHelper.attach(mBinding.btnDeleteVideo);
    ViewPressEffectHelper.attach(mBinding.btnSaveVideo);

    // Play is refused while no model is loaded; otherwise the button gives way to the video view
    // and a spinner.
    mBinding.btnPlayVideo.setOnClickListener(v -> {
      if (mLocalVournalModel == null) {
        showError(getString(R.string.this_video_has_not_been_available_for_viewing));
        return;
      }
      mBinding.btnPlayVideo.setVisibility(View.GONE);
      mBinding.videoView.setVisibility(View.VISIBLE);
      mBinding.progressBarVideo.setVisibility(View.VISIBLE);
      AppLog.d("Vournally", "show Progressbar video:" + mLocalVournalModel.localLink);

      // The thumbnail and spinner stay visible until the player is prepared, then both are hidden
      // and playback starts.
      mBinding.videoView.setOnPreparedListener(mp -> {
        AppLog.d("Vournally", "hide Progressbar video");
        mBinding.imgVideoThumnail.setVisibility(View.GONE);
        mBinding.progressBarVideo.setVisibility(View.GONE);
        mBinding.videoView.start();
      });
    });
    mBinding.btnDeleteVideo.setOnClickListener(v -> onClickDeleteVournal());
    // Saving reads the description, address and place name from the views, so manual clears and
    // PlacePicker choices are what get stored.
    mBinding.btnSaveVideo.setOnClickListener(v -> {
      onHideKeyBoard(mBinding.edtDescription);
      String desc = mBinding.edtDescription.getText().toString();
      String location = mBinding.edtLocation.getText().toString();

      String placeName = mBinding.tvPlaceName.getText().toString();
      showLoading();
      mLocalVournalModel.title = "";
      mLocalVournalModel.description = desc.trim();
      mLocalVournalModel.location = location;
      mLocalVournalModel.placeName = placeName;
      // Hashtags are taken from the description through the helper that handle() attached to
      // edtDescription.
      List<String> hashtags = mHashTagHelper.getAllHashTags();
      mPresenter.saveVideo(mLocalVournalModel, hashtags, mMoodModels);
      // After a one-second delay the cached profile decides the toast; the screen closes in every
      // branch, and with no cached profile it closes without a toast.
      new Handler().postDelayed(() -> {
        String userJson = new CacheStoreImpl(this).getJsonData("user_profile");
        if (TextUtils.isEmpty(userJson)) {
          hideLoading();
          finish();
          return;
        }
        LocalUserModel userModel = new Gson().fromJson(userJson, LocalUserModel.class);
        if (TextUtils.equals(userModel.roleName, "free_user")) {
          // Free users' saves are counted per day under a key from TimeUtils.getDateByTime, e.g. a
          // stored 2 becomes 3 and the toast shows 5 - 3 = 2 left; from the fifth save on it shows
          // 0.
          long timeKey = TimeUtils.getDateByTime(System.currentTimeMillis());
          int count = SharePrefUtils.getIntValue(this, "vournally_prefs", String.valueOf(timeKey));
          count++;
          SharePrefUtils.putIntValue(this, "vournally_prefs", String.valueOf(timeKey), count);
          int diff = 5 - count;
          showToastMessage(getString(R.string.the_vournal_has_been_saved_successfully_you_have_one_free_record_vournal_today, String.valueOf(diff <= 0 ? 0 : diff)));
        } else {
          showToastMessage(getString(R.string.the_vournal_has_been_saved_successfully));
        }
        hideLoading();
        finish();
      }, 1000);
    });
    mBinding.toolbar.btnBack.setOnClickListener(v -> onClickBack());
    // Editing unlocks the fields, then focuses the description and opens the keyboard.
    mBinding.toolbar.btnEdit.setOnClickListener(v -> {
      isEditable = true;
      updateEditableUI();
      onShowKeyBoard(mBinding.edtDescription);
      requestFocus(mBinding.edtDescription);
    });
    // Hashtags in the description are drawn in the theme accent colour.
    int accentColor = fetchAccentColor();
    mHashTagHelper = HashTagHelper.Creator.create(accentColor);
    mHashTagHelper.handle(mBinding.edtDescription);
    // Clearing the location empties the address and place name, restores the hint and enables save
    // so the removal can be stored.
    mBinding.icClose.setOnClickListener(v -> {
      mBinding.edtLocation.setText("");
      mBinding.tvPlaceName.setText("");
      mBinding.tvPlaceName.setVisibility(View.GONE);
      mBinding.edtLocation.setHint(getString(R.string.add_location));
      mBinding.icClose.setVisibility(View.GONE);
      updateSaveButtonUI(true);
    });
    // The picker opens only while the field is empty; a filled address must first be cleared with
    // the close icon, and a failure to open the picker is only printed.
    mBinding.edtLocation.setOnClickListener(v -> {
      String location = mBinding.edtLocation.getText().toString();
      if (!TextUtils.isEmpty(location)) {
        return;
      }
      PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
      try {
        startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
      } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
        e.printStackTrace();
      }
    });
    // Same rule as tapping the field, except that save is enabled before the picker opens.
    mBinding.icLocation.setOnClickListener(v -> {
      String location = mBinding.edtLocation.getText().toString();
      if (!TextUtils.isEmpty(location)) {
        return;
      }
      updateSaveButtonUI(true);
      PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
      try {
        startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
      } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
        e.printStackTrace();
      }
    });
    // Saved entries start with save disabled; location and mood changes enable it again.
    if (TextUtils.isEmpty(mKey)) {
      updateSaveButtonUI(false);
    }
  }

  /**
   * Disabled state is shown by half opacity as well as by disabling clicks.
   */
  private void updateSaveButtonUI(boolean enable) {
    if (enable) {
      mBinding.btnSaveVideo.setAlpha(1.0f);
      mBinding.btnSaveVideo.setEnabled(true);
    } else {
      mBinding.btnSaveVideo.setAlpha(0.5f);
      mBinding.btnSaveVideo.setEnabled(false);
    }
  }

  private void requestFocus(final EditText editText) {
    editText.setFocusable(true);
    editText.requestFocus();
    editText.setText(new StringBuffer().append(""));
  }

  /**
   * Applies isEditable to the toolbar, inputs and mood list; it also sets icClose, so whichever of
   * this and updateUI runs last decides that icon.
   */
  private void updateEditableUI() {
    mBinding.toolbar.btnEdit.setVisibility(isEditable ? View.GONE : View.VISIBLE);
    mBinding.edtDescription.setEnabled(isEditable);
    mBinding.edtMood.setEnabled(isEditable);
    mBinding.toolbar.tvTitle.setText(getString(isEditable ? R.string.edit_video_label : R.string.view_video_label));
    mBinding.icClose.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    // The adapter receives the current mood list together with the edit flag.
    mMoodAdapter.updateData(mMoodModels, isEditable);
  }

  /**
   * Needs the cached user profile; the three pro_unlimited role names get a delete/cancel dialog,
   * and every other role gets delete/upgrade.
   */
  private void onClickDeleteVournal() {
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
    String message = getString(R.string.delete_vournal_message_free_user);
    if (TextUtils.equals("pro_unlimited_yearly_subscribled", userModel.roleName)
            || TextUtils.equals("pro_unlimited_monthly_subscribled", userModel.roleName)
            || TextUtils.equals("pro_unlimited_semi_annual_subscribled", userModel.roleName)) {
      message = getString(R.string.delete_vournal_message_pro_unlimited_yearly_user);
      showDeleteDialog(PopupDeleteVournalFragment.Type.NOTITY_YES_NO, 0, getString(R.string.delete_vournal_title),
              message, getString(R.string.delete), getString(android.R.string.cancel), new IPopupDialogListener() {
                @Override
                public void clickPositiveText(int requestCode) {
                  // Saved entries are deleted through the presenter, which answers in
                  // onDeleteVournalResult; an unsaved recording deletes its media track and closes
                  // at once.
                  if (mVideoLocalId > 0) {
                    mPresenter.deleteVournal(mVideoLocalId);
                  } else {
                    if (mMediaTrack != null) {
                      mMediaTrack.delete();
                      finish();
                    }
                  }
                }

                @Override
                public void clickNegativeText(int requestCode) {

                }
              });
      return;
    }
    // For other roles the positive button behaves the same, and the second button opens the
    // upgrade flow instead of cancelling.
    showDeleteDialog(PopupDeleteVournalFragment.Type.NOTITY_YES_NO, 0, getString(R.string.delete_vournal_title),
            message, getString(R.string.delete), getString(R.string.upgrade), new IPopupDialogListener() {
              @Override
              public void clickPositiveText(int requestCode) {
                if (mVideoLocalId > 0) {
                  mPresenter.deleteVournal(mVideoLocalId);
                } else {
                  if (mMediaTrack != null) {
                    mMediaTrack.delete();
                    finish();
                  }
                }
              }

              @Override
              public void clickNegativeText(int requestCode) {
                onClickUpgradeUser();
              }
            });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A picked place fills the address, shows its name only when non-empty, shows the close icon
    // and enables save; mAddressOutput itself is not changed.
    if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
      Place place = PlacePicker.getPlace(data, this);
      mBinding.edtLocation.setText(place.getAddress());
      mBinding.tvPlaceName.setText(place.getName());
      mBinding.tvPlaceName.setVisibility(TextUtils.isEmpty(place.getName()) ? View.GONE : View.VISIBLE);
      mBinding.icClose.setVisibility(View.VISIBLE);
      updateSaveButtonUI(true);
    }
  }

  private void setupMoodUI() {
    mMoodAdapter = new MoodAdapter(this, mMoodModels);
    mMoodAdapter.setListener(this);
    // The third argument reverses the layout, so mood items are placed starting from the end of
    // the row.
    mBinding.rvMoods.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
    mBinding.rvMoods.setAdapter(mMoodAdapter);
    if (mMoodModels != null && mMoodModels.size() > 0) {
      mBinding.rvMoods.setVisibility(View.VISIBLE);
    } else {
      mBinding.rvMoods.setVisibility(View.GONE);
    }
    ColorDrawable drawable = new ColorDrawable(Color.WHITE);
    MoodPresenter presenter = new MoodPresenter(this);
    // On a suggestion click the typed text is cleared and the mood is added unless one with the
    // same content already exists; save is enabled either way.
    AutocompleteCallback<MoodModel> callback = new AutocompleteCallback<MoodModel>() {
      @Override
      public boolean onPopupItemClicked(Editable editable, MoodModel item) {
        editable.clear(); // Remove what the user typed
        onHideKeyBoard(mBinding.edtMood);
        if (mMoodModels == null) {
          mMoodModels = new ArrayList<>();
        }
        mBinding.rvMoods.setVisibility(View.VISIBLE);
        // The first mood goes through updateData together with the edit flag; later additions only
        // notify the adapter.
        if (mMoodModels.size() == 0) {
          //add moods
          mMoodModels.add(item);
          updateSaveButtonUI(true);
          mMoodAdapter.updateData(mMoodModels, isEditable);
          return true;
        }
        boolean isExists = false;
        // Duplicates are matched by content text, so picking "calm" twice keeps a single entry.
        for (MoodModel moodModel : mMoodModels) {
          if (TextUtils.equals(moodModel.content, item.content)) {
            isExists = true;
            break;
          }
        }
        if (!isExists) {
          mMoodModels.add(item);
          mMoodAdapter.notifyDataSetChanged();
        }
        updateSaveButtonUI(true);
        return true;
      }

      @Override
      public void onPopupVisibilityChanged(boolean shown) {
      }
    };

    // The popup uses elevation 6 and a white background, and MoodPresenter supplies the
    // suggestions.
    mMoodComplete = Autocomplete.<MoodModel>on(mBinding.edtMood)
            .with(6.0f)
            .with(drawable)
            .with(presenter)
            .with(callback)
            .build();
    mMoodComplete.dismissPopup();
    // Any text change reopens the popup with an empty query when it is closed, so the suggestion
    // list stays visible while typing.
    mBinding.edtMood.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!mMoodComplete.isPopupShowing()) {
          mMoodComplete.showPopup("");
        }
      }
    });
    // Focusing an empty mood field also opens the full suggestion list.
    mBinding.edtMood.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus && TextUtils.isEmpty(mBinding.edtMood.getText().toString())) {
        if (!mMoodComplete.isPopupShowing()) {
          mMoodComplete.showPopup("");
        }
      }
    });
  }


  @Override
  public void onBackPressed() {
    // Back first closes an open mood popup and goes no further.
    if (mMoodComplete.isPopupShowing()) {
      mMoodComplete.dismissPopup();
      return;
    }
    onClickBack();
  }

  /**
   * A saved entry in edit mode returns to view mode, a saved entry in view mode closes, and an
   * unsaved recording shows the delete dialog so leaving means discarding it.
   */
  protected void onClickBack() {
    if (isEditable && mVideoLocalId > 0) {
      onHideKeyBoard(mBinding.edtDescription);
      isEditable = false;
      updateEditableUI();
      return;
    }
    if (mVideoLocalId > 0) {
      finish();
      return;
    }
    onClickDeleteVournal();
  }

  /**
   * The model's links, thumbnail and date stay unset until joinRecordedFile reports back through
   * joinFileResult.
   */
  private void setupMediaTrack() {
    // Builds a fresh model from the track's key, duration and recording time before asking the
    // presenter to join the parts.
    mLocalVournalModel = new LocalVournalModel();
    mLocalVournalModel.key = mMediaTrack.key;
    mLocalVournalModel.duration = mMediaTrack.duration;
    mLocalVournalModel.recordTime = mMediaTrack.recordedTime;
    mLocalVournalModel.action = 1;
    mPresenter.joinRecordedFile(mMediaTrack);
  }

  @Override
  public void showLoading() {
    super.onShowLoading();
  }

  @Override
  public void hideLoading() {
    super.onHideLoading();
  }

  public void showError(String messageError) {
    super.showToastMessage(messageError);
  }

  @Override
  public void onGetVideoByDateResult(List<LocalVournalModel> data) {

  }

  @Override
  public void joinFileResult(boolean isSuccess) {
    // Failure sends the user home; success copies the joined output paths, thumbnail and date into
    // the model before drawing it.
    AppLog.d("Vournally", "joinFileResult:" + isSuccess);
    if (!isSuccess) {
      showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
      startActivity(ActivityHome.createIntent(this));
      finish();
      return;
    }
    mLocalVournalModel.localLink = mMediaTrack.outputVideoPath;
    mLocalVournalModel.cloudLink = mMediaTrack.outputDirectory;
    mLocalVournalModel.thumbnailUrl = mMediaTrack.thumbnailUrl;
    mLocalVournalModel.date = mMediaTrack.dateInTimeMillis;
    // The duration is measured again from the joined file and replaces the value copied from the
    // track in setupMediaTrack.
    mLocalVournalModel.duration = (int) getVideoDuration(mMediaTrack.outputVideoPath);
    AppLog.d("Vournally", "video length:" + mLocalVournalModel.duration);
    updateUI();
  }

  /**
   * get the created video's duration
   */
  @SneakyThrows
  private long getVideoDuration(String inputVideo) {
    // The metadata duration is a millisecond string that is parsed to a long; @SneakyThrows lets
    // the checked exceptions pass without being declared.
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(ActivityVideoDetail.this, Uri.fromFile(new File(inputVideo)));
    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    retriever.release();
    return duration;
  }

  @Override
  public void onDeleteVournalResult(long vournalId, Boolean isSuccess) {
    // Only a successful delete closes the screen; a failure shows an error and leaves the entry
    // open.
    if (isSuccess) {
      showToastMessage(getString(R.string.vournal_deleted_successfully));
      finish();
    } else {
      showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
    }
  }

  /**
   * An empty thumbnail means a frame taken from the local video; a value starting with "http" is
   * loaded as a URL; anything else is treated as a local file path.
   */
  private void setupVideoView() {
    //setup thumnail of medias
    if (TextUtils.isEmpty(mLocalVournalModel.thumbnailUrl)) {
      Bitmap videoThumnail = ThumbnailUtils.createVideoThumbnail(mLocalVournalModel.localLink, MediaStore.Images.Thumbnails.MINI_KIND);
      mBinding.imgVideoThumnail.setImageBitmap(videoThumnail);
    } else if (mLocalVournalModel.thumbnailUrl.startsWith("http")) {
      Glide.with(this).load(mLocalVournalModel.thumbnailUrl).into(mBinding.imgVideoThumnail);
    } else {
      File imgFile = new File(mLocalVournalModel.thumbnailUrl);
      Uri pictureUri = Uri.fromFile(imgFile);
      Glide.with(this).load(pictureUri).into(mBinding.imgVideoThumnail);
    }

    try {
      Uri videoUri;
      File file = new File(mLocalVournalModel.localLink);
      // The local file is played when it exists; otherwise the cloud link is used, and any error
      // while setting the source is logged.
      if (file.exists()) {
        videoUri = Uri.parse(mLocalVournalModel.localLink);
      } else {
        videoUri = Uri.parse(mLocalVournalModel.cloudLink);
      }
      MediaController mediaController = new MediaController(this);
      mBinding.videoView.setMediaController(mediaController);
      mBinding.videoView.setVideoURI(videoUri);
      mediaController.setAnchorView(mBinding.videoView);
    } catch (Exception e) {
      AppLog.e("Error", e.getMessage());
      e.printStackTrace();
    }
    mBinding.videoView.requestFocus();
  }

  @Override
  public void onClearMood(int position) {
    // Removes by adapter position and hides the row once the last mood is gone.
    mMoodModels.remove(position);
    mMoodAdapter.notifyDataSetChanged();
    if (mMoodModels.size() == 0) {
      mBinding.rvMoods.setVisibility(View.GONE);
    } else {
      mBinding.rvMoods.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Takes a View so it can serve as a layout click handler; without a known location it only sets
   * mAddressRequested, which the receiver clears later.
   */
  public void fetchAddressButtonHandler(View view) {
    // Only start the service to fetch the address if the last location is known.
    if (mLastLocation != null) {
      startIntentService();
      return;
    }
    // Otherwise remember that the user requested an address.
    mAddressRequested = true;
  }

  /**
   * Creates an intent, adds location data to it as an extra, and starts the intent service for
   * fetching an address.
   */
  private void startIntentService() {
    // Create an intent for passing to the intent service responsible for fetching the address.
    Intent intent = new Intent(this, FetchAddressIntentService.class);

    // Pass the result receiver as an extra to the service.
    intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", mResultReceiver);

    // Pass the location data as an extra to the service.
    intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", mLastLocation);

    // Start the service. If the service isn't already running, it is instantiated and started
    // (creating a process for it if needed); if it is running then it remains running. The
    // service kills itself automatically once all intents are processed.
    startService(intent);
  }

  /**
   * Gets the address for the last known location.
   */
  @SuppressWarnings("MissingPermission")
  private void getAddress() {
    // Callers must have fine-location permission: onCreate calls this only after checkPermissions,
    // and the permission callback only after a grant.
    mFusedLocationClient.getLastLocation()
            .addOnSuccessListener(this, location -> {
              // A null last location leaves the address empty, and without a Geocoder a toast is
              // shown instead of starting the service.
              if (location == null) {
                AppLog.d("Vournally", "onSuccess:null");
                return;
              }

              mLastLocation = location;

              // Determine whether a Geocoder is available.
              if (!Geocoder.isPresent()) {
                showToastMessage(getString(R.string.no_geocoder_available));
                return;
              }

              startIntentService();
            })
            .addOnFailureListener(this, e -> AppLog.e("Vournally", "getLastLocation:onFailure" + e.getMessage()));
  }

  /**
   * Stores what updateValuesFromBundle reads back when the activity is recreated.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Save whether the address has been requested.
    savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY, mAddressRequested);

    // Save the address string.
    savedInstanceState.putString(LOCATION_ADDRESS_KEY, mAddressOutput);
    super.onSaveInstanceState(savedInstanceState);
  }

  /**
   * Receiver for data sent from FetchAddressIntentService.
   */
  private class AddressResultReceiver extends ResultReceiver {
    AddressResultReceiver(Handler handler) {
      super(handler);
    }

    /**
     * Receives data sent from FetchAddressIntentService and updates the UI in this activity.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

      // Display the address string only if an address was found.
      if (resultCode == 0) {
        mAddressOutput = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
        displayAddressOutput();
      }
      // The request flag is cleared for every result code, including ones that bring no address.
      mAddressRequested = false;
    }
  }

  /**
   * Shows a {@link Snackbar} using {@code text}.
   *
   * @param mainTextStringId The id for the string resource for the Snackbar text.
   * @param actionStringId   The text of the action item.
   * @param listener         The listener associated with the Snackbar action.
   */
  private void showSnackbar(final int mainTextStringId, final int actionStringId,
                            View.OnClickListener listener) {
    // An indefinite snackbar stays on screen until its action is used or it is replaced.
    Snackbar.make(findViewById(android.R.id.content),
            getString(mainTextStringId),
            Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(actionStringId), listener).show();
  }

  /**
   * Return the current state of the permissions needed.
   */
  private boolean checkPermissions() {
    // Only fine location is checked, the same permission requestPermissions asks for.
    return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /**
   * When a rationale is due, the permission is requested only after the user taps OK on the
   * snackbar; otherwise it is requested at once.
   */
  private void requestPermissions() {
    boolean shouldProvideRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);

    // Provide an additional rationale to the user. This would happen if the user denied the
    // request previously, but didn't check the "Don't ask again" checkbox.
    if (shouldProvideRationale) {
      AppLog.d("Vournally", "Displaying permission rationale to provide additional context.");
      showSnackbar(R.string.permission_rationale,
              android.R.string.ok, view -> {
                // Request permission
                ActivityCompat.requestPermissions(ActivityVideoDetail.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSIONS_REQUEST_CODE);
              });
    } else {
      // Request permission. It's possible this can be auto answered if device policy
      // sets the permission in a given state or the user denied the request
      // previously and checked "Never ask again".
      AppLog.d("Vournally", "Requesting permission");
      ActivityCompat.requestPermissions(ActivityVideoDetail.this,
              new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
              REQUEST_PERMISSIONS_REQUEST_CODE);
    }
  }

  /**
   * Callback received when a permissions request has been completed.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         @NonNull int[] grantResults) {
    AppLog.d("Vournally", "onRequestPermissionResult");
    // An empty result array means the request was cancelled and nothing happens; a grant fetches
    // the address; a denial offers the app settings screen.
    if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
      if (grantResults.length <= 0) {
        // If user interaction was interrupted, the permission request is cancelled and you
        // receive empty arrays.
        AppLog.d("Vournally", "User interaction was cancelled.");
      } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Permission granted.

        getAddress();
      } else {
        // Permission denied.

        // Notify the user via a SnackBar that they have rejected a core permission for the
        // app, and offer a shortcut to the app settings screen.
        showSnackbar(R.string.permission_denied_explanation,
                R.string.settings, view -> {
                  // Build intent that displays the App settings screen.
                  Intent intent = new Intent();
                  intent.setAction(
                          Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  // The settings screen opens for this app's own package, where the user can grant
                  // the permission.
                  Uri uri = Uri.fromParts("package",
                          "com.galnerel.vournally", null);
                  intent.setData(uri);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
                });
      }
    }
  }


  /**
   * Updates the address in the UI.
   */
  private void displayAddressOutput() {
    // Writes the current address into the location field and shows the close icon so the address
    // can be cleared.
    AppLog.e("Vournally", "displayAddressOutput:" + mAddressOutput);
    mBinding.edtLocation.setText(mAddressOutput);
    mBinding.icClose.setVisibility(View.VISIBLE);
  }

  @Override
  protected void saveUserPurchased(String purchaseId, Purchase purchase) {

  }
}
