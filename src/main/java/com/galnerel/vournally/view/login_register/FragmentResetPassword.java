/*
 * Password reset fragment: the submit button checks the email and, if it is valid, passes it to
 * the listener's onForgotPassword, and the login link returns via onClickLogin. The listener is
 * set only through newInstance, so it must be used to create this fragment.
 */
package com.galnerel.vournally.view.login_register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.StringUtils;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.databinding.FragmentResetPasswordBinding;
import com.galnerel.vournally.view.common.BaseFragment;

public class FragmentResetPassword extends BaseFragment {
  private FragmentResetPasswordBinding mBinding;
  private ILoginRegisterEventListener mListener;

  @Override protected int getType() {
    return 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupLayout();
  }

  private void setupLayout() {
    ViewPressEffectHelper.attach(mBinding.btnSubmit);
    ViewPressEffectHelper.attach(mBinding.tvLogin);

    mBinding.btnSubmit.setOnClickListener(v -> {
      String email = mBinding.tvEmail.getText().toString();
      // An invalid email shows a toast and the listener is not called.
      if (!StringUtils.verifyEmail(email)) {
        showToast(getString(R.string.fui_invalid_email_address));
        return;
      }
      mListener.onForgotPassword(email);
    });

    mBinding.tvLogin.setOnClickListener(v -> mListener.onClickLogin());
  }
  /**
   * Takes the same parameters as the other login fragments' factories, but the colour goes to a
   * setter that keeps nothing.
   */
  public static FragmentResetPassword newInstance(ILoginRegisterEventListener listener, int colorPrimary) {
    FragmentResetPassword fragmentResetPassword = new FragmentResetPassword();
    fragmentResetPassword.setListener(listener);
    fragmentResetPassword.setColorPrimary(colorPrimary);
    return fragmentResetPassword;
  }

  public void setListener(ILoginRegisterEventListener listener) {
    this.mListener = listener;
  }

  public void setColorPrimary(int colorPrimary) {
    //unused
  }
}
