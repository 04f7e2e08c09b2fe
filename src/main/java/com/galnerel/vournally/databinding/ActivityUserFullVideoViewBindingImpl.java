/*
 * Binds the views of a screen holding a VideoView to the fields of its abstract binding class. A
 * static table maps view ids to array slots. The constructor lets mapBindings fill a 22-slot array
 * from the inflated hierarchy and passes each slot to the superclass. The app bar's included
 * actionbar_other layout gets its own nested binding. Nothing is bound by expression, so the
 * dirty-flag methods only track whether this binding or the nested toolbar binding needs a rebind.
 */
package com.galnerel.vournally.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUserFullVideoViewBindingImpl extends ActivityUserFullVideoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the app bar, wraps an include of actionbar_other whose binding lands in slot 2.
        // The size 22 counts the root at 0, the app bar at 1, the toolbar at 2 and the id-mapped
        // views at 3 to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_other"},
            new int[] {2},
            new int[] {com.galnerel.vournally.R.layout.actionbar_other});
        // These views are found by id rather than by binding tag, and each value is the slot the
        // view takes in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_preview, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.video_view, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_thumnail, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_video_thumnail, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_play_video, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar_video, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_sync_status, 9);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_length, 10);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_date, 11);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_time, 12);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_description, 13);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_mood, 14);
        sViewsWithIds.put(com.galnerel.vournally.R.id.ic_location, 15);
        sViewsWithIds.put(com.galnerel.vournally.R.id.ic_close, 16);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_location, 17);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_place_name, 18);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_location, 19);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_hashTags, 20);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rv_moods, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings must run before the superclass constructor sees its arguments, so the array is
     * built here and handed to the private constructor.
     */
    public ActivityUserFullVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityUserFullVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is just the toolbar binding at local
        // field id 0. Each cast pulls a slot in the superclass's parameter order, for example the
        // play button from slot 7 and the video view from slot 4.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[13]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[19]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (com.galnerel.vournally.view.widget.SquaredFrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (com.galnerel.vournally.databinding.ActionbarOtherBinding) bindings[2]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[11]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[10]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[18]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[12]
            , (android.widget.VideoView) bindings[4]
            );
        // The app bar and the root were located through layout tags, and those tags are cleared
        // once mapping is done.
        this.appBarLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so that a later lookup of the root's binding returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not ORed, because 0x2 means full invalidation and
                // supersedes a pending toolbar bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the nested toolbar views also rebind.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the toolbar counts even when this binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and every id is accepted and reported as set.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ActionbarOtherBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole toolbar as changed: it sets bit 0x1 and returns true, which tells
     * the caller to schedule a rebind. Any other field id returns false.
     */
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarOtherBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first so that a change arriving during the rebind sets a fresh
            // bit. The only work left is flushing the toolbar binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
