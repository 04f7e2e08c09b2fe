/*
 * Records a journal video in pieces through a GL camera view: each start writes a new part file
 * into one MediaTrack, each pause ends that part, and "done" ends it and hands the track's output
 * path and key to the host for preview. The host activity must implement BaseCaptureInterface,
 * since onAttach casts to it and the recording start and end times live there. A Handler loop
 * (mPositionUpdater) runs every 100 ms while recording to update the time label and progress bar,
 * and it stops the recording itself at the time limit. The track is saved through
 * MediaTrackManager when it is created, after each pause and on stop; a failed join or a cancelled
 * transcode deletes it and starts a fresh one. Banner ads load unless the cached user profile has
 * a role other than "free_user".
 */
package com.galnerel.vournally.view.record;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.VideoMessage;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.databinding.FragmentVideoCapture2Binding;
import com.galnerel.vournally.materialcamera.internal.BaseCaptureInterface;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.materialcamera.util.Degrees;
import com.galnerel.vournally.view.common.IPopupDialogListener;
import com.galnerel.vournally.view.common.PopUpDialogFragment;
import com.galnerel.vournally.view.home.ActivityHome;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.wysaid.camera.CameraInstance;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

public class FragmentCamera extends Fragment implements View.OnClickListener {

    /**
     * Limit in milliseconds for the whole track, not one part; the counter compares it with
     * mMediaTrack.duration plus the running part, and onCreate replaces values of zero or less
     * with 90501.
     */
    protected int mMaxDuration;
    protected BaseCaptureInterface mInterface;
    protected MediaTrack mMediaTrack;
    /**
     * Part currently being written, replaced by getOutputMediaPartFile on each start; the counter
     * writes the running part length into it so the progress bar can draw it.
     */
    protected MediaTrack.MediaPart mMediaPart;
    /**
     * Null whenever the counter is stopped; stopCounter nulls it, which is what keeps
     * mPositionUpdater from posting itself again.
     */
    protected Handler mPositionHandler;

    private FragmentVideoCapture2Binding mBinding;
    private Animation mBlinkingAnim;
    private boolean isFlashModeOn;
    /**
     * Local copy of the GL view's recording state; RecordListener and stopRecordingVideo read it
     * back from the view before acting, because this copy can be stale.
     */
    private boolean mIsRecording;
    private long mDateInTimeMillis;
    /**
     * Set once the user confirms recording for a date other than today; it is never cleared here,
     * so the date prompt appears at most once per fragment instance.
     */
    private boolean showDatePrompt;
    private int colorPrimary;

    private AdView mAdView;

