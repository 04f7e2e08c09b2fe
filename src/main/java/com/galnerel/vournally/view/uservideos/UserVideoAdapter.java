/*
 * Lists cloud video entries as thumbnail, duration and date rows, and opens
 * UserFullVideoViewActivity for the tapped entry. onBindViewHolder fills each row from the
 * CloudVournalModel at its position. The click handler copies that entry's fields into Intent
 * extras whose keys must match the ones the activity reads.
 */
package com.galnerel.vournally.view.uservideos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserVideoAdapter extends RecyclerView.Adapter<UserVideoAdapter.ViewHolder> {

    Context context;
    /**
     * Shared with the caller by reference; every position the adapter uses indexes straight into
     * this list.
     */
    ArrayList<CloudVournalModel> postArrayList;

    public UserVideoAdapter(Context context, ArrayList<CloudVournalModel> postArrayList) {
        this.context = context;
        this.postArrayList = postArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_item, parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgThumbnail;
        private RobotoRegularTextView tvVideoDuration, tvVideoDate;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.img_video_thumbnail);
            tvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
            tvVideoDate = itemView.findViewById(R.id.tv_video_date);

            // Re-reads getAdapterPosition for each extra, so all values come from the entry at the
            // row's current position when tapped.
            itemView.setOnClickListener(view -> {
                // Today's date as yyyyMMdd parsed to an int, i.e. year*10000 + month*100 + day. An
                // eight-digit value stays well under Integer.MAX_VALUE.
                String videoDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                // The current time in milliseconds, as a string, serves as the media key, so two
                // taps give different keys.
                String videoMediaKey = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(context, UserFullVideoViewActivity.class);
                intent.putExtra("media_key", videoMediaKey);
                intent.putExtra("local_video_id", 1);
                intent.putExtra("video_date", Integer.parseInt(videoDate));
                // The key "VideoUrl" must match the activity exactly, since getStringExtra returns
                // null for a differently spelled key.
                intent.putExtra("VideoUrl", postArrayList.get(getAdapterPosition()).cloudLink);
                // The activity reads duration and recordTime with getLongExtra. They arrive only
                // if these fields are stored as long values; otherwise the activity sees 0.
                intent.putExtra("duration", postArrayList.get(getAdapterPosition()).duration);
                intent.putExtra("date", postArrayList.get(getAdapterPosition()).date);
                intent.putExtra("recordTime", postArrayList.get(getAdapterPosition()).recordTime);
                intent.putExtra("description", postArrayList.get(getAdapterPosition()).description);
                intent.putExtra("location", postArrayList.get(getAdapterPosition()).location);
                intent.putExtra("hashtags", postArrayList.get(getAdapterPosition()).hashtags);
                intent.putExtra("placeName", postArrayList.get(getAdapterPosition()).placeName);
                intent.putExtra("mood", postArrayList.get(getAdapterPosition()).mood);
                // The thumbnail extra uses the key "thumbNail", with that exact capitalisation, to
                // match the activity's read.
                intent.putExtra("thumbNail", postArrayList.get(getAdapterPosition()).thumbnailUrl);
                context.startActivity(intent);
            });
        }

    }

    @Override
    public void onBindViewHolder(UserVideoAdapter.ViewHolder holder, int position) {

        // Glide attaches the load to this ImageView, so a recycled holder's earlier request is
        // replaced by this one.
        Glide.with(context)
                .load(postArrayList.get(position).thumbnailUrl)
                .into(holder.imgThumbnail);

        // Same " %1s" pattern as the full view: the duration text gets a single leading space and
        // no padding.
        holder.tvVideoDuration.setText(String.format(" %1s", CameraUtil.getDurationString(postArrayList.get(position).duration)));
        // A date of 0 counts as no date, and the label is hidden rather than showing a converted
        // zero.
        if (postArrayList.get(position).date != 0) {

            // The stored date is converted through TimeUtils.getCalendarFromDate, and the calendar
            // fields below are read from the result.
            Calendar calendar = TimeUtils.getCalendarFromDate(postArrayList.get(position).date);
            // Full month name in the device's default locale, so the text changes with the phone's
            // language.
            String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String date = TimeUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH));
            int year = calendar.get(Calendar.YEAR);

            // Builds " day month year" from the suffix text, the month name and the numeric year,
            // with a leading space. The label is made visible again because a recycled holder may
            // have hidden it.
            holder.tvVideoDate.setText(String.format(" %s %s %s", date, month, year));
            holder.tvVideoDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvVideoDate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Every entry gets a row; unlike UserEmailsAdapter there is no cap on the count.
        return postArrayList.size();
    }

}
