/*
 * Shows a list of hashtag models in a RecyclerView, one text row per item from the hashtag item
 * layout. The adapter keeps the caller's list reference, and getItemCount and onBindViewHolder
 * read it directly. updateData swaps that reference and redraws every row.
 */
package com.galnerel.vournally.view.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

import java.util.List;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.ViewHolder> {
    private Context mContext;
    private List<HashTagModel> mHashTags;

    public HashTagAdapter(Context mContext, List<HashTagModel> mHashTags) {
        this.mContext = mContext;
        this.mHashTags = mHashTags;
    }

    /**
     * Replaces the reference without copying, then redraws all rows. The list must not be null,
     * because getItemCount calls size on it.
     */
    public void updateData(List<HashTagModel> mHashTags) {

        this.mHashTags = mHashTags;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_video_hashtag_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder tmpHolder, int i) {
        // Position i comes from RecyclerView and stays below getItemCount, so it indexes the
        // current list.
        HashTagModel hashTagModel = mHashTags.get(i);
        tmpHolder.tvHashTag.setText(hashTagModel.content);
    }

    @Override
    public int getItemCount() {
        return mHashTags.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RobotoRegularTextView tvHashTag;

        ViewHolder(View itemView) {
            super(itemView);

            tvHashTag = itemView.findViewById(R.id.tv_hashtag);
        }
    }


}
