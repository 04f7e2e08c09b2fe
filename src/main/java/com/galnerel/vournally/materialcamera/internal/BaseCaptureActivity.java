/*
 * Base capture screen that builds a FrameLayout container and places the subclass's fragment in it
 * on first creation. It keeps the recording start, end and did-record state across recreation.
 * Capture options come from the launch intent's extras. On preview, it opens ActivityVideoDetail
 * for the recording's key and closes itself.
 */
package com.galnerel.vournally.materialcamera.internal;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.video.ActivityVideoDetail;

/**
 * Hosts the capture fragment in R.id.container and keeps the recording state for it. Options come
 * from the extras written by MaterialCamera.getIntent.
 */
public abstract class BaseCaptureActivity extends BasePinActivity implements BaseCaptureInterface {

    private long mRecordingStart = -1;
    private long mRecordingEnd = -1;
    private boolean mDidRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);

        // After recreation the fragment manager restores the fragment itself, so replacing again
        // would add a second copy; only the saved recording state is read back.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container, getFragment()).commit();
        } else {
            mRecordingStart = savedInstanceState.getLong("recording_start", -1);
            mRecordingEnd = savedInstanceState.getLong("recording_end", -1);
            mDidRecord = savedInstanceState.getBoolean("did_record", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("recording_start", mRecordingStart);
        outState.putLong("recording_end", mRecordingEnd);
        outState.putBoolean("did_record", mDidRecord);
    }

    public abstract Fragment getFragment();

    @Override
    public boolean shouldHideCameraFacing() {
        // A missing extra counts as allowed, so the facing control is hidden only when the extra
        // is explicitly false.
        return !getIntent().getBooleanExtra("allow_change_camera", true);
    }

    @Override
    public void toggleFlashMode() {
    }

    @Override
    public boolean countdownImmediately() {
        return getIntent().getBooleanExtra("countdown_immediately", false);
    }

    @Override
    public void setRecordingStart(long start) {
        mRecordingStart = start;
        // The end is set only when start is above -1 and the limit is positive: start 1000 with a
        // limit of 60000 gives an end of 61000. Otherwise the end is -1.
        long lengthLimit = getIntent().getLongExtra("length_limit", -1);
        if (start > -1 && lengthLimit > 0) {
            mRecordingEnd = start + lengthLimit;
        } else {
            mRecordingEnd = -1;
        }
    }

    @Override
    public long getRecordingStart() {
        return mRecordingStart;
    }

    @Override
    public long getRecordingEnd() {
        return mRecordingEnd;
    }

    @Override
    public void setDidRecord(boolean didRecord) {
        mDidRecord = didRecord;
    }

    @Override
    public void onShowPreview(String outputPath, boolean countdownIsAtZero, String key) {
        // Only the key is passed on. finish removes this screen so that back does not return to
        // the camera.
        startActivity(ActivityVideoDetail.createIntent(this, key));
        finish();
    }
}
