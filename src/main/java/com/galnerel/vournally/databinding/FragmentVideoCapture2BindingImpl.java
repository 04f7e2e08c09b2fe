/*
 * Concrete binding for fragment_video_capture2: one mapBindings pass fills 20 slots. The
 * constructor casts them and hands them to FragmentVideoCapture2Binding in that class's parameter
 * order, not slot order. The layout declares no variables, so only the actionbar_record include is
 * tracked: bit 0 of mDirtyFlags marks a BR._all change from it, and bit 1 marks a full invalidate.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to the
 * toolbar binding; no view of this layout gets a bound value.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

/**
 * Binds fragment_video_capture2. It holds no variables and only tracks the toolbar include.
 */
public class FragmentVideoCapture2BindingImpl extends FragmentVideoCapture2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 slots: 0 root RelativeLayout, 1 app bar, 2 included toolbar, and 3 to 19 the ids
        // below. This must equal the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The include lives inside slot 1, the AppBarLayout, and its ActionbarRecordBinding is
        // stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_record"},
            new int[] {2},
            new int[] {com.galnerel.vournally.R.layout.actionbar_record});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id fixes a slot that the constructor casts; for example, myGLCameraView at 4
        // becomes the CameraRecordGLSurfaceView argument. Slots 3 and 5 are both
        // SquaredFrameLayout, so swapping those two ids would still cast but would swap the
        // fields.
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_camera_preview, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.myGLCameraView, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_record_overlay, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.img_rec, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_rec, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_flash, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_flash, 9);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_facing, 10);
        sViewsWithIds.put(com.galnerel.vournally.R.id.progress_bar, 11);
        sViewsWithIds.put(com.galnerel.vournally.R.id.seek_bar, 12);
        sViewsWithIds.put(com.galnerel.vournally.R.id.adViewVideoCamera, 13);
        sViewsWithIds.put(com.galnerel.vournally.R.id.controls_frame, 14);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_record_duration, 15);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_max_duration, 16);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_record_control_left, 17);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_video_capture, 18);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_record_control_right, 19);
    }

    public FragmentVideoCapture2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVideoCapture2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, local id 0, the toolbar. The arguments follow the
        // superclass parameters, so slot 13 comes first and the root, slot 0, comes 15th.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (com.galnerel.vournally.view.widget.SquaredFrameLayout) bindings[5]
            , (com.galnerel.vournally.view.widget.SquaredFrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (org.wysaid.view.CameraRecordGLSurfaceView) bindings[4]
            , (com.galnerel.vournally.view.widget.ProgressView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.SeekBar) bindings[12]
            , (com.galnerel.vournally.databinding.ActionbarRecordBinding) bindings[2]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[16]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[7]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[15]
            );
        // Slots 0 and 1 have no id entry above. Their tags are cleared once mapping is done, and
        // then the binding is attached to root.
        this.appBarLayout.setTag(null);
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 and drops a pending bit 0, because a full rebind covers the toolbar
                // too.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the include, so it rebinds together with this binding.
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
        // A stale toolbar makes this binding report pending work too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ActionbarRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarRecordBinding Toolbar, int fieldId) {
        // Only BR._all marks the toolbar dirty; any other field id returns false and sets no bit.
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
        // Runs the toolbar's pending bindings in this same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
