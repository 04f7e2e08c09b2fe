/*
 * Binds the activity_video_detail views to the fields declared in ActivityVideoDetailBinding and
 * keeps the nested toolbar binding in step. The static tables tell mapBindings where each view
 * goes in a 26-slot array. The constructor casts the slots into superclass fields, clears layout
 * tags and schedules the first rebind. Later, onFieldChange turns a toolbar change into dirty bit
 * 0x1, hasPendingBindings checks both bindings, and executeBindings clears the bits and flushes
 * the toolbar binding, since no expressions are bound here.
 */
package com.galnerel.vournally.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 26 slots: the root at 0, the app bar at 1, the toolbar binding at 2 and the
        // id-mapped views at 3 to 25. Slot 1 wraps the actionbar_other include, whose binding is
        // put into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_other"},
            new int[] {2},
            new int[] {com.galnerel.vournally.R.layout.actionbar_other});
        // Each id-mapped view is paired with the slot it takes, so adView at slot 3 becomes the
        // first constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.adView, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_bottoms, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_delete_video, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_save_video, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_preview, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.video_view, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_video_thumnail, 9);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_video_thumnail, 10);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_play_video, 11);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar_video, 12);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_sync_status, 13);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_length, 14);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_date, 15);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_time, 16);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_description, 17);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_mood, 18);
        sViewsWithIds.put(com.galnerel.vournally.R.id.ic_location, 19);
        sViewsWithIds.put(com.galnerel.vournally.R.id.ic_close, 20);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_location, 21);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_place_name, 22);
        sViewsWithIds.put(com.galnerel.vournally.R.id.edt_location, 23);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_hashTags, 24);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rv_moods, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The slot array has to exist before the superclass constructor runs, so it is built here and
     * passed on through this(...).
     */
    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observed local field, the toolbar binding, which onFieldChange knows as local
        // field id 0. Casts follow the superclass's parameter order, for example the delete button
        // from slot 5 and the save button from slot 6.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[17]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[23]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (com.galnerel.vournally.view.widget.SquaredFrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.galnerel.vournally.databinding.ActionbarOtherBinding) bindings[2]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[15]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[14]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[22]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[16]
            , (android.widget.VideoView) bindings[8]
            );
        // Both views were found through layout tags, and clearing the tags leaves them untagged
        // after mapping.
        this.appBarLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is full invalidation. Assigning it drops any pending toolbar bit
                // 0x1, which the toolbar's own invalidateAll on the next line covers.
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
        // A pending toolbar rebind counts even when this binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar binding on the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed, and anything else returns false, meaning
        // no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ActionbarOtherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarOtherBinding Toolbar, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so that a rebind gets scheduled. Other field
        // ids change nothing.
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
            // The flags are cleared before the work so that a toolbar change arriving mid-rebind
            // sets a fresh bit that is not lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending bindings, which is the only work here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
