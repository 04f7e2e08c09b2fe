/*
 * Connects layout_main_home's views to the typed fields of LayoutMainHomeBinding and keeps the
 * included toolbar binding in step with it. The static maps give each view a slot, and the
 * constructor reads those slots into the parent's fields. Invalidation, pending checks, the
 * lifecycle owner and execution are all passed on to the toolbar. mDirtyFlags is guarded by
 * synchronized(this); bit 0 marks a toolbar change and bit 1 a full invalidate.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

/**
 * Binds layout_main_home. It holds no variables and only tracks the toolbar include.
 */
public class LayoutMainHomeBindingImpl extends LayoutMainHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 root RelativeLayout, 1 included toolbar, 2 layout_welcome, 3
        // tv_welcome_username, 4 btn_ok_welcome, 5 rvFeed, 6 layout_no_vournals, 7
        // tv_no_data_found, 8 tv_click_to_record_one, 9 btn_create.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include sits inside slot 0's view, the root. Its toolbar_home tag is bound into slot
        // 1 with that layout, so bindings[1] arrives as a ToolbarHomeBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_home"},
            new int[] {1},
            new int[] {com.galnerel.vournally.R.layout.toolbar_home});
        // mapBindings puts the view with each id at the index given here, so any number changed
        // here must match the bindings[] cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_welcome, 2);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_welcome_username, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_ok_welcome, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.rvFeed, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_no_vournals, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_no_data_found, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_click_to_record_one, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_create, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, is observed and handled in onFieldChange as id 0.
        // The arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.github.clans.fab.FloatingActionButton) bindings[9]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.galnerel.vournally.databinding.ToolbarHomeBinding) bindings[1]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[8]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[7]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers set mDirtyFlags to all ones right after super returns. invalidateAll
        // then narrows it to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it must be invalidated too, or its bindings
        // would not rerun.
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
        // Work pending in the toolbar counts here because executeBindings is what runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ToolbarHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ToolbarHomeBinding Toolbar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout has expressions of its own, so executing means running the
        // toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
