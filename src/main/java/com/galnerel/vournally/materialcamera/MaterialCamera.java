package com.galnerel.vournally.materialcamera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.ApplicationUtils;
import com.galnerel.vournally.view.record.ActivityRecordVideo;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Builds the Intent that launches the recording screen. Every setter returns this for chaining,
 * and nothing is read until getIntent or start runs.
 */
@SuppressWarnings("unused")
public class MaterialCamera {

    public final static int STATUS_RECORDED = 1;
    public final static int STATUS_RETRY = 2;
    public final static String STATUS_EXTRA = "mcam_status";
    public final static String ERROR_EXTRA = "mcam_error";
    /**
     * Profile values skip 2 and 3. QUALITY_LOW is 0, which is why getIntent tests the profile with
     * > -1 and not > 0.
     */
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_HIGH = 1;
    public static final int QUALITY_480P = 4;
    public static final int QUALITY_720P = 5;
    public static final int QUALITY_1080P = 6;

    private Activity mActivityContext;
    private boolean mIsFragment = false;
    private Context mContext;
    private Fragment mAppFragment;
    private androidx.fragment.app.Fragment mSupportFragment;

    /**
     * The value -1 marks numeric options as not set. getIntent leaves out most unset ones, but
     * length_limit and auto_record are always sent, -1 included.
     */
    private long mLengthLimit = -1;
    private boolean mAllowRetry = true;
    private boolean mAutoSubmit = false;
    private String mSaveDir;
    private long mDateTimeInMillis;
    private int mPrimaryColor;
    private boolean mShowPortraitWarning = true;
    private boolean mAllowChangeCamera = true;
    private boolean mDefaultToFrontFacing = false;
    private boolean mCountdownImmediately = false;
    private boolean mRetryExits = false;
    private boolean mRestartTimerOnRetry = false;
    private boolean mContinueTimerInPlayback = true;
    private boolean mForceCamera1 = false;
    private boolean mAudioDisabled = false;
    private boolean mStillShot;
    private long mAutoRecord = -1;
    /**
     * Sent as max_record_duration; this value unless maxRecordDuration sets another.
     */
    private int mMaxRecordDuration = 90501;
    private int mVideoEncodingBitRate = -1;
    private int mAudioEncodingBitRate = -1;
    private int mVideoFrameRate = -1;
    private int mVideoPreferredHeight = -1;
    private float mVideoPreferredAspect = -1f;
    private long mMaxFileSize = -1;
    private int mQualityProfile = -1;
    private int mIconRecord;
    private int mIconStop;
    private int mIconFrontCamera;
    private int mIconRearCamera;
    private int mIconPlay;
    private int mIconPause;
    private int mIconRestart;
    private int mLabelRetry;
    private int mLabelConfirm;

    /**
     * The annotation is kept only in source. Lint flags other values, but any int still reaches
     * the Intent at runtime.
     */
    @IntDef({QUALITY_LOW, QUALITY_HIGH, QUALITY_480P, QUALITY_720P, QUALITY_1080P})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QualityProfile {
    }

    /**
     * The primary color defaults to the colorPrimary attribute of the given activity's theme.
     */
    public MaterialCamera(Activity context) {
        mContext = context;
        mActivityContext = context;
        mPrimaryColor = ApplicationUtils.resolveColor(context, R.attr.colorPrimary);
    }

    /**
     * The fragment must already be attached, because its activity is read here and used at once to
     * resolve the color. mActivityContext stays null, so start has to take a fragment branch.
     */
    public MaterialCamera(android.app.Fragment context) {
        mIsFragment = true;
        mContext = context.getActivity();
        mAppFragment = context;
        mSupportFragment = null;
        mPrimaryColor = ApplicationUtils.resolveColor(mContext, R.attr.colorPrimary);
    }

    /**
     * The support fragment must already be attached, because its context is used at once for the
     * color. mActivityContext stays null here as well.
     */
    public MaterialCamera(androidx.fragment.app.Fragment context) {
        mIsFragment = true;
        mContext = context.getContext();
        mSupportFragment = context;
        mAppFragment = null;
        mPrimaryColor = ApplicationUtils.resolveColor(mContext, R.attr.colorPrimary);
    }

    /**
     * Sets a recording time limit, in milliseconds.
     *
     * @param timeLimitMillis Time limit in milliseconds.
     */
    public MaterialCamera countdownMillis(long timeLimitMillis) {
        // Any value is stored as given. The default of -1 is still sent as length_limit.
        mLengthLimit = timeLimitMillis;
        return this;
    }

