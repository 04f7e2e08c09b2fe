/*
 * Draws a recording bar from three inputs set by callers: max, progress and an optional
 * MediaTrack. Each setter stores its value and calls invalidate, so onDraw repaints with the
 * latest state.
 */
package com.galnerel.vournally.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.media.MediaTrack;

/**
 * Recording progress bar: fills up to the recorded time out of the max duration and marks where
 * each recorded part of the track ends.
 */
public class ProgressView extends View {

    private final Paint mProgressPaint = new Paint();
    private final Paint mMarkPaint = new Paint();
    private MediaTrack mMediaTrack;
    private int mMax;
    private int mProgress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Reads colorAccent from the theme and falls back to red when it is not defined.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.colorAccent});
        mProgressPaint.setColor(a.getColor(0, Color.RED));
        a.recycle();
        mMarkPaint.setColor(Color.WHITE);
    }

    public void setData(MediaTrack mediaTrack, int max) {
        mMediaTrack = mediaTrack;
        mMax = max;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a positive max nothing is drawn, which also avoids dividing by zero.
        if (mMax <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Progress is capped at max. Progress 8000 of max 10000 on a view 500 px wide fills up to
        // x 400.
        float progressX = (float) Math.min(mProgress, mMax) / mMax * width;
        canvas.drawRect(0, 0, progressX, height, mProgressPaint);

        if (mMediaTrack == null) {
            return;
        }
        // A mark at the end of every part that lies inside the filled part of the bar.
        int position = 0;
        for (MediaTrack.MediaPart part : mMediaTrack.getMediaParts()) {
            position += part.getDuration();
            // Marks stop at the first part end at or beyond progress. Parts of 3000, 4000 and 5000
            // with progress 8000 give marks at 3000 (x 150) and 7000 (x 350); the running total of
            // 12000 ends the loop.
            if (position >= mProgress) {
                break;
            }
            float x = (float) position / mMax * width;
            // Each mark is a white bar 2 px wide, centred on x.
            canvas.drawRect(x - 1, 0, x + 1, height, mMarkPaint);
        }
    }
}
