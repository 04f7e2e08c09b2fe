/*
 * Concrete binding for the login layout. In one pass over the hierarchy it finds the root and the
 * ten views with ids, hands them to the parent constructor, then marks itself pending. The layout
 * has no variables or observed fields, so a single dirty flag only tracks whether the next binding
 * pass has run. invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import com.galnerel.vournally.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take slots 1 through 10.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_login_google, 1);
    sViewsWithIds.put(R.id.btn_login_facebook, 2);
    sViewsWithIds.put(R.id.layout_container, 3);
    sViewsWithIds.put(R.id.tv_input_email, 4);
    sViewsWithIds.put(R.id.tv_email, 5);
    sViewsWithIds.put(R.id.text_input_passwd, 6);
    sViewsWithIds.put(R.id.tv_password, 7);
    sViewsWithIds.put(R.id.tv_forgot_password, 8);
    sViewsWithIds.put(R.id.btn_login, 9);
    sViewsWithIds.put(R.id.tv_create_account, 10);
  }

  /**
   * Starts at -1, with every bit set, so the binding already counts as pending before the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has eleven slots: the root at 0 plus the ten ids above. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0,
              (com.galnerel.vournally.view.widget.RobotoRegularButton) bindings[9]//btn_login
              , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]//btn_login_facebook
              , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]//btn_login_google
              , (android.widget.LinearLayout) bindings[3]//layout_container
              , (androidx.core.widget.NestedScrollView) bindings[0]//scroll_view
              , (com.google.android.material.textfield.TextInputLayout) bindings[6]//text_input_passwd
              , (com.galnerel.vournally.view.widget.RobotoRegularButton) bindings[10]//tv_create_account
              , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[5]//tv_email
              , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[8]//tv_forgot_password
              , (com.google.android.material.textfield.TextInputLayout) bindings[4]//tv_input_email
              , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[7]);//tv_password
    // Clears the marker left on the root from mapping. setRootTag then stores this binding on the
    // root so it can be looked up from that view later.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one bit is ever used, because there is no variable or field whose change needs its
      // own bit.
      mDirtyFlags = 0x1L;
    }
    // Schedules a binding pass instead of running executeBindings at once.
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
    // Accepts any id and keeps nothing, so no variable can affect the views.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registered no observed fields (count 0), so this reports no change and never
    // causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no values to push into views. Clearing the flag is all this pass does, and
      // afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
