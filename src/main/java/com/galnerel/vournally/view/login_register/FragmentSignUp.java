/*
 * Sign-up form fragment. It checks the name, then the email, then the password. The first failure
 * shows a toast, marks that field with an error and stops. Only input that passes all three checks
 * reaches the listener's signUp. Google and Facebook buttons go to the sign-up provider methods,
 * and the login link goes to onClickLogin. The listener comes only from newInstance.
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
import com.galnerel.vournally.databinding.FragmentSignupBinding;
import com.galnerel.vournally.view.common.BaseFragment;

public class FragmentSignUp extends BaseFragment {
  private int colorPrimary;

  private FragmentSignupBinding mBinding;
  private ILoginRegisterEventListener mListener;

  @Override protected int getType() {
    return 0;
  }

  public static FragmentSignUp newInstance(ILoginRegisterEventListener listener, int colorPrimary) {
    FragmentSignUp fragmentSignUp = new FragmentSignUp();
    fragmentSignUp.setListener(listener);
    fragmentSignUp.setColorPrimary(colorPrimary);
    return fragmentSignUp;
  }

  public void setListener(ILoginRegisterEventListener listener) {
    this.mListener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
    return mBinding.getRoot();
  }
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupData();
    setupLayout();
  }

  private void setupLayout() {
    mBinding.tvLogin.setOnClickListener(v -> mListener.onClickLogin());

    // Unlike the login screen, these buttons call the signUp provider methods, not signIn.
    mBinding.btnLoginGoogle.setOnClickListener(v -> mListener.signUpGoogle());

    mBinding.btnLoginFacebook.setOnClickListener(v -> mListener.signUpFacebook());

    ViewPressEffectHelper.attach(mBinding.btnLoginFacebook);
    ViewPressEffectHelper.attach(mBinding.btnLoginGoogle);

    mBinding.btnSignup.setOnClickListener(v -> {
      String name = mBinding.tvUsername.getText().toString();
      String email = mBinding.tvEmail.getText().toString();
      String password = mBinding.tvPassword.getText().toString();
      // TextUtils.isEmpty checks only length, so a name of spaces passes.
      if (TextUtils.isEmpty(name)) {
        showToast(getString(R.string.username_cannot_be_empty));
        mBinding.tvUsername.setError(getString(R.string.username_cannot_be_empty));
        return;
      }
      if (!StringUtils.verifyEmail(email)) {
        showToast(getString(R.string.fui_invalid_email_address));
        mBinding.tvEmail.setError(getString(R.string.fui_invalid_email_address));
        return;
      }
      if (!StringUtils.verifyPassword(password)) {
        showToast(getString(R.string.password_is_not_valid_password_lengh_should_be_more_than_6_chars));
        // The field error uses a shorter message than the toast shown just above it.
        mBinding.tvPassword.setError(getString(R.string.password_is_not_valid));
        return;
      }
      mListener.signUp(name, email, password);
    });
  }

  public void setColorPrimary(int colorPrimary) {
    this.colorPrimary = colorPrimary;
  }

  private void setupData() {

  }
}
