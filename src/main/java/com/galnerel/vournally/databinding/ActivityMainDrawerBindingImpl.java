/*
 * Concrete binding for activity_main_drawer: one mapBindings pass fills three slots, including a
 * LayoutMainHomeBinding that mapBindings builds for the include. There are no variables. Bit 0 of
 * mDirtyFlags is set when the include reports a BR._all change, and bit 1 is set by invalidateAll.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to
 * layoutMain, so running this binding also runs the include's.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

/**
 * Binds activity_main_drawer. It holds no variables and only tracks the layout_main include.
 */
public class ActivityMainDrawerBindingImpl extends ActivityMainDrawerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 root DrawerLayout, 1 included layout_main, 2 nav_view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include is a child of slot 0, the DrawerLayout. Its binding is inflated from
        // layout_main_home and stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_main_home"},
            new int[] {1},
            new int[] {com.galnerel.vournally.R.layout.layout_main_home});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.nav_view, 2);
    }

    public ActivityMainDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 matches the IncludedLayouts size and covers the highest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, local id 0, which onFieldChange maps to layoutMain.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.galnerel.vournally.databinding.LayoutMainHomeBinding) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 and drops any pending bit 0, since the full rebind also covers the
                // include.
                mDirtyFlags = 0x2L;
        }
        layoutMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A stale include makes this binding report pending work as well.
        if (layoutMain.hasPendingBindings()) {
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
        // Passed on so the include observes with the same owner as this binding.
        layoutMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMain((com.galnerel.vournally.databinding.LayoutMainHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMain(com.galnerel.vournally.databinding.LayoutMainHomeBinding LayoutMain, int fieldId) {
        // Only BR._all counts. For example, a change with BR._all sets 0x1 and returns true, while
        // any other field id returns false and leaves the flags unchanged.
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
        // Runs the include's pending bindings in the same pass; this layout has none of its own to
        // apply.
        executeBindingsOn(layoutMain);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMain
        flag 1 (0x2L): null
    flag mapping end*/
}
