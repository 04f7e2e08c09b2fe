/*
 * Connects the activity_search view tree to ActivitySearchBinding's fields and drives rebinds of
 * its included search toolbar. mapBindings fills a 14-slot array from the include table and the id
 * table, and the array is then cast into the parent's constructor. Slot 0, the root
 * RelativeLayout, becomes the public root field. One dirty-flag word, read and written under this
 * object's lock, records a full invalidation in bit 1 and a toolbar change in bit 0.
 * executeBindings clears it and rebinds only the toolbar.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the app bar, hosts the actionbar_search include, and that include's binding goes
        // in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_search"},
            new int[] {2},
            new int[] {com.galnerel.vournally.R.layout.actionbar_search});
        // Ids of the plain views and their slots, 3 to 13; each number must equal the index read
        // for that view in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.adView, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_hashTags, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_hashtags, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rv_labels, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_no_hashtags, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_mood, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_moods, 9);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rv_moods, 10);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rvFeed, 11);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_no_data_found, 12);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar, 13);
    }

    /**
     * 14 is the array size, one more than the highest slot, 13.
     */
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the parent as its root field, so no private root field is kept here.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.galnerel.vournally.databinding.ActionbarSearchBinding) bindings[2]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[5]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[9]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[12]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[7]
            );
        // Clears the mapping tags first; the root view then gets this binding as its tag.
        this.appBarLayout.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 1 marks a full rebind; the toolbar is invalidated too, so both are rebound in the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True while either bit is set or the toolbar has pending work; for example, flags are 0x2
     * right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores the id and the value and reports success; this class has no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the toolbar, is observed; every other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ActionbarSearchBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all change sets bit 0 and returns true, which lets the library schedule a rebind;
     * other field ids return false.
     */
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarSearchBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Resetting the flags before rebinding the toolbar keeps any change made during the pass for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
