/*
 * Builds one detail page per journal entry, and every page shares the same listener and highlight
 * color. updateData swaps the whole list and notifies the pager. Because getItemPosition always
 * returns POSITION_NONE, every existing page is rebuilt on each change rather than kept with old
 * data.
 */
package com.galnerel.vournally.view.video.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.BaseFragment;

import java.util.List;

public class VournalPageAdapter extends FragmentStatePagerAdapter {

    private List<LocalVournalModel> mVideoModels;
    private IDetailVournalEventListener mListener;
    private int colorPrimary;

    VournalPageAdapter(int color, FragmentManager fragmentManager, List<LocalVournalModel> localVournalModels,
                       IDetailVournalEventListener listener) {
        super(fragmentManager);
        this.mVideoModels = localVournalModels;
        this.mListener = listener;
        this.colorPrimary = color;
    }


    @Override
    public BaseFragment getItem(int position) {
        // Each call creates a new fragment for the entry at that index of the current list.
        return FragmentDetailVournal.newInstance(mListener, mVideoModels.get(position), colorPrimary);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list yields no pages.
        return mVideoModels.size();
    }

    public void updateData(List<LocalVournalModel> localVournalModels) {
        this.mVideoModels = localVournalModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager recreate all fragments after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
