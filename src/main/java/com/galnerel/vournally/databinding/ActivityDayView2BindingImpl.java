/*
 * Connects the activity_day_view2 layout to its eight view fields. The public constructor walks
 * the inflated tree once into a nine-slot array. The private constructor passes slots 1 to 8 to
 * the parent in its alphabetical parameter order and keeps slot 0, a RelativeLayout, as the root.
 * There are no variables or observers, so the one dirty bit only marks a pending first pass, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_day_view2. The layout declares no variables.
 */
public class ActivityDayView2BindingImpl extends ActivityDayView2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: 0 root RelativeLayout, 1 header, 2 btn_back, 3 tv_day_of_week, 4
        // tv_video_numbers, 5 btn_search, 6 pager, 7 tv_click_to_record_one, 8 fab_create.
        sIncludes = null;
        // Each view id gets one slot from 1 to 8; the root takes slot 0 without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.header, 1);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_back, 2);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_day_of_week, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_video_numbers, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_search, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.pager, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_click_to_record_one, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.fab_create, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDayView2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must cover the highest slot, 8, or mapBindings would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDayView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are alphabetical (btnBack, btnSearch, fabCreate, header, pager,
        // tvClickToRecordOne, tvDayOfWeek, tvVideoNumbers), so the slots are read as 2, 5, 8, 1,
        // 6, 7, 3, 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.github.clans.fab.FloatingActionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[7]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[3]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[4]
            );
        // Unlike the LinearLayout roots elsewhere, slot 0 is cast to RelativeLayout; another root
        // type would throw ClassCastException here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit means a full pass; requestRebind schedules it instead of running
                // it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means the first pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view reads bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
