/*
 * Shows mood models as RecyclerView rows, each with the mood text and a clear icon. The icon is
 * visible only when the last updateData call passed isEditable as true. Tapping it sends the row
 * position to the registered IMoodEventListener, which decides what to remove, since the adapter
 * never changes the list itself.
 */
package com.galnerel.vournally.view.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

import java.util.List;

public class MoodAdapter extends RecyclerView.Adapter<MoodAdapter.ViewHolder> {
    private List<MoodModel> mMoodModels;
    private Context mContext;
    /**
     * Stays false until updateData sets it, so rows built from the constructor's list start with
     * the clear icon hidden.
     */
    private boolean isEditable;

    private IMoodEventListener mListener;

    public MoodAdapter(Context mContext, List<MoodModel> mMoodModels) {
        this.mContext = mContext;
        this.mMoodModels = mMoodModels;
    }

    public void setListener(IMoodEventListener mListener) {
        this.mListener = mListener;
    }

    public void updateData(List<MoodModel> mMoodModels, boolean isEditable) {
        this.isEditable = isEditable;
        this.mMoodModels = mMoodModels;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_video_mood_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder tmpHolder, int i) {
        MoodModel moodModel = mMoodModels.get(i);
        tmpHolder.tvMood.setText(moodModel.content);
        // Applied on every bind, so a recycled row never keeps a stale visibility from its last
        // item.
        tmpHolder.icClearMood.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mMoodModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RobotoRegularTextView tvMood;
        private ImageView icClearMood;

        ViewHolder(View itemView) {
            super(itemView);

            tvMood = itemView.findViewById(R.id.tv_mood);
            icClearMood = itemView.findViewById(R.id.ic_clear_mood);

            // mListener is read at tap time, so a listener set after the holders were created
            // still receives the call. With no listener set, the tap is ignored.
            icClearMood.setOnClickListener(view -> {
                if (mListener == null) return;

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no
                // longer bound to a position.
                mListener.onClearMood(getAdapterPosition());
            });
        }
    }
}