    /**
     * Sets a recording time limit, in seconds.
     *
     * @param timeLimitSeconds Time limit in seconds
     */
    public MaterialCamera countdownSeconds(float timeLimitSeconds) {
        // Seconds are scaled, then truncated to int. For example, 1.5 s gives 1500 ms and 0.0004 s
        // gives 0. The cast clamps at Integer.MAX_VALUE, about 24.8 days.
        return countdownMillis((int) (timeLimitSeconds * 1000f));
    }

    /**
     * Sets a recording time limit, in minutes.
     *
     * @param timeLimitMinutes Time limit in minutes.
     */
    public MaterialCamera countdownMinutes(float timeLimitMinutes) {
        // For example, 1.5 minutes gives 90000 ms. Truncation and clamping work the same as in
        // countdownSeconds.
        return countdownMillis((int) (timeLimitMinutes * 1000f * 60f));
    }

    /**
     * Set whether or not to allow retry of the recording.
     *
     * @param allowRetry True to allow retry (default), false otherwise.
     */
    public MaterialCamera allowRetry(boolean allowRetry) {
        mAllowRetry = allowRetry;
        return this;
    }

    /**
     * Set whether or not to automatically submit when the video is done recording.
     *
     * @param autoSubmit True to auto submit when the recording stops, false otherwise (default).
     */
    public MaterialCamera autoSubmit(boolean autoSubmit) {
        mAutoSubmit = autoSubmit;
        return this;
    }

    /**
     * Sets the maximum recording duration, in milliseconds.
     *
     * @param maxRecordDuration Maximum duration in milliseconds.
     */
    public MaterialCamera maxRecordDuration(int maxRecordDuration) {
        mMaxRecordDuration = maxRecordDuration;
        return this;
    }

    /**
     * Sets the save directory that files will be saved to.
     *
     * @param saveDir Save directory path.
     */
    public MaterialCamera saveDir(File saveDir) {
        // Null clears the directory. The cast selects the String overload, because a bare null
        // would be ambiguous between the two overloads.
        if (saveDir == null)
            return saveDir((String) null);
        return saveDir(saveDir.getAbsolutePath());
    }

    /**
     * Defaults to 0 and is always sent, whether set or not.
     */
    public MaterialCamera setDateTimeInMillis(long dateTimeInMillis) {
        mDateTimeInMillis = dateTimeInMillis;
        return this;
    }

    /**
     * Sets the save directory that files will be saved to.
     *
     * @param saveDir Save directory path.
     */
    public MaterialCamera saveDir(String saveDir) {
        mSaveDir = saveDir;
        return this;
    }

    /**
     * Sets the primary color used in the UI.
     *
     * @param primaryColor The color you'd like in the UI.
     */
    public MaterialCamera primaryColor(int primaryColor) {
        mPrimaryColor = primaryColor;
        return this;
    }

