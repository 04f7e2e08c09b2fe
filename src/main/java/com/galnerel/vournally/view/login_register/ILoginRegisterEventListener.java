/*
 * Actions the login, sign-up and reset fragments pass to their host: provider and email sign-in or
 * sign-up, screen switches, reset requests, and Facebook token and Firebase user handoffs.
 */
package com.galnerel.vournally.view.login_register;

import com.galnerel.vournally.view.common.IEventListener;
import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseUser;

public interface ILoginRegisterEventListener extends IEventListener {
  void signInFacebook();

  void signInGoogle();

  void signUpFacebook();

  void signUpGoogle();

  /**
   * The fragments call this, signUp and onForgotPassword only after their local email and password
   * checks pass.
   */
  void signIn(String email, String password);

  void signUp(String name, String email, String password);

  void onClickLogin();

  void openSignUpScreen();

  void openForgotPassword();

  void handleFacebookAccessToken(AccessToken token);

  void updateUI(FirebaseUser firebaseUser);

  void onForgotPassword(String email);
}
