/*
 * Connects the activity_detail_vournal layout to its pager, banner and included toolbar.
 * mapBindings fills four slots, and slot 1 holds the toolbar's ActionbarOtherBinding instead of a
 * view. The include is observed as local field 0, which gives two dirty bits: 0x2 for a full
 * rebind and 0x1 for a toolbar change. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings handle this binding and then the toolbar, so the pair stays in step.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

/**
 * Binds activity_detail_vournal. It holds no variables and only tracks the toolbar include.
 */
public class ActivityDetailVournalBindingImpl extends ActivityDetailVournalBinding  {

    /**
     * Size 4 keeps the include table aligned with the four binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root LinearLayout, 1 included toolbar, 2 pager, 3 adView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares the actionbar_other include under the root (index 0) and puts its binding in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_other"},
            new int[] {1},
            new int[] {com.galnerel.vournally.R.layout.actionbar_other});
        // The toolbar needs no id entry, because the include table places it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.pager, 2);
        sViewsWithIds.put(com.galnerel.vournally.R.id.adView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDetailVournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must match the size sIncludes was built with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDetailVournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves observer id 0 for the toolbar. Parameters are alphabetical, so
        // slots are read as 3 (adView), 2 (pager), 1 (toolbar).
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.galnerel.vournally.databinding.ActionbarOtherBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared so setRootTag can mark the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2; the toolbar bit 0x1 is set by onChangeToolbar
                // alone.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well refreshes it in the same pass.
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
        // This binding is idle only when the toolbar also has nothing pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include does not inherit the owner, so it is set on the toolbar directly.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer id 0, the toolbar, is handled; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ActionbarOtherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarOtherBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar bit. Other field ids return
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR preserves a full-rebind bit that is already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the toolbar runs, so a change raised during its pass sets a
            // new bit instead of being cleared.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass rather than on a separate frame.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
