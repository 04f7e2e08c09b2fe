/*
 * Concrete binding for the reset password layout. It collects the root and five views with ids,
 * passes them upward, and keeps one dirty flag. The flag is set on invalidation and cleared when
 * the empty binding pass runs.
 */
package com.galnerel.vournally.databinding;

import android.view.View;

import com.galnerel.vournally.R;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 5 in the bindings array; slot 0 holds the root scroll view.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_container, 1);
    sViewsWithIds.put(R.id.tv_input_email, 2);
    sViewsWithIds.put(R.id.tv_email, 3);
    sViewsWithIds.put(R.id.btn_submit, 4);
    sViewsWithIds.put(R.id.tv_login, 5);
  }

  /**
   * All bits are set at first, so the binding reads as pending from construction onward.
   */
  private long mDirtyFlags = -1;

  public FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Six slots: the root plus the five ids above. No included layouts exist, so sIncludes is
    // null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0,
              (com.galnerel.vournally.view.widget.RobotoRegularButton) bindings[4]//btn_submit
              , (android.widget.LinearLayout) bindings[1]//layout_container
              , (androidx.core.widget.NestedScrollView) bindings[0]//scroll_view
              , (com.galnerel.vournally.view.widget.RobotoRegularEdittext) bindings[3]//tv_email
              , (com.google.android.material.textfield.TextInputLayout) bindings[2]//tv_input_email
              , (com.galnerel.vournally.view.widget.RobotoRegularTextView) bindings[5]);//tv_login
    // Removes the mapping marker from the root, then records this binding on it through
    // setRootTag.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the only tracked state dirty and asks for a pass, which runs later, not inline.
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
    // Nothing is stored, and the method reports true for every variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing here can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the whole pass; no view values are set here.
      mDirtyFlags = 0;
    }
  }
}
