/*
 * A single mapBindings pass over the inflated fragment_detail_vournal tree fills a 23-slot array,
 * the private constructor casts each slot to the type the parent expects, and one dirty flag then
 * records whether a rebind is due. There are no variables, included layouts or observed fields, so
 * a rebind only clears that flag. Slot 0 is the root RelativeLayout, kept privately so its tag can
 * be cleared, and slots 1 to 22 come from the id table below.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDetailVournalBindingImpl extends FragmentDetailVournalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table drives the lookup.
        sIncludes = null;
        // Each id maps to one slot, slot numbers run from 1 to 22 with no gaps, and 0 is kept for
        // the root. For example, R.id.video_view goes to slot 5, which becomes videoView, and
        // R.id.rv_moods goes to 22, which becomes rvMoods.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_bottoms, 1);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_delete_video, 2);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_save_video, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_preview, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.video_view, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_thumnail, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_video_thumnail, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_play_video, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar_video, 9);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_sync_status, 10);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_length, 11);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_date, 12);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_time, 13);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_description, 14);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_mood, 15);
        sViewsWithIds.put(com.galnerel.vournally.R.id.ic_location, 16);
        sViewsWithIds.put(com.galnerel.vournally.R.id.ic_close, 17);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_location, 18);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_place_name, 19);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_location, 20);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_hashTags, 21);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rv_moods, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDetailVournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, one more than the highest slot number 22, so every index in the
        // table fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDetailVournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the first is
        // bindings[2] for btnDeleteVideo and the last is bindings[5] for videoView. A wrong index
        // would either fail the cast or give a field the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[14]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[20]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.galnerel.vournally.view.widget.SquaredFrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[12]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[11]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[19]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[13]
            , (android.widget.VideoView) bindings[5]
            );
        // The root is taken from slot 0 and its lookup tag cleared, then setRootTag lets the
        // library find this binding from the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A rebind is scheduled at once even though there are no bindings to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 0 alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts, since there are no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and no view property is set.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll resets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
