/*
 * Binds the profile layout's views to the fields of ActivityProfileBinding and keeps its included
 * toolbar binding in step. A static table maps view ids to slots in a 32-entry array. The public
 * constructor has the library's mapBindings walk the view tree to fill that array, and the private
 * constructor casts each slot into the parent's fields. One dirty-flag word, guarded by this
 * object's lock, is shared by the other methods: invalidateAll and toolbar changes set bits,
 * hasPendingBindings reads them, and executeBindings clears them before rebinding the toolbar.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnerel.vournally.BR;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    /**
     * Slot 1, the view that hosts the include, contains the actionbar_other layout, and that
     * layout's binding is stored in slot 2; the size 32 matches the array that mapBindings
     * allocates.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its fixed slot, 3 through 31; a slot here must match the index
     * cast for that view in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_other"},
            new int[] {2},
            new int[] {com.galnerel.vournally.R.layout.actionbar_other});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galnerel.vournally.R.id.scrollView, 3);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_container, 4);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_input_username, 5);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_username, 6);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_input_email, 7);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_email, 8);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_input_phone, 9);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_phone_number, 10);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_birthday, 11);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_birthday_title, 12);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_birthday, 13);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_country, 14);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_country_title, 15);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_country, 16);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_gender, 17);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_gender, 18);
        sViewsWithIds.put(com.galnerel.vournally.R.id.radio_male, 19);
        sViewsWithIds.put(com.galnerel.vournally.R.id.radio_female, 20);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_change_password, 21);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_current_password, 22);
        sViewsWithIds.put(com.galnerel.vournally.R.id.text_input_passwd, 23);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_current_password, 24);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_new_password, 25);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_confirm_password, 26);
        sViewsWithIds.put(com.galnerel.vournally.R.id.btn_upgrade_user, 27);
        sViewsWithIds.put(com.galnerel.vournally.R.id.layout_user_subscription_type, 28);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_user_type_title, 29);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_content_user_type_features, 30);
        sViewsWithIds.put(com.galnerel.vournally.R.id.tv_next_subscription_at, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Slot 0 is the root RelativeLayout; a size of 32 leaves room for the highest slot, 31.
     */
    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only field 0, the toolbar, is used.
        // Arguments follow the parent's parameter order, not slot order; for example, the second
        // argument is slot 27.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.galnerel.vournally.databinding.ActionbarOtherBinding) bindings[2]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[26]
            , (com.galnerel.vournally.view.widget.KozGoProRegularTextView) bindings[30]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[24]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[8]
            , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[25]
            , (com.galnerel.vournally.view.widget.KozGoProRegularTextView) bindings[31]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[10]
            , (com.galnerel.vournally.view.widget.KozGoProRegularTextView) bindings[29]
            , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[6]
            );
        // Clears the tags that mapBindings read, so these views are not treated as bound views
        // later.
        this.appBarLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can look it up from that view.
        setRootTag(root);
        // Runs last, once every field is assigned, and schedules the first pass.
        invalidateAll();
    }

    /**
     * Resets the flags to bit 1 alone, the full-rebind mark, then invalidates the toolbar as well
     * and requests a pass.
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
     * True if any flag is set here or the toolbar still has work; the lock covers only the read of
     * this binding's flags.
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
     * Returns true for any id without storing the value, since this class keeps no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the owner on so the toolbar binding observes under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar; any other id returns false, meaning nothing here became dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galnerel.vournally.databinding.ActionbarOtherBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0, so flags of 0x2 become 0x3; other field ids
     * are left to the toolbar itself.
     */
    private boolean onChangeToolbar(com.galnerel.vournally.databinding.ActionbarOtherBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before rebinding the toolbar, so a change that arrives during the pass sets
     * a fresh bit instead of being wiped.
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
