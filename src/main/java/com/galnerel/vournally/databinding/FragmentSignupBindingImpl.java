/*
 * Concrete binding for the sign-up layout. It builds the view array from the hierarchy and hands
 * each slot, with a cast, to the parent constructor. A single dirty flag is the only state:
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import com.galnerel.vournally.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eleven ids map to slots 1 through 11, and the root takes slot 0.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_login_google, 1);
    sViewsWithIds.put(R.id.btn_login_facebook, 2);
    sViewsWithIds.put(R.id.layout_container, 3);
    sViewsWithIds.put(R.id.tv_input_username, 4);
    sViewsWithIds.put(R.id.tv_username, 5);
    sViewsWithIds.put(R.id.tv_input_email, 6);
    sViewsWithIds.put(R.id.tv_email, 7);
    sViewsWithIds.put(R.id.text_input_passwd, 8);
    sViewsWithIds.put(R.id.tv_password, 9);
    sViewsWithIds.put(R.id.btn_signup, 10);
    sViewsWithIds.put(R.id.tv_login, 11);
  }

  /**
   * Begins with all bits set, so the binding is pending from construction onward.
   */
  private long mDirtyFlags = -1;

  public FragmentSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Twelve slots: one for the root plus the eleven ids. There are no included layouts, so
    // sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example,
    // btn_login_facebook is slot 2 but is passed first, and the scroll view comes from slot 0
    // because it is the root.
    super(bindingComponent, root, 0,
              (androidx.appcompat.widget.AppCompatImageButton) bindings[2]//btn_login_facebook
              , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]//btn_login_google
              , (com.galnerel.vournally.view.widget.RobotoRegularButton) bindings[10]//btn_signup
              , (android.widget.LinearLayout) bindings[3]//layout_container
              , (androidx.core.widget.NestedScrollView) bindings[0]//scroll_view
              , (com.google.android.material.textfield.TextInputLayout) bindings[8]//text_input_passwd
              , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[7]//tv_email
              , (com.google.android.material.textfield.TextInputLayout) bindings[6]//tv_input_email
              , (com.google.android.material.textfield.TextInputLayout) bindings[4]//tv_input_username
              , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[11]//tv_login
              , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[9]//tv_password
              , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[5]);//tv_username
    // Clears the mapping marker on the root. setRootTag then stores this binding there so bind can
    // find it on that view.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single tracked bit. requestRebind below defers the pass instead of running it
      // now.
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
  public boolean setVariable(int variableId, Object variable) {
    // Keeps no variables and returns true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields registered, no change notice can lead to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flag is enough to end the pending state.
      mDirtyFlags = 0;
    }
  }
}
