/*
 * Feeds a pager with LOOPS_COUNT pages. Each page is a new FragmentDayView built with the same
 * date and listener, so the page position only appears in the log. As a FragmentStatePagerAdapter,
 * it keeps only saved state for pages that are out of view.
 */
package com.galnerel.vournally.view.day_view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.view.common.BaseFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private long mDateInTimeMillis;
    private IDayViewEventListener mListener;

    static int LOOPS_COUNT = 100;

    PagerAdapter(FragmentManager fm, long dateInTimeMillis, IDayViewEventListener listener) {
        super(fm);
        mDateInTimeMillis = dateInTimeMillis;
        mListener = listener;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Logs the position modulo LOOPS_COUNT. Because positions run from 0 to 99, the logged
        // value equals the position.
        AppLog.d("Vournally", "getItem position:" + (position % LOOPS_COUNT));
        return FragmentDayView.newInstance(mDateInTimeMillis, mListener);
    }

    @Override
    public float getPageWidth(int position) {
        return (super.getPageWidth(position));
    }

    @Override
    public int getCount() {
        return LOOPS_COUNT;
    }

}
