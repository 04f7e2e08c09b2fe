/*
 * Plays one video given as a URI string in the VideoUrl intent extra. The video is loaded in
 * onCreate but starts only when the play button is tapped, and the button then hides.
 */
package com.galnerel.vournally.view.video;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnerel.vournally.R;

public class VideoViewActivity extends AppCompatActivity {

    VideoView videoViewGallery;
    ImageView btn_play_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        videoViewGallery = findViewById(R.id.videoViewGallery);
        btn_play_video = findViewById(R.id.btn_play_video);

        if (getIntent() != null) {

            // Uri.parse throws on a null string, so the launching intent must carry the VideoUrl
            // extra.
            Uri videoUri = Uri.parse(getIntent().getStringExtra("VideoUrl"));
            Log.d("VideoPath", videoUri.toString());
            videoViewGallery.setVideoURI(videoUri);

        }


        // After playback starts, nothing in this class shows the button again.
        btn_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoViewGallery.start();
                btn_play_video.setVisibility(View.GONE);
            }
        });
    }

}
