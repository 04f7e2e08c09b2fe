/*
 * Walks the inflated activity_video_view tree once to fill a slot array, passes the slots to the
 * parent's fields, and then keeps a dirty-flag word that records whether a rebind is due. The
 * layout has no variables of its own, so a rebind only clears the flags and runs the included
 * toolbar binding. Invalidation, pending checks and the lifecycle owner are all forwarded to the
 * toolbar, so the pair behaves as one binding. The flags are read and written under this object's
 * lock, while the toolbar calls run outside it.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

public class ActivityVideoViewBindingImpl extends ActivityVideoViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots in all: 0 is the root, 1 the app bar, 2 the toolbar binding, and 3
        // to 9 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 includes actionbar_other, and that layout's binding is stored in slot
        // 2, so bindings[2] later becomes the toolbar field.
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_other"},
            new int[] {2},
            new int[] {com.galnerel.vournally.R.layout.actionbar_other});
        // Maps view ids to slot numbers so mapBindings can place the views it finds by id; for
        // example, R.id.btn_play_video lands in slot 7, which the constructor casts to ImageView
        // for btnPlayVideo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_preview, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.videoViewGallery, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_thumnail, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_video_thumnail, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_play_video, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar_video, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_sync_status, 9);
    }
    /**
     * The root RelativeLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for observing the toolbar, which matches
        // the single case in onFieldChange. Each cast index must match the slot numbers above, or
        // the cast fails at runtime.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.galnerel.vournally.view.widget.SquaredFrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (com.galnerel.vournally.databinding.ActionbarOtherBinding) bindings[2]
            , (android.widget.VideoView) bindings[4]
            );
        // Clears the lookup tags these views carried, now that they are held in fields.
        this.appBarLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, replacing the all-ones start value rather than adding to it;
                // the toolbar is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar counts as pending work for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar follows the same lifecycle as this binding.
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
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarOtherBinding Toolbar, int fieldId) {
        // Only a change to all of the toolbar's properties sets flag 0; any other field id is
        // ignored and reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored, and any id is reported as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the toolbar runs, so a change flagged while it runs is
            // not wiped out by this reset.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this pass.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