    /**
     * Arguments go straight into fields instead of a Bundle; setRetainInstance(true) keeps this
     * instance, and so these fields and the current track, across configuration changes.
     */
    public static FragmentCamera newInstance(int maxDuration, long dateInTimeMillis, int colorPrimary) {
        FragmentCamera fragment = new FragmentCamera();
        fragment.setMaxRecordDuration(maxDuration);
        fragment.setDateInTimeMillis(dateInTimeMillis);
        fragment.setColorPrimary(colorPrimary);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Throws away the whole track, recorded parts included, creates a new empty track and resets
     * the progress bar; the videoMessage argument is not read.
     */
    public void joinFileResultFailed(VideoMessage videoMessage) {
        showText(getString(R.string.something_went_wrong_please_try_again_later));
        mMediaTrack.delete();
        initMediaObject();
        setupProgressBar();
    }

    /**
     * Same reset as a failed join, but without showing an error message.
     */
    public void cancelTranscode() {
        mMediaTrack.delete();
        initMediaObject();
        setupProgressBar();
    }

    public void setMaxRecordDuration(int duration) {
        mMaxDuration = duration;
    }

    public void setDateInTimeMillis(long timeMillis) {
        mDateInTimeMillis = timeMillis;
    }

    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    @Override
    public void onClick(View v) {

    }

    // Toggles recording; asks for confirmation before recording for a date other than today.
    class RecordListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The GL view is the source of truth, so a stale mIsRecording cannot send the tap to
            // the wrong branch.
            mIsRecording = mBinding.myGLCameraView.isRecording();

            if (!mIsRecording) {
                long currentDate = TimeUtils.getDateByTime(System.currentTimeMillis());
                AppLog.d("Vournally", "currentDate:" + currentDate + ",mDateInTimeMillis:" + mDateInTimeMillis);
                // A date other than today triggers one confirmation before the first start; for
                // example, a date later than today's gives isFutureDate true and the "future"
                // message. Declining starts nothing.
                if (mDateInTimeMillis != currentDate && !showDatePrompt) {
                    boolean isFutureDate = false;
                    if (mDateInTimeMillis > currentDate) {
                        isFutureDate = true;
                    }
                    showDatePrompt(isFutureDate);
                } else {
                    startRecordingVideo();
                }
            } else {
                pauseRecordingVideo();
            }
        }
    }

    private void showDatePrompt(boolean isFutureDate) {
        int message;
        if (isFutureDate) {
            message = R.string.recording_a_vournal_in_the_future_is_kinda_cool_but_not_recommended_continue;
        } else {
            message = R.string.you_are_about_to_go_back_in_time_to_record_a_vournal_continue;
        }

        // Request code 0 is passed but neither callback reads it; only the positive answer starts
        // recording.
        showDialog(PopUpDialogFragment.Type.NOTITY_YES_NO, 0, getString(R.string.record_label), getString(message), new IPopupDialogListener() {
            @Override
            public void clickPositiveText(int requestCode) {
                showDatePrompt = true;
                startRecordingVideo();
            }

            @Override
            public void clickNegativeText(int requestCode) {

            }
        });
    }

    private void showText(final String msg) {
        // Posting to the view runs the toast on the UI thread, so recording callbacks can call
        // this from any thread.
        mBinding.myGLCameraView.post(() -> MsgUtil.toastMsg(getActivity(), msg));
    }

    public boolean onBackPressedValidate() {
        return false;
    }

    /**
     * Registered with the native filter library in onCreate so that images it asks for by name are
     * read from the app's assets; a missing asset gives null.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Log.i("libCGE_java", "Loading file: " + name);
            AssetManager am = getActivity().getAssets();
            InputStream is;
            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }

            // Undecodable data also yields null here, and the stream is closed either way.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
            // The bitmap is recycled as soon as the library reports it is done, so nothing may
            // keep a reference to it.
            bmp.recycle();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The track is created before the view exists; mDateInTimeMillis is already set by
        // newInstance, so the new track carries the journal date.
        initMediaObject();
        if (mMaxDuration <= 0) {
            // default maximum recording duration in milliseconds
            mMaxDuration = 90501;
        }

        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);

    }

    private void initMediaObject() {
        // The current time in milliseconds names both the track and its folder under the parent
        // path.
        String name = String.valueOf(System.currentTimeMillis());
        String path = MediaTrackManager.getParentFilePath() + name;
        mMediaTrack = MediaTrackManager.createMediaTrack(name, path);
        // If the track cannot be created, the host activity is finished and mMediaTrack stays
        // null, which the button handlers check for.
        if (mMediaTrack == null) {
            Toast.makeText(getActivity(), R.string.record_camera_init_faild, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        mMediaTrack.dateInTimeMillis = mDateInTimeMillis;
        MediaTrackManager.saveMediaTrack(mMediaTrack);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host does not implement BaseCaptureInterface.
        mInterface = (BaseCaptureInterface) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the position updater, which checks for null, stops touching a detached host.
        mInterface = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_capture2, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Controls come after the camera view and depend on mInterface, which onAttach has already
        // set by this point.
        setupCameraView();
        setupControlView();
        initAds();
    }

    private void initAds() {
        mAdView = mBinding.adViewVideoCamera;
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Premium status is read once before loading; onAdLoaded reads it again before showing the
        // banner.
        boolean isPremiumUser = isPremiumUser();
        if (!isPremiumUser) {

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load hides the banner so no empty slot stays on screen.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (!isPremiumUser()) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private boolean isPremiumUser() {
        CacheStoreImpl cacheStore = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cacheStore = new CacheStoreImpl(getContext());
        }
        // The profile is cached as JSON under "user_profile"; no cached profile counts as a free
        // user.
        String userProfileModelStr = cacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(userProfileModelStr)) {
            return false;
        }
        Gson gson = new Gson();
        LocalUserModel userProfileModel = gson.fromJson(userProfileModelStr, LocalUserModel.class);
        // Any role other than "free_user", a null role name included, counts as premium.
        return !TextUtils.equals(userProfileModel.roleName, "free_user");
    }

    private void setupControlView() {
        mBinding.controlsFrame.setBackgroundColor(colorPrimary);

        // Fades from invisible to opaque over 500 ms after a 20 ms offset, then reverses forever;
        // the capture button and the REC label share this one animation.
        mBlinkingAnim = new AlphaAnimation(0.0f, 1.0f);
        mBlinkingAnim.setDuration(500);
        mBlinkingAnim.setStartOffset(20);
        mBlinkingAnim.setRepeatMode(Animation.REVERSE);
        mBlinkingAnim.setRepeatCount(Animation.INFINITE);

        // Camera switching is disabled when the host asks for it or when running under Chromium.
        if (mInterface.shouldHideCameraFacing() || CameraUtil.isChromium()) {
            mBinding.btnFacing.setEnabled(false);
            mBinding.btnFacing.setAlpha(0.5f);
        }
        setupFlashMode();
        setupToolbar();
        setupProgressBar();

        // The left button removes the last recorded part, but only while paused; with no track or
        // no parts it leaves for the home screen instead.
        mBinding.btnRecordControlLeft.setOnClickListener(v -> {

            if (mBinding.myGLCameraView.isRecording()) {
                showText(getString(R.string.camera_is_recording_cannot_execute_action));
                return;
            }

            if (mMediaTrack == null || mMediaTrack.getMediaParts() == null) {
                Intent intent = ActivityHome.createIntent(getActivity());
                startActivity(intent);
                getActivity().finish();
                return;
            }

            if (mMediaTrack.getMediaParts().size() <= 0) {
                Intent intent = ActivityHome.createIntent(getActivity());
                startActivity(intent);
                getActivity().finish();
                return;
            }

            // After removal, mMediaPart follows the track's new current part, so later counter
            // updates write to the right part.
            mMediaTrack.removeCurrentPart();
            mMediaPart = mMediaTrack.currentMediaPart;

            if (mMediaTrack.getMediaParts().size() <= 0) {
                mBinding.btnRecordControlLeft.setBackgroundResource(R.drawable.btn_record_remove_part);
                mBinding.btnRecordControlRight.setVisibility(View.GONE);
            }

            // The label shows mMediaTrack.duration as it stands after the removal.
            mBinding.tvRecordDuration.setText(CameraUtil.getDurationString(mMediaTrack.duration));
        });

        mBinding.btnRecordControlRight.setOnClickListener(v -> {
            // Done without auto-submit; stopRecordingVideo also handles the case where recording
            // was already paused.
            stopRecordingVideo(false);
            mIsRecording = false;
        });

        mBinding.btnVideoCapture.setOnClickListener(new RecordListener());

        mBinding.btnFacing.setOnClickListener(v -> {
            // Switching cameras always turns the torch off and resets the flag, so the flash
            // button always starts from "off" on the new camera.
            mBinding.myGLCameraView.setFlashLightMode("off");
            isFlashModeOn = false;
            mBinding.myGLCameraView.switchCamera();

            // The flash button is fully opaque only for the back camera; on the front camera it is
            // dimmed, and its handler ignores taps.
            if (mBinding.myGLCameraView.isCameraBackForward()) {
                mBinding.btnFlash.setBackgroundResource(R.drawable.baseline_flash_off_white_24dp);
                mBinding.btnFlash.setAlpha(1f);
            } else {
                mBinding.btnFlash.setBackgroundResource(R.drawable.baseline_flash_off_white_24dp);
                mBinding.btnFlash.setAlpha(0.5f);
            }
        });

        mBinding.tvMaxDuration.setText(CameraUtil.getDurationString(mMaxDuration));
    }

    private void setupToolbar() {
        mBinding.btnFlash.setOnClickListener(v -> {
            AppLog.d("Vournally", "setOnClickListener btnFlash");

            // The torch works only on the back camera; the flag flips only when a mode was
            // actually applied.
            if (!mBinding.myGLCameraView.isCameraBackForward()) {
                return;
            }

            if (isFlashModeOn) {
                mBinding.myGLCameraView.setFlashLightMode("off");
                mBinding.btnFlash.setBackgroundResource(R.drawable.baseline_flash_off_white_24dp);
            } else {
                mBinding.myGLCameraView.setFlashLightMode("torch");
                mBinding.btnFlash.setBackgroundResource(R.drawable.baseline_flash_on_white_24dp);
            }

            isFlashModeOn = !isFlashModeOn;
        });

        // Back finishes the activity only when there are no recorded parts; with parts recorded, a
        // tap here does nothing.
        mBinding.toolbar.btnBack.setOnClickListener(v -> {
            if (mMediaTrack == null || mMediaTrack.getMediaParts() == null) {
                getActivity().finish();
                return;
            }

            if (mMediaTrack.getMediaParts().size() <= 0) {
                getActivity().finish();
            }
        });
    }

    private void setupCameraView() {
        mBinding.myGLCameraView.presetCameraForward(false);
        // Video parts are recorded at a square 480x480 size.
        mBinding.myGLCameraView.presetRecordingSize(480, 480);
        mBinding.myGLCameraView.setPictureSize(2048, 2048, true);
        mBinding.myGLCameraView.setZOrderOnTop(false);
        // A media-overlay surface draws above other surfaces but below the window, so the controls
        // stay visible over the preview.
        mBinding.myGLCameraView.setZOrderMediaOverlay(true);

        mBinding.myGLCameraView.setOnCreateCallback(v -> {
            if (v) {
                AppLog.d("Vournally", "view create OK");
            } else {
                AppLog.d("Vournally", "view create failed!");
            }
        });


        // Each touch-down is turned into fractions of the view size, e.g. a tap at (540, 960) on a
        // 1080x1920 view gives (0.5, 0.5); every event is consumed.
        mBinding.myGLCameraView.setOnTouchListener((v, e) -> {

            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                AppLog.d("Vournally", String.format("Tap to focus: %g, %g", e.getX(), e.getY()));
                final float pointX = e.getX() / mBinding.myGLCameraView.getWidth();
                final float pointY = e.getY() / mBinding.myGLCameraView.getHeight();
                mBinding.myGLCameraView.focusAtPoint(pointX, pointY, (b, cameraInstance) -> {
                    if (b) {
                        AppLog.d("Vournally", String.format("Focus OK, pos: %g, %g", pointX, pointY));
                    } else {
                        AppLog.d("Vournally", String.format("Focus failed, pos: %g, %g", pointX, pointY));
                        // If focusing fails, the camera goes back to continuous video focus
                        // instead of staying at a failed point.
                        mBinding.myGLCameraView.cameraInstance().setFocusMode("continuous-video");
                    }
                });
            }

            return true;
        });
    }

    private void setupProgressBar() {
        AppLog.d("Vournally", "setupProgressBar:" + (mMediaPart == null ? 0 : mMediaPart.duration));
        AppLog.d("Vournally", "setupProgressBar:" + (mMediaTrack == null ? 0 : mMediaTrack.getDuration()));
        // The bar gets the track so it can draw the existing parts; its maximum is the track limit
        // and its progress starts at 0 until the counter runs.
        if (mMediaTrack != null) mBinding.progressBar.setData(mMediaTrack, mMaxDuration);
        mBinding.progressBar.setMax(mMaxDuration);
        mBinding.progressBar.setProgress(0);
    }


    protected final String getOutputMediaPartFile() {
        // Each call adds a new part to the track and makes it current; startRecordingVideo calls
        // this once per segment.
        mMediaPart = mMediaTrack.generateOutputMediaPartFile();
        return new File(mMediaPart.mediaPath).getAbsolutePath();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Recording is paused before the camera is released, so the part is ended and its duration
        // saved while the camera still exists.
        if (mIsRecording) {
            pauseRecordingVideo();
        }
        CameraInstance.getInstance().stopCamera();
        AppLog.d("Vournally", "activity onPause...");
        // The camera is stopped, then the GL view is released, then the view is paused, in that
        // order.
        mBinding.myGLCameraView.release(null);
        mBinding.myGLCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.myGLCameraView.onResume();
    }

    public void setupFlashMode() {

    }

    public void onPreferencesUpdated() {

    }

    /**
     * Optionally asks the host to toggle flash, then runs the two hooks above, both of which have
     * empty bodies here.
     */
    private void invalidateFlash(boolean isSwitch) {
        if (isSwitch) {
            mInterface.toggleFlashMode();
        }
        setupFlashMode();
        onPreferencesUpdated();
    }

    public final void stopCounter() {
        // Pending runs are removed and the handler is nulled, so a run already in progress also
        // stops posting itself again.
        if (mPositionHandler != null) {
            mPositionHandler.removeCallbacks(mPositionUpdater);
            mPositionHandler = null;
        }
    }

    public void startRecordingVideo() {
        mBinding.btnRecordControlLeft.setVisibility(View.GONE);
        mBinding.btnRecordControlRight.setVisibility(View.VISIBLE);
        mBinding.btnFacing.setVisibility(View.GONE);
        mBinding.btnFlash.setVisibility(View.GONE);
        mBinding.imgRecordOverlay.setVisibility(View.VISIBLE);
        mBinding.btnFacing.setEnabled(false);
        mBinding.btnFacing.setAlpha(0.5f);

        // The capture button is locked for 200 ms so that a quick second tap cannot pause the part
        // that just started.
        mBinding.btnVideoCapture.setEnabled(false);
        mBinding.btnVideoCapture.postDelayed(() -> mBinding.btnVideoCapture.setEnabled(true), 200);

        mBinding.btnRecordControlRight.setVisibility(View.VISIBLE);
        mBinding.btnRecordControlRight.setBackgroundResource(R.drawable.btn_record_done);
        mBinding.btnRecordControlLeft.setBackgroundResource(R.drawable.btn_record_remove_part);

        final long startTime = System.currentTimeMillis();
        // The start time is stored in the host and the counter started only when the host does not
        // count down immediately.
        if (mInterface != null && !mInterface.countdownImmediately()) {
            mInterface.setRecordingStart(startTime);
            startCounter();
        }

        // recordedTime marks the start of the first part only; later segments keep it.
        if (mMediaTrack.recordedTime == 0) {
            mMediaTrack.recordedTime = startTime;
        }

        int orientation = Degrees.getActivityOrientation(getActivity());
        AppLog.d("Vournally", "startRecordingVideo orientation:" + orientation);
        // Locks the activity to the orientation reported now, so rotating mid-part does not change
        // it.
        getActivity().setRequestedOrientation(orientation);

        mInterface.setDidRecord(true);
        mIsRecording = true;

        AppLog.d("Vournally", "Start recording...");

        mBinding.btnVideoCapture.startAnimation(mBlinkingAnim);
        mBinding.imgRec.startAnimation(mBlinkingAnim);

        // A 30% red clear color tints the preview while a part is being recorded.
        mBinding.myGLCameraView.setClearColor(1.0f, 0.0f, 0.0f, 0.3f);
        // The part file is created here; if the recorder fails to start, the user is told and the
        // activity finishes.
        mBinding.myGLCameraView.startRecording(getOutputMediaPartFile(), res -> {
            if (!res) {
                showText(getString(R.string.start_recording_failed));
                getActivity().finish();
            }
        });
    }

    public void pauseRecordingVideo() {

        mBinding.btnVideoCapture.clearAnimation();
        mBinding.imgRec.clearAnimation();
        mBinding.btnRecordControlLeft.setVisibility(View.VISIBLE);
        mBinding.imgRecordOverlay.setVisibility(View.GONE);
        mBinding.btnFlash.setVisibility(View.VISIBLE);
        mBinding.btnFacing.setVisibility(View.VISIBLE);
        mBinding.btnFacing.setEnabled(true);
        mBinding.btnFacing.setAlpha(1.0f);

        AppLog.d("Vournally", "End recording...");

        mBinding.myGLCameraView.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        mBinding.myGLCameraView.endRecording(() -> AppLog.d("Vournally", "End recording OK"));

        // Part length is stop time minus the host's start time; e.g. start 10000 and stop 13500
        // adds 3500 ms to the track before it is saved.
        final long stopTimeMillis = System.currentTimeMillis();
        long startTimeMillis = mInterface.getRecordingStart();
        mMediaTrack.duration += (int) (stopTimeMillis - startTimeMillis);
        MediaTrackManager.saveMediaTrack(mMediaTrack);
        mIsRecording = false;
        stopCounter();
    }

    public void stopRecordingVideo(boolean shouldAutoSubmit) {

        mBinding.btnVideoCapture.clearAnimation();
        mBinding.btnFacing.setEnabled(true);
        mBinding.imgRecordOverlay.setVisibility(View.GONE);
        mBinding.btnFacing.setAlpha(1.0f);

        stopCounter();

        // The state is read from the view, so a paused track skips straight to the preview branch.
        mIsRecording = mBinding.myGLCameraView.isRecording();

        if (mIsRecording) {
            final long stopTimeMillis = System.currentTimeMillis();
            long startTimeMillis = mInterface.getRecordingStart();
            // The last part's length is added before recording ends, as in pauseRecordingVideo.
            mMediaTrack.duration += (int) (stopTimeMillis - startTimeMillis);

            mBinding.myGLCameraView.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // Saving and the preview wait for the end-of-recording callback, so the preview gets a
            // completed part file.
            mBinding.myGLCameraView.endRecording(() -> {
                AppLog.d("Vournally", "End recording OK");
                MediaTrackManager.saveMediaTrack(mMediaTrack);
                // No preview when the host's start time is -1 or less or the fragment has lost its
                // activity; the preview itself is posted to the UI thread.
                if (!(mInterface.getRecordingStart() <= -1 || getActivity() == null)) {
                    mBinding.myGLCameraView.post(() -> {
                        mInterface.onShowPreview(mMediaTrack.outputVideoPath, shouldAutoSubmit, mMediaTrack.key);
                    });
                }
            });

        } else {
            // Already paused: the track already holds its duration, so it is saved and previewed
            // at once.
            MediaTrackManager.saveMediaTrack(mMediaTrack);
            if (mInterface.getRecordingStart() > -1 && getActivity() != null) {
                mInterface.onShowPreview(mMediaTrack.outputVideoPath, shouldAutoSubmit, mMediaTrack.key);
            }
        }
    }

    public final void startCounter() {
        if (mPositionHandler == null) {
            mPositionHandler = new Handler();
        } else {
            // Pending runs are removed before posting, so two update loops never run at once.
            mPositionHandler.removeCallbacks(mPositionUpdater);
        }
        mPositionHandler.post(mPositionUpdater);
    }

    private final Runnable mPositionUpdater = new Runnable() {
        @Override
        public void run() {
            if (mInterface == null || mBinding.tvRecordDuration == null) {
                return;
            }
            final long start = mInterface.getRecordingStart();
            final long end = mInterface.getRecordingEnd();
            // With neither a start nor an end time set, the loop ends without posting itself
            // again.
            if (start == -1) {
                if (end == -1) {
                    return;
                }
            }
            final long now = System.currentTimeMillis();
            // Elapsed time of the current part; duration adds it to the parts already recorded.
            final long partTotal = now - start;
            long duration = mMediaTrack.duration;
            duration += partTotal;

            AppLog.d("Vournally", "partDuration==:" + partTotal + ",duration:" + duration);

            if (end != -1) {
                if (now >= end) {
                    stopRecordingVideo(true);
                } else {
                    // Counts down to the host's end time; e.g. end 20000, now 15000 and track
                    // duration 3000 shows -8000 ms formatted.
                    final long value = end - now + mMediaTrack.duration;
                    mBinding.tvRecordDuration.setText(String.format("-%s", CameraUtil.getDurationString(value)));
                }
            } else {
                AppLog.d("Vournally", "mMaxDuration:" + mMaxDuration + ",duration" + duration);
                // For example, limit 90501, recorded 60000 and current part 30600 give 90600,
                // which stops and auto-submits; with a 20000 part the label shows 10501 ms left.
                if (duration >= mMaxDuration) {
                    stopRecordingVideo(true);
                } else {
                    final long value = mMaxDuration - duration;
                    mBinding.tvRecordDuration.setText(CameraUtil.getDurationString(value));
                }

                mBinding.progressBar.setProgress((int) duration);
                // The running part length is stored on each tick so the invalidated bar draws the
                // current part growing.
                mMediaPart.duration = (int) partTotal;
                mBinding.progressBar.invalidate();
            }

            // Posts itself again every 100 ms; once stopRecordingVideo has run stopCounter, the
            // handler is null and the loop ends.
            if (mPositionHandler != null) {
                mPositionHandler.postDelayed(this, 100);
            }
        }
    };

    protected void showDialog(PopUpDialogFragment.Type type, int requestCode, String title, String content, IPopupDialogListener dialogListener) {
        // Empty content shows nothing, and the listener is then never called.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // create an instance of the dialog fragment and show it
        PopUpDialogFragment dialog = PopUpDialogFragment.newInstance(colorPrimary);
        dialog.setListener(dialogListener);

        PopUpDialogFragment.Builder builder = new PopUpDialogFragment.Builder();
        builder.mContent = content;
        builder.type = type;
        builder.requestCode = requestCode;
        builder.mTitle = title;
        builder.positiveText = getString(R.string.yes);
        builder.negativeText = getString(R.string.no);
        dialog.setBuilder(builder);

        // Any exception from show is logged and swallowed, so the user gets no dialog and no
        // callback fires.
        try {
            dialog.show(getFragmentManager(), PopUpDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            AppLog.e("Vournally", "Show Dialog Exception:" + e.getMessage());
        }
    }

}
