/*
 * Hosts the video-recording screen on BaseCaptureActivity, supplying a FragmentCamera configured
 * from intent extras. It forwards join-failure and transcode-cancel events to that fragment, but
 * only when it is the one in R.id.container. createIntent adds no extras, so callers must put
 * "max_record_duration" and "date_time_in_millis" on the intent before starting it.
 */
package com.galnerel.vournally.view.record;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.data.VideoMessage;
import com.galnerel.vournally.materialcamera.internal.BaseCaptureActivity;

public class ActivityRecordVideo extends BaseCaptureActivity {


    @Override
    public FragmentCamera getFragment() {
        AppLog.d("Vournally", "ActivityRecordVideo getFragment");
        // Both extras are required. With no extras, getExtras() returns null and this line throws.
        return FragmentCamera.newInstance(getIntent().getExtras().getInt("max_record_duration"),
                getIntent().getExtras().getLong("date_time_in_millis"),
                fetchAccentColor());
    }


    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityRecordVideo.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only logged; nothing here acts on them.
        AppLog.d("Vournally", "onActivityResult:" + requestCode + "," + resultCode);
    }

    public void joinFileResultFailed(VideoMessage videoMessage) {
        final Fragment current = getFragmentManager().findFragmentById(R.id.container);
        // Returns silently when the container is empty or holds another fragment type.
        if (current == null) return;
        if (current instanceof FragmentCamera) {
            ((FragmentCamera) current).joinFileResultFailed(videoMessage);
        }
    }

    /**
     * Uses the same container lookup as joinFileResultFailed, so cancellation is dropped unless a
     * FragmentCamera is showing.
     */
    public void cancelTranscode() {
        final Fragment current = getFragmentManager().findFragmentById(R.id.container);
        if (current == null) return;
        if (current instanceof FragmentCamera) {
            ((FragmentCamera) current).cancelTranscode();
        }
    }

    /**
     * Intentionally empty: this activity stores nothing when a purchase is reported.
     */
    @Override
    protected void saveUserPurchased(String productId, Purchase purchase) {

    }
}
