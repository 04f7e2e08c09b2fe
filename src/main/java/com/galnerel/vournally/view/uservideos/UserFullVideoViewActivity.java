/*
 * Full-screen player for one recorded video, filled entirely from Intent extras such as the ones
 * UserVideoAdapter sends. onCreate reads the extras into fields, points the VideoView at the URL
 * and loads the thumbnail with Glide. It then calls updateUI, which writes the duration, date,
 * time, description, location, place name and mood into the layout. Playback starts only when the
 * play button is tapped. A prepared listener then swaps the thumbnail and progress bar for the
 * running video.
 */
package com.galnerel.vournally.view.uservideos;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.databinding.ActivityUserFullVideoViewBinding;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.view.common.BasePinActivity;

public class UserFullVideoViewActivity extends BasePinActivity {

    ActivityUserFullVideoViewBinding mBinding;
    Uri videoURI;
    long duration;
    String date;
    String placeName;
    String location;
    String hashtags;
    String mood;
    long recordTime;
    String description;

    /**
     * An empty body, so a call to this base-class hook changes nothing on this screen.
     */
    @Override
    protected void saveUserPurchased(String purchase, Purchase purchase1) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_full_video_view);

        if (getIntent() != null) {
            String videoUrl = getIntent().getStringExtra("VideoUrl");
            String thumbNail = getIntent().getStringExtra("thumbNail");
            // Long extras fall back to 0 when absent or not stored as a long. updateUI then shows
            // a zero duration and formats a zero recordTime.
            duration = getIntent().getLongExtra("duration", 0);
            date = getIntent().getStringExtra("date");
            placeName = getIntent().getStringExtra("placeName");
            location = getIntent().getStringExtra("location");
            hashtags = getIntent().getStringExtra("hashtags");
            mood = getIntent().getStringExtra("mood");
            description = getIntent().getStringExtra("description");
            recordTime = getIntent().getLongExtra("recordTime", 0);
            videoURI = Uri.parse(videoUrl);
            Log.d("VideoPath", videoURI.toString());
            mBinding.videoView.setVideoURI(videoURI);

            Glide.with(this)
                    .load(thumbNail)
                    .into(mBinding.imgVideoThumnail);
        }

        mBinding.toolbar.tvTitle.setText("View Vournal");
        mBinding.toolbar.btnBack.setOnClickListener(view -> finish());

        // The tap hides the play button and shows the video area with a progress bar. The
        // thumbnail stays visible on top until the prepared listener hides it.
        mBinding.btnPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.videoView.start();
                mBinding.btnPlayVideo.setVisibility(View.GONE);
                mBinding.btnPlayVideo.setVisibility(View.GONE);
                mBinding.videoView.setVisibility(View.VISIBLE);
                mBinding.progressBarVideo.setVisibility(View.VISIBLE);
                // Hide the thumbnail and progress once the video is ready
                mBinding.videoView.setOnPreparedListener(mp -> {
                    AppLog.d("Vournally", "hide Progressbar video");
                    mBinding.imgVideoThumnail.setVisibility(View.GONE);
                    mBinding.progressBarVideo.setVisibility(View.GONE);
                    mBinding.videoView.start();

                });
            }
        });

        // Attaches the standard play, pause and seek overlay, anchored to the video view so it
        // appears over it.
        MediaController mediaController = new MediaController(this);
        mBinding.videoView.setMediaController(mediaController);
        mBinding.videoView.setVideoURI(videoURI);
        mediaController.setAnchorView(mBinding.videoView);
        updateUI();
    }


    private void updateUI() {
        // " %1s" adds a leading space, and a width of 1 never pads a non-empty string. For
        // example, a duration string "01:05" becomes " 01:05".
        mBinding.tvLength.setText(String.format(" %1s", CameraUtil.getDurationString(duration)));
        // This local shadows the date field. The shown date and time come from recordTime, not
        // from the "date" extra.
        String date = TimeUtils.getTextDate(recordTime);

        if (!TextUtils.isEmpty(date)) {
            // Takes the first two space-separated tokens as date and time. For example, if
            // getTextDate returns "A B", tvDate shows " A" and tvTime shows " B".
            String[] arrOfStr = date.split(" ");

            mBinding.tvDate.setText(String.format(" %1s", arrOfStr[0]));
            mBinding.tvTime.setText(String.format(" %1s", arrOfStr[1]));
        }
        mBinding.edtDescription.setText(description);

        mBinding.edtLocation.setText(location);
        mBinding.tvPlaceName.setText(placeName);
        // TextUtils.isEmpty is true for both null and "", so a missing place name hides the label
        // instead of leaving a blank row.
        mBinding.tvPlaceName.setVisibility(TextUtils.isEmpty(placeName) ? View.GONE : View.VISIBLE);

            // Shows the moods, with a space in place of each "~2q" separator.
            mBinding.edtMood.setText(mood.replace("~2q", " ").trim());
        // The unformatted mood string, separators included, goes into rvMoods, but that view is
        // hidden right after.
        mBinding.rvMoods.setText(mood);
        mBinding.rvMoods.setVisibility(View.GONE);
    }

}
