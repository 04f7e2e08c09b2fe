/*
 * Gives typed access to the twelve views of the sign-up layout. These include the username, email
 * and password inputs, each paired with its TextInputLayout, two image buttons, a sign-up button
 * and a login text. Each field is final and set once in the constructor. An instance comes from
 * inflating the layout through inflate, or from wrapping an existing root through bind. The
 * shorter overloads supply the default component and forward to the Deprecated overloads that take
 * one.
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

public abstract class FragmentSignupBinding extends ViewDataBinding {

  public final AppCompatImageButton btnLoginFacebook;
  public final AppCompatImageButton btnLoginGoogle;
  public final RobotoRegularButton btnSignup;
  public final LinearLayout layoutContainer;
  public final NestedScrollView scrollView;
  public final TextInputLayout textInputPasswd;
  public final RobotoRegularEdittext tvEmail;
  public final TextInputLayout tvInputEmail;
  public final TextInputLayout tvInputUsername;
  public final RobotoRegularTextView tvLogin;
  public final RobotoRegularEdittext tvPassword;
  public final RobotoRegularEdittext tvUsername;

  /**
   * The subclass supplies each view already found in the hierarchy, so this constructor only
   * stores them after the super call has recorded the root.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnLoginFacebook, AppCompatImageButton btnLoginGoogle,
      RobotoRegularButton btnSignup, LinearLayout layoutContainer, NestedScrollView scrollView,
      TextInputLayout textInputPasswd, RobotoRegularEdittext tvEmail,
      TextInputLayout tvInputEmail, TextInputLayout tvInputUsername,
      RobotoRegularTextView tvLogin, RobotoRegularEdittext tvPassword,
      RobotoRegularEdittext tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnSignup = btnSignup;
    this.layoutContainer = layoutContainer;
    this.scrollView = scrollView;
    this.textInputPasswd = textInputPasswd;
    this.tvEmail = tvEmail;
    this.tvInputEmail = tvInputEmail;
    this.tvInputUsername = tvInputUsername;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvUsername = tvUsername;
  }

  public static FragmentSignupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root joins parent. Otherwise parent is used only for the
    // root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates the sign-up layout and types the binding on its root as this class.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, parent,
        attachToParent, component);
  }

  public static FragmentSignupBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null,
        false, component);
  }

  public static FragmentSignupBinding bind(View view) {
    // For a root inflated from the sign-up layout; the default component is added here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupBinding bind(View view, Object component) {
    // The layout id tells the binder which layout the view is expected to come from.
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}
