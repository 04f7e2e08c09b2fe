/*
 * Gives typed access to the views of the login screen layout and offers the ways to get that
 * access. Each public final field holds one view from the inflated hierarchy. The field is set
 * once in the constructor and never reassigned. Callers get an instance in one of two ways:
 * inflate the layout through an inflate overload, or wrap an already inflated root with bind. The
 * shorter overloads add the default binding component and forward to the longer forms, which carry
 * the Deprecated annotation.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.RobotoRegularButton;
import com.galnerel.vournally.view.widget.RobotoRegularEdittext;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  public final RobotoRegularButton btnLogin;
  public final AppCompatImageButton btnLoginFacebook;
  public final AppCompatImageButton btnLoginGoogle;
  public final LinearLayout layoutContainer;
  public final NestedScrollView scrollView;
  public final TextInputLayout textInputPasswd;
  public final RobotoRegularButton tvCreateAccount;
  public final RobotoRegularEdittext tvEmail;
  public final RobotoRegularTextView tvForgotPassword;
  public final TextInputLayout tvInputEmail;
  public final RobotoRegularEdittext tvPassword;

  /**
   * Protected, so only a subclass can build it. The subclass finds each view and passes them all
   * in here. The super call records the root and the number of observed fields before the views
   * are stored.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularButton btnLogin, AppCompatImageButton btnLoginFacebook,
      AppCompatImageButton btnLoginGoogle, LinearLayout layoutContainer,
      NestedScrollView scrollView, TextInputLayout textInputPasswd,
      RobotoRegularButton tvCreateAccount, RobotoRegularEdittext tvEmail,
      RobotoRegularTextView tvForgotPassword, TextInputLayout tvInputEmail,
      RobotoRegularEdittext tvPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.layoutContainer = layoutContainer;
    this.scrollView = scrollView;
    this.textInputPasswd = textInputPasswd;
    this.tvCreateAccount = tvCreateAccount;
    this.tvEmail = tvEmail;
    this.tvForgotPassword = tvForgotPassword;
    this.tvInputEmail = tvInputEmail;
    this.tvPassword = tvPassword;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the new root is added to parent. With false, parent only supplies
    // layout parameters for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates the login layout and returns the binding attached to its root. The explicit type
    // argument types the result as this class.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, parent,
        attachToParent, component);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is attached nowhere and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null,
        false, component);
  }

  public static FragmentLoginBinding bind(View view) {
    // Expects a view that is already the root of the login layout, not a view freshly built in
    // code.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(View view, Object component) {
    // The layout id tells the binder which layout the view should come from; the result is then
    // cast to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