    /**
     * Sets the primary color used in the UI from a resource ID.
     *
     * @param color The color resource you'd like in the UI.
     */
    public MaterialCamera primaryColorRes(@ColorRes int color) {
        // The resource is resolved immediately against the stored context, so that context must be
        // non-null at this point.
        return primaryColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * Sets the primary color used in the UI from an attribute value.
     *
     * @param attr R.attr value to resolve.
     */
    public MaterialCamera primaryColorAttr(@AttrRes int attr) {
        return primaryColor(ApplicationUtils.resolveColor(mContext, attr));
    }

    /**
     * Sets whether or not the UI recording activity should show a warning when the user
     * attempts to record in portrait mode.
     *
     * @param showWarning True to show the portrait warning (default), false otherwise.
     */
    public MaterialCamera showPortraitWarning(boolean showWarning) {
        mShowPortraitWarning = showWarning;
        return this;
    }

    /**
     * Set whether or not the camera can be changed from front and back facing.
     *
     * @param allow True to allow changing the camera (default), false otherwise.
     */
    public MaterialCamera allowChangeCamera(boolean allow) {
        mAllowChangeCamera = allow;
        return this;
    }

    /**
     * Set whether or not the front facing camera is set by default.
     *
     * @param front True to default to front camera, false otherwise (default).
     */
    public MaterialCamera defaultToFrontFacing(boolean front) {
        mDefaultToFrontFacing = front;
        return this;
    }

    /**
     * Sets whether the countdown starts as soon as recording starts.
     *
     * @param immediately True to start immediately, false otherwise (default).
     */
    public MaterialCamera countdownImmediately(boolean immediately) {
        mCountdownImmediately = immediately;
        return this;
    }

    /**
     * Sets whether the timer keeps running during playback.
     *
     * @param finish True to keep the timer running (default), false otherwise.
     */
    public MaterialCamera continueTimerInPlayback(boolean finish) {
        mContinueTimerInPlayback = finish;
        return this;
    }

    /**
     * Sets whether retrying exits the recording screen.
     *
     * @param retryExits True to exit on retry, false otherwise (default).
     */
    public MaterialCamera retryExits(boolean retryExits) {
        this.mRetryExits = retryExits;
        return this;
    }

    /**
     * Sets whether the timer resets to zero when the user goes to re-record.
     *
     * @param restartTimerOnRetry True to restart the timer when re-recording.
     */
    public MaterialCamera restartTimerOnRetry(boolean restartTimerOnRetry) {
        this.mRestartTimerOnRetry = restartTimerOnRetry;
        return this;
    }

    /**
     * Sets the flag for the original Camera API. It is not passed on to the recording activity.
     */
    public MaterialCamera forceCamera1() {
        this.mForceCamera1 = true;
        return this;
    }

    /**
     * Disables audio recording
     *
     * @param disabled True to disable, false otherwise (default).
     */
    public MaterialCamera audioDisabled(boolean disabled) {
        mAudioDisabled = disabled;
        return this;
    }

    /**
     * Sets the encoding bit rate for video recording.
     */
    @Deprecated
    public MaterialCamera videoBitRate(int videoBitRate) {
        return videoEncodingBitRate(videoBitRate);
    }

    /**
     * Sets the encoding bit rate for video recording.
     */
    public MaterialCamera videoEncodingBitRate(int videoEncodingBitRate) {
        // Values of 0 or below are not sent, so passing 0 returns the option to unset.
        mVideoEncodingBitRate = videoEncodingBitRate;
        return this;
    }

    /**
     * Sets the audio encoding bit rate for audio recording.
     */
    public MaterialCamera audioEncodingBitRate(int bitRate) {
        mAudioEncodingBitRate = bitRate;
        return this;
    }

    /**
     * Sets the video frame rate.
     */
    public MaterialCamera videoFrameRate(int videoFrameRate) {
        mVideoFrameRate = videoFrameRate;
        return this;
    }

    /**
     * Sets the video recording output's preferred height in pixels.
     */
    public MaterialCamera videoPreferredHeight(int videoPreferredHeight) {
        mVideoPreferredHeight = videoPreferredHeight;
        return this;
    }

    /**
     * Sets the video recording output's preferred aspect ratio.
     */
    public MaterialCamera videoPreferredAspect(float ratio) {
        // Only ratios above 0 reach the Intent.
        mVideoPreferredAspect = ratio;
        return this;
    }

    /**
     * Sets the maximum file size for the video.
     *
     * @param maxSizeBytes Maximum file size for the video, in bytes.
     */
    public MaterialCamera maxAllowedFileSize(long maxSizeBytes) {
        // Any size of 0 or more is sent. Only -1 leaves it unset.
        mMaxFileSize = maxSizeBytes;
        return this;
    }

    /**
     * Sets a quality profile, good for limiting file sizes.
     */
    public MaterialCamera qualityProfile(@QualityProfile int qualityProfile) {
        mQualityProfile = qualityProfile;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the record button icon.
     */
    public MaterialCamera iconRecord(@DrawableRes int drawableResId) {
        mIconRecord = drawableResId;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the stop recording button icon.
     */
    public MaterialCamera iconStop(@DrawableRes int drawableResId) {
        mIconStop = drawableResId;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the front facing camera icon.
     */
    public MaterialCamera iconFrontCamera(@DrawableRes int drawableResId) {
        mIconFrontCamera = drawableResId;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the rear facing camera icon.
     */
    public MaterialCamera iconRearCamera(@DrawableRes int drawableResId) {
        mIconRearCamera = drawableResId;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the play icon during video playback.
     */
    public MaterialCamera iconPlay(@DrawableRes int drawableResId) {
        mIconPlay = drawableResId;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the pause icon during video playback.
     */
    public MaterialCamera iconPause(@DrawableRes int drawableResId) {
        mIconPause = drawableResId;
        return this;
    }

    /**
     * Sets the resource ID of the drawable used as the restart icon during video playback.
     */
    public MaterialCamera iconRestart(@DrawableRes int drawableResId) {
        mIconRestart = drawableResId;
        return this;
    }

    /**
     * Sets the retry button label text resource ID.
     */
    public MaterialCamera labelRetry(@StringRes int stringResId) {
        mLabelRetry = stringResId;
        return this;
    }

    /**
     * Sets the 'Use Video' confirm button label text resource ID.
     */
    @Deprecated
    public MaterialCamera labelUseVideo(int stringResId) {
        // Writes the same field as labelConfirm, so whichever is called last wins.
        mLabelConfirm = stringResId;
        return this;
    }

    /**
     * Sets the 'Use Video' confirm button label text resource ID.
     */
    public MaterialCamera labelConfirm(int stringResId) {
        mLabelConfirm = stringResId;
        return this;
    }

    /**
     * Sets the camera to take a still picture.
     */
    public MaterialCamera stillShot() {
        this.mStillShot = true;
        return this;
    }

    /**
     * Starts recording video automatically after a delay (in ms).
     */
    public MaterialCamera autoRecordWithDelayMs(long delayMillis) {
        // The default of -1 is also sent as auto_record.
        mAutoRecord = delayMillis;
        return this;
    }

    /**
     * Starts recording video automatically after a delay (in seconds).
     */
    public MaterialCamera autoRecordWithDelaySec(int delaySeconds) {
        // The multiplication is done in int, so 3 seconds becomes 3000 ms.
        mAutoRecord = delaySeconds * 1000;
        return this;
    }

    /**
     * ActivityRecordVideo reads these extras by key, so renaming a key requires the same change
     * where it is read. This first block is always sent.
     */
    public Intent getIntent() {
        final Intent intent = new Intent(mContext, ActivityRecordVideo.class)
                .putExtra("length_limit", mLengthLimit)
                .putExtra("allow_retry", mAllowRetry)
                .putExtra("auto_submit", mAutoSubmit)
                .putExtra("save_dir", mSaveDir)
                .putExtra("primary_color", mPrimaryColor)
                .putExtra("show_portrait_warning", mShowPortraitWarning)
                .putExtra("allow_change_camera", mAllowChangeCamera)
                .putExtra("default_to_front_facing", mDefaultToFrontFacing)
                .putExtra("countdown_immediately", mCountdownImmediately)
                .putExtra("retry_exits", mRetryExits)
                .putExtra("restart_timer_on_retry", mRestartTimerOnRetry)
                .putExtra("continue_timer_in_playback", mContinueTimerInPlayback)
                .putExtra("still_shot", mStillShot)
                .putExtra("auto_record", mAutoRecord)
                .putExtra("audio_disabled", mAudioDisabled);

        // Optional extras are added only when set, so the activity finds them absent rather than
        // holding a sentinel.
        if (mVideoEncodingBitRate > 0)
            intent.putExtra("video_bit_rate", mVideoEncodingBitRate);
        if (mAudioEncodingBitRate > 0)
            intent.putExtra("audio_encoding_bit_rate", mAudioEncodingBitRate);
        if (mVideoFrameRate > 0)
            intent.putExtra("video_frame_rate", mVideoFrameRate);
        if (mVideoPreferredHeight > 0)
            intent.putExtra("video_preferred_height", mVideoPreferredHeight);
        if (mVideoPreferredAspect > 0f)
            intent.putExtra("video_preferred_aspect", mVideoPreferredAspect);
        // Tested with > -1 so that a limit of 0 bytes is still sent.
        if (mMaxFileSize > -1)
            intent.putExtra("max_allowed_file_size", mMaxFileSize);
        if (mQualityProfile > -1)
            intent.putExtra("quality_profile", mQualityProfile);
        // Android never assigns resource ID 0, so zero means no custom icon or label is set.
        if (mIconRecord != 0)
            intent.putExtra("icon_record", mIconRecord);
        if (mIconStop != 0)
            intent.putExtra("icon_stop", mIconStop);
        if (mIconFrontCamera != 0)
            intent.putExtra("icon_front_camera", mIconFrontCamera);
        if (mIconRearCamera != 0)
            intent.putExtra("icon_rear_camera", mIconRearCamera);
        if (mIconPlay != 0)
            intent.putExtra("icon_play", mIconPlay);
        if (mIconPause != 0)
            intent.putExtra("icon_pause", mIconPause);
        if (mIconRestart != 0)
            intent.putExtra("icon_restart", mIconRestart);
        if (mLabelRetry != 0)
            intent.putExtra("label_retry", mLabelRetry);
        if (mLabelConfirm != 0)
            intent.putExtra("label_confirm", mLabelConfirm);
        if (mMaxRecordDuration > 0)
            intent.putExtra("max_record_duration", mMaxRecordDuration);

        // Always sent, and 0 if setDateTimeInMillis was never called.
        intent.putExtra("date_time_in_millis", mDateTimeInMillis);

        return intent;
    }

    /**
     * A support fragment takes precedence over a platform fragment, and the activity comes last.
     * Launching from a fragment sends the result to that fragment's onActivityResult. Support
     * fragments accept only request codes that fit in the lower 16 bits.
     */
    public void start(int requestCode) {
        if (mIsFragment && (mSupportFragment != null))
            mSupportFragment.startActivityForResult(getIntent(), requestCode);
        else if (mIsFragment && (mAppFragment != null))
            mAppFragment.startActivityForResult(getIntent(), requestCode);
        else
            mActivityContext.startActivityForResult(getIntent(), requestCode);
    }
}
