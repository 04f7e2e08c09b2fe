/*
 * Login screen fragment that checks the typed email and password locally and passes every user
 * action to an ILoginRegisterEventListener. Google, Facebook, create-account and forgot-password
 * taps go straight to the listener. Email login is forwarded only after both checks pass. The last
 * login email is prefilled when stored. The listener is a plain field set by newInstance, so the
 * fragment must be built through that factory.
 */
package com.galnerel.vournally.view.login_register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.StringUtils;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.databinding.FragmentLoginBinding;
import com.galnerel.vournally.view.common.BaseFragment;

public class FragmentLogin extends BaseFragment {
  private int colorPrimary;

  private FragmentLoginBinding mBinding;
  private ILoginRegisterEventListener mListener;

  public FragmentLogin() {
  }

  /**
   * Sets the listener and colour directly on the new instance rather than through arguments.
   */
  public static FragmentLogin newInstance(ILoginRegisterEventListener listener, int colorPrimary) {
    FragmentLogin fragmentLogin = new FragmentLogin();
    fragmentLogin.setListener(listener);
    fragmentLogin.setColorPrimary(colorPrimary);
    return fragmentLogin;
  }

  @Override
  protected int getType() {
    return 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
    return mBinding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupData();
    setupLayout();
  }

  private void setupLayout() {
    // Every click handler calls mListener directly, so it must be set before the user can tap.
    mBinding.btnLoginGoogle.setOnClickListener(v -> mListener.signInGoogle());

    mBinding.btnLoginFacebook.setOnClickListener(v -> mListener.signInFacebook());

    // Press feedback is attached to all five tappable views.
    ViewPressEffectHelper.attach(mBinding.btnLoginFacebook);
    ViewPressEffectHelper.attach(mBinding.btnLoginGoogle);
    ViewPressEffectHelper.attach(mBinding.btnLogin);
    ViewPressEffectHelper.attach(mBinding.tvCreateAccount);
    ViewPressEffectHelper.attach(mBinding.tvForgotPassword);

    mBinding.btnLogin.setOnClickListener(v -> {
      String email = mBinding.tvEmail.getText().toString();
      String password = mBinding.tvPassword.getText().toString();
      // The email is checked first, so a bad email and a bad password together show only the email
      // toast. signIn is reached only when both pass.
      if (!StringUtils.verifyEmail(email)) {
        showToast(getString(R.string.fui_invalid_email_address));
        return;
      }
      if (!StringUtils.verifyPassword(password)) {
        showToast(getString(R.string.password_is_not_valid_password_lengh_should_be_more_than_6_chars));
        return;
      }
      mListener.signIn(email, password);
    });

    mBinding.tvCreateAccount.setOnClickListener(v -> mListener.openSignUpScreen());

    mBinding.tvForgotPassword.setOnClickListener(v -> mListener.openForgotPassword());

    // last_login_email
    String email = SharePrefUtils
        .getStringValue(getActivity(), "vournally_prefs", "last_login_email");
    // A stored email fills the field and moves focus to the password. A null or empty value
    // focuses the email field instead.
    if (!TextUtils.isEmpty(email)) {
      mBinding.tvEmail.setText(email);
      mBinding.tvPassword.requestFocus();
    } else {
      mBinding.tvEmail.requestFocus();
    }
  }

  public void setListener(ILoginRegisterEventListener listener) {
    this.mListener = listener;
  }

  public void setColorPrimary(int colorPrimary) {
    this.colorPrimary = colorPrimary;
  }

  private void setupData() {

  }
}
