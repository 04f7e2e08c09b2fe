/*
 * Concrete binding for toolbar_home. It finds the three button views by id, hands them to
 * ToolbarHomeBinding and keeps a single dirty flag. With no variables and no observed fields,
 * invalidating only sets that flag and requests a rebind, and executing only clears it.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds toolbar_home. The layout declares no variables.
 */
public class ToolbarHomeBindingImpl extends ToolbarHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root LinearLayout, 1 btn_hamburger, 2 btn_draw_calendar, 3 btn_draw_search.
        sIncludes = null;
        // Each id is stored at its slot, and the constructor's bindings[] indices depend on these
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_hamburger, 1);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_draw_calendar, 2);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_draw_search, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolbarHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The parent takes calendar, search and hamburger in that
        // order, so slots 2, 3 and 1 are passed in that order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initialiser and leaves the one flag set, so the first bind
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout has no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the flag ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
