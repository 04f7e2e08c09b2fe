/*
 * Finds the views of fragment_day_view once, stores them in the parent's fields and keeps a single
 * dirty flag. With no variables, includes or observed fields, running the bindings only clears
 * that flag, so after construction the class does nothing beyond tracking whether a rebind was
 * requested.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDayViewBindingImpl extends FragmentDayViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings is passed null for them.
        sIncludes = null;
        // Slots 1 to 5 hold the views found by id, and slot 0 is the root; for example,
        // R.id.progress_bar maps to 5, which the constructor casts to ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.rvFeed, 1);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_no_vournals, 2);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_no_vournals, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_no_data_found, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDayViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDayViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false. Each cast index must match a slot number above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, and setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, then the constructor's invalidateAll resets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
