/*
 * Gives typed access to the six views of the reset password layout: a scroll view, its container,
 * the email input and its field, a submit button, and a login text. Callers either inflate the
 * layout, with or without a parent, or bind a root that was already inflated. The overloads
 * without a component argument add the default one and forward to the Deprecated forms.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.RobotoRegularButton;
import com.galnerel.vournally.view.widget.RobotoRegularEdittext;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {

  public final RobotoRegularButton btnSubmit;
  public final LinearLayout layoutContainer;
  public final NestedScrollView scrollView;
  public final RobotoRegularEdittext tvEmail;
  public final TextInputLayout tvInputEmail;
  public final RobotoRegularTextView tvLogin;

  /**
   * The subclass passes each view in, already located. The super call must run first, because it
   * sets up the root and the observed-field count this binding relies on.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularButton btnSubmit, LinearLayout layoutContainer, NestedScrollView scrollView,
      RobotoRegularEdittext tvEmail, TextInputLayout tvInputEmail, RobotoRegularTextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.layoutContainer = layoutContainer;
    this.scrollView = scrollView;
    this.tvEmail = tvEmail;
    this.tvInputEmail = tvInputEmail;
    this.tvLogin = tvLogin;
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent decides whether the root is added to parent or only takes its layout
    // parameters from it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates the reset password layout and types the binding found on its root as this class.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, parent,
        attachToParent, component);
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null,
        false, component);
  }

  public static FragmentResetPasswordBinding bind(View view) {
    // For a view already inflated from the reset password layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(View view, Object component) {
    // The layout id tells the binder which layout the view should belong to before the result is
    // cast.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
