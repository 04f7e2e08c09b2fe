/*
 * Hosts the login, sign-up and password-reset screens and runs email and password, Google and
 * Facebook authentication through Firebase Auth. Each entry point records mLoginType and
 * mProviderType before its async call starts. On success it calls updateUI, which passes the
 * Firebase user and provider to the presenter. The data-load view callbacks, onValidateUserResult
 * and onRequestDataResult, then act on those saved types. Next-screen routing (PIN setup,
 * walkthrough or home) depends on the "first_time_launch" preference, the login type and whether
 * an app lock exists. Screen switching is tracked by a hand-kept fragment stack instead of the
 * fragment back stack.
 */
package com.galnerel.vournally.view.login_register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.PermissionUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.databinding.ActivityLoginRegisterBinding;
import com.galnerel.vournally.service.AlarmService;
import com.galnerel.vournally.view.common.BaseActivity;
import com.galnerel.vournally.view.common.BaseFragment;
import com.galnerel.vournally.view.common.CustomPinActivity;
import com.galnerel.vournally.view.common.IPopupDialogListener;
import com.galnerel.vournally.view.common.PopUpDialogFragment;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.walkthrough.ActivityWalkThrough;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the fragment listener for the three screens and as the presenter's view, so both UI
 * events and data results end up in this one activity.
 */
public class ActivityLoginRegister extends BaseActivity implements ILoginRegisterEventListener, ILoginRegisterDataLoadView {

    private static final String TAG = "Vournally";
    /**
     * RC_SIGN_IN tags the Google sign-in intent, REQUEST_CODE_PERMISSION the runtime permission
     * request and REQUEST_PIN_CODE_ENABLE the PIN setup screen. onActivityResult and
     * onRequestPermissionsResult dispatch on these codes, so they must stay distinct.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int REQUEST_CODE_PERMISSION = 1001;
    private static final int REQUEST_PIN_CODE_ENABLE = 1101;
    /**
     * Receives every activity result from onActivityResult, which is the only way the Facebook
     * login flow reaches the callback registered in setupFirebaseAuthen.
     */
    private CallbackManager mCallbackManager;
    private LoginManager mLoginManager;
    private FirebaseAuth mAuth;
    /**
     * Mirrors the fragments placed in R.id.container, with login at the bottom. openFragment
     * pushes, onBackPressed pops, and the stack's size decides whether back leaves the activity.
     */
    private Stack<BaseFragment> mFragmentStack;
    private FragmentManager mFragmentManager;
    private GoogleSignInClient mGoogleSignInClient;
    private FragmentSignUp mFragmentSignup;
    private FragmentResetPassword mFragmentResetPassword;
    private FragmentLogin mFragmentLogin;
    private LoginRegisterPresenter mPresenter;
    private ActivityLoginRegisterBinding mBinding;
    /**
     * Holds TYPE_AUTO, TYPE_LOGIN or TYPE_SIGNUP. Each entry point sets it before the async auth
     * starts, and it is read when results come back. updateUI(null) resets it to TYPE_AUTO and
     * resets mProviderType to 0.
     */
    private int mLoginType;
    /**
     * AppConstants.ProviderType value handed to the presenter in updateUI alongside the user.
     */
    private int mProviderType;

    /**
     * TYPE_AUTO is also the field's default, so it covers the restore path in onStart where no
     * button has set a type.
     */
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_SIGNUP = 2;

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityLoginRegister.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept because showSendForgotPasswordSuccess later needs mBinding.imgLogo
        // to hide the keyboard.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_register);
        setupData();
        // Runs on every creation; only permissions still missing are asked for.
        requestNeededPermissions();
    }

    /**
     * Builds the three screens once and reuses those instances, so returning to a screen shows the
     * same fragment object. Login is added rather than replaced and is pushed first, which keeps
     * the stack and the container in step from the start.
     */
    private void setupData() {
        setupFirebaseAuthen();
        mFragmentStack = new Stack<>();
        mFragmentManager = getSupportFragmentManager();
        mFragmentSignup = FragmentSignUp.newInstance(this, fetchAccentColor());
        mFragmentLogin = FragmentLogin.newInstance(this,fetchAccentColor());
        mFragmentResetPassword = FragmentResetPassword.newInstance(this, fetchAccentColor());
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.container, mFragmentLogin);
        mFragmentStack.push(mFragmentLogin);
        transaction.commit();
        // Created here, before onStart can call updateUI, which depends on mPresenter.
        mPresenter = new LoginRegisterPresenter(this);
        mPresenter.bindView(this);

        //Key hash
        generateKeyHash();
        AppLog.d(TAG, ",lockManager:" + LockManager.getInstance().getAppLock());
    }

    /**
     * Requesting the ID token with the web client id lets firebaseAuthWithGoogle turn the Google
     * account into a Firebase credential. requestEmail adds the address to the returned account.
     */
    private void setupFirebaseAuthen() {
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Initialize Facebook login
        mCallbackManager = CallbackManager.Factory.create();
        mLoginManager = LoginManager.getInstance();
        // Both Facebook sign-in and sign-up land in this callback. mLoginType, set just before
        // logInWithReadPermissions, is what tells them apart later.
        mLoginManager.registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "facebook:onSuccess:" + loginResult);
                        // The Graph "me" request serves as a check on the token. Only a non-null
                        // profile object leads on to the Firebase step; otherwise nothing further
                        // happens.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                                if (object != null) {
                                    try {
                                        handleFacebookAccessToken(loginResult.getAccessToken());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            Bundle parameters = new Bundle();
                            // Fields asked of the Graph API for the profile. The callback above
                            // tests the returned object only for null.
                            parameters.putString("fields", "id,name,email,gender, birthday, about");
                            request.setParameters(parameters);

                            request.executeAsync();
                        }
                    }

                    @Override
                    public void onCancel() {
                        AppLog.d(TAG, "facebook:onCancel");
                        // updateUI(null) hides loading and resets both types, so a cancelled
                        // attempt leaves no stale type behind for the next one.
                        updateUI(null);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AppLog.d(TAG, "facebook:onError" + error.getMessage());
                        updateUI(null);
                    }
                });
    }

    /**
     * Checks five runtime permissions and asks, in one request, only for those not yet granted.
     * Example: with camera and audio already granted, the request holds the two storage
     * permissions and fine location.
     */
    private void requestNeededPermissions() {
        int cameraPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writeFilePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readFilePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int fineLocationPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (writeFilePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readFilePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        AppLog.d(TAG, "permissions size:" + permissions.size());
        // When everything is already granted no request is made, so onRequestPermissionsResult is
        // not reached for this code.
        if (permissions.size() > 0)
            PermissionUtils.requestMultiPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                boolean isGrantedPermissions = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isGrantedPermissions = false;
                        break;
                    }
                }
                if (!isGrantedPermissions) {
                    showDialog(PopUpDialogFragment.Type.WARNING, 0, getString(R.string.notice), getString(R.string.vournally_cannot_run_without_your_permission), new IPopupDialogListener() {
                        @Override
                        public void clickPositiveText(int mPopupId) {
                            finish();
                        }

                        @Override
                        public void clickNegativeText(int mPopupId) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Swaps the container's fragment and pushes the new one on mFragmentStack. The fragment back
     * stack is not used, so onBackPressed must undo each push by hand.
     */
    private void openFragment(BaseFragment fragment) {
        // No transaction is started once the activity is finishing.
        if (isFinishing()) return;


        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Forward-direction enter and exit animations. The pop pair applies only to fragment back
        // stack pops, which this class does not perform.
        transaction.setCustomAnimations(
                R.animator.enter_from_left,
                R.animator.exit_to_right,
                R.animator.enter_from_right,
                R.animator.exit_to_left);
        transaction.replace(R.id.container, fragment);
        // The outgoing fragment's onPause is called directly on the instance, before the push
        // makes the new fragment the top.
        mFragmentStack.lastElement().onPause();
        mFragmentStack.push(fragment);
        transaction.commit();
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "mFragmentStack.size():" + mFragmentStack.size());
        BaseFragment baseFragment = mFragmentStack.lastElement();
        if (baseFragment == null) return;
        if (mFragmentStack.size() > 1) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.setCustomAnimations(
                    R.animator.enter_from_right,
                    R.animator.exit_to_left,
                    R.animator.enter_from_right,
                    R.animator.exit_to_left);

            mFragmentStack.lastElement().onPause();
            transaction.remove(mFragmentStack.pop());

            mFragmentStack.lastElement().onResume();
            transaction.replace(R.id.container, mFragmentStack.lastElement());
            transaction.commit();
            AppLog.d(TAG, "baseFragment:" + baseFragment);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void showKeyboard(View view) {
        super.onShowKeyBoard(view);
    }

    @Override
    public void hideKeyboard(View view) {
        super.onHideKeyBoard(view);
    }

    /**
     * These listener and view methods forward to BaseActivity helpers with no extra logic.
     */
    @Override
    public void showNoNetworkError() {
        showToastMessage(getString(R.string.network_connection_is_not_available));
    }

    @Override
    public void onShowError(String errorMessage) {
        showToastMessage(errorMessage);
    }

    @Override
    public void showLoading() {
        super.onShowLoading();
    }

    @Override
    public void hideLoading() {
        super.onHideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        CacheStoreImpl cacheStore = new CacheStoreImpl(this);
        String userJsonCache = cacheStore.getJsonData("user_profile");
        LocalUserModel userModel = null;
        if (!TextUtils.isEmpty(userJsonCache)) {
            // Only whether a parsed model exists matters here; none of its fields are read.
            userModel = new Gson().fromJson(userJsonCache, LocalUserModel.class);
        }
        if (currentUser != null && userModel != null) {
            updateUI(currentUser);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result back to the Facebook SDK
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Only a resolved account reaches Firebase. An ApiException shows a toast and
                // resets the flow through updateUI(null).
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                AppLog.e(TAG, "Google sign in failed" + e.getMessage());
                showToastMessage("Google sign in failed" + e.getMessage());
                updateUI(null);
            }
        } else if (requestCode == REQUEST_PIN_CODE_ENABLE && resultCode == RESULT_OK) {
            showToastMessage(getString(R.string.setup_pin_successfully));
            // first_time_launch defaults to true when absent, so a fresh install takes the else
            // branch below.
            boolean isFirstTimeLaunch = SharePrefUtils.getBooleanValue(this, "vournally_prefs", "first_time_launch", true);
            // For a returning user after a login or restore, the walkthrough is shown while
            // key_walkthrough_login (true when unset) holds for a login; otherwise the user goes
            // home. A sign-up always takes the else branch, even after the first launch.
            if (!isFirstTimeLaunch && mLoginType != TYPE_SIGNUP) {
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                boolean isFirstTimeLoginLaunch = mPrefs.getBoolean(getString(R.string.key_walkthrough_login), true);

                if (mLoginType == TYPE_LOGIN && isFirstTimeLoginLaunch == true) {
                    startActivity(ActivityWalkThrough.createIntent(this, false));
                    finish();
                }else{
                    startActivity(ActivityHome.createIntent(this));
                    finish();
                }
            } else {
                // On first launch or sign-up, the lock timeout and alarms are set up, and the
                // first-launch flag is cleared so later PIN setups take the branch above. The
                // walkthrough is told whether this was a sign-up.
                initData();
                SharePrefUtils.putBooleanValue(ActivityLoginRegister.this, "vournally_prefs", "first_time_launch", false);
                startActivity(ActivityWalkThrough.createIntent(this, mLoginType == TYPE_SIGNUP));
                finish();
            }
        }
    }

    @Override
    public void handleFacebookAccessToken(AccessToken token) {
        // Returns before showLoading when offline, so no spinner is left up.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.network_connection_is_not_available));
            return;
        }
        AppLog.d(TAG, "handleFacebookAccessToken:" + token);
        showLoading();
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        FirebaseUser user = mAuth.getCurrentUser();
                        AppLog.d(TAG, "signInWithCredential:success" + user.toString());
                        updateUI(user);
                    } else {
                        // If sign in fails, display a message to the user.
                        AppLog.d(TAG, "signInWithCredential:failure" + task.getException());
                        onShowError("Authentication failed.");
                        updateUI(null);
                    }
                    hideLoading();
                });
    }

    @Override
    public void signInGoogle() {
        mLoginType = TYPE_LOGIN;
        mProviderType = AppConstants.ProviderType.GOOGLE;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void signIn(String email, String password) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.network_connection_is_not_available));
            return;
        }
        mLoginType = TYPE_LOGIN;
        mProviderType = AppConstants.ProviderType.EMAIL_PASSWORD;
        AppLog.d(TAG, "signIn:" + email);
        showLoading();
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        AppLog.d(TAG, "signInWithEmail:success");
                        updateUI(mAuth.getCurrentUser());
                    } else {
                        try {
                            // Rethrowing task.getException() lets the catch clauses below match on
                            // its class. Only the network case shows its own toast here, before
                            // the generic failure toast that follows.
                            throw task.getException();
                        } catch (FirebaseAuthInvalidUserException e) {
                            // email is not registered
                        } catch (FirebaseAuthInvalidCredentialsException e) {
                            // email or password is not correct
                            Log.d("email", "email :" + email);
                        } catch (FirebaseNetworkException e) {
                            // network not found
                            showToastMessage(getString(R.string.network_connection_is_not_available));
                        } catch (Exception e) {
                            // other errors
                            Log.e("Authentication failed.", e.getMessage());
                        }
                        try {
                            // If sign in fails, display a message to the user.
                            AppLog.e(TAG, "signInWithEmail:failure" + task.getException().getMessage());
                            showToastMessage("Authentication failed." + task.getException().getMessage());
                            updateUI(null);
                            // This rethrow after the toast is caught immediately and only printed.
                            throw task.getException();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    hideLoading();
                });
    }

    @Override
    public void openSignUpScreen() {
        openFragment(mFragmentSignup);
    }

    @Override
    public void onClickLogin() {
        if (mFragmentStack.size() >1){
            onBackPressed();
        }else {
            openFragment(mFragmentLogin);
        }
    }

    @Override
    public void signInFacebook() {
        mLoginType = TYPE_LOGIN;
        mProviderType = AppConstants.ProviderType.FACEBOOK;
        mLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void signUpGoogle() {
        mLoginType = TYPE_SIGNUP;
        mProviderType = AppConstants.ProviderType.GOOGLE;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void signUpFacebook() {
        mLoginType = TYPE_SIGNUP;
        mProviderType = AppConstants.ProviderType.FACEBOOK;
        mLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void signUp(String userName, String email, String password) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.network_connection_is_not_available));
            return;
        }
        mLoginType = TYPE_SIGNUP;
        mProviderType = AppConstants.ProviderType.EMAIL_PASSWORD;
        AppLog.d(TAG, "createAccount:" + email);
        showLoading();
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign up success, set the user's display name
                        AppLog.d(TAG, "createUserWithEmail:success");
                        FirebaseUser user = mAuth.getCurrentUser();
                        if (user ==null) return;
                        updateUserProfile(user, userName);

                    } else {
                        // If sign up fails, display a message to the user.
                        AppLog.e(TAG, "createUserWithEmail:failure" + task.getException().getMessage());
                        showToastMessage("Authentication failed." + task.getException().getMessage());
                        updateUI(null);
                    }
                    hideLoading();
                });
    }

    @Override
    public void openForgotPassword() {
        openFragment(mFragmentResetPassword);
    }

    @Override
    public void onForgotPassword(String email) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.network_connection_is_not_available));
            return;
        }
        showLoading();
        mAuth.sendPasswordResetEmail(email)
                .addOnCompleteListener(task -> {
                    // Loading is hidden first, before either outcome's UI is shown.
                    hideLoading();
                    AppLog.d(TAG, "onForgotPassword isSuccessful:" + task.isSuccessful());
                    if (task.isSuccessful()) {
                        showSendForgotPasswordSuccess(email);
                    } else {
                        AppLog.d(TAG, "onForgotPassword getException:" + (task.getException() == null ? "null" : task.getException().getMessage()));
                        if (task.getException() != null && task.getException().getMessage().contains("EMAIL_NOT_FOUND")) {
                            onShowError(getString(R.string.this_email_is_not_existed));
                        } else {
                            onShowError(getString(R.string.something_went_wrong_please_try_again_later));
                        }
                    }
                });
    }

    /**
     * Hides the keyboard through the logo view and moves back toward login via onClickLogin. It
     * then shows a notice with the email inserted into the message; both dialog listeners are
     * empty.
     */
    private void showSendForgotPasswordSuccess(String email) {
        hideKeyboard(mBinding.imgLogo);
        onClickLogin();
        showDialog(PopUpDialogFragment.Type.WARNING, 0, getString(R.string.notice), getString(R.string.we_sent_a_message_with_a_link_to_reset_password, email), new IPopupDialogListener() {
            @Override
            public void clickPositiveText(int mPopupId) {
            }

            @Override
            public void clickNegativeText(int mPopupId) {

            }
        });


    }

    /**
     * On success the user is re-read from mAuth rather than taken from the passed instance, then
     * handed to updateUI. On failure only a toast is shown, and the login and provider types stay
     * as set.
     */
    private void updateUserProfile(FirebaseUser user, String userName) {
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(userName)
                .build();

        user.updateProfile(profileUpdates)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        AppLog.d(TAG, "User profile updated.");
                        FirebaseUser curUser = mAuth.getCurrentUser();

                        updateUI(curUser);
                    } else {
                        showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
                    }
                });
    }

    @Override
    public void updateUI(FirebaseUser user) {
        if (user == null){
            hideLoading();
            mLoginType =TYPE_AUTO;
            mProviderType = 0;
            return;
        }
        AppLog.d(TAG, "mLoginType:" + mLoginType);
        mPresenter.requestData(user, mProviderType);

    }


    /**
     * Makes the app lock apply only after time in the background, with a 60000 ms (60 s) timeout,
     * and starts AlarmService with the init-alarms action. From Android O (API 26) a background
     * start must use startForegroundService, and the service must then call startForeground
     * shortly after.
     */
    private void initData() {
        AppLog.e(TAG, "ACTION_INIT_ALARM=====");
        LockManager.getInstance().getAppLock().setOnlyBackgroundTimeout(true);
        LockManager.getInstance().getAppLock().setTimeout(60000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, AlarmService.class).setAction("vournally.action_init_alarms"));
        } else {
            startService(new Intent(this, AlarmService.class).setAction("vournally.action_init_alarms"));
        }
    }

    /**
     * For each signing certificate of the package, logs the Base64 form of its SHA digest. A
     * failed package or algorithm lookup is caught, and nothing is logged in that case.
     */
    private void generateKeyHash() {
        // Add code to print out the key hash
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.galnerel.vournally",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest is created for each signature, so each logged hash covers exactly
                // one certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Turns the Google ID token into a Firebase credential. The access-token argument is null
     * because only the ID token was requested. When offline, it returns after logging without
     * calling updateUI, so the saved types stay set.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AppLog.d(TAG, "firebaseAuthWithGoogle:" + acct.getId() + ",acct.getEmail():" + acct.getEmail());
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.network_connection_is_not_available));
            return;
        }
        showLoading();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        FirebaseUser user = mAuth.getCurrentUser();
                        AppLog.d(TAG, "signInWithCredential:success" + user.toString());
                        updateUI(user);
                    } else {
                        // If sign in fails, display a message to the user.
                        AppLog.d(TAG, "signInWithCredential:failure" + task.getException().getMessage());
                        showToastMessage("Authentication Failed.");
                        updateUI(null);
                    }
                    hideLoading();
                });
    }

    /**
     * Asks the Graph API for id, email, first and last name and gender, then reads them from the
     * response JSON. Email is read only when present, since the field can be absent. A
     * JSONException, such as from a missing name field, is printed and the remaining reads are
     * skipped.
     */
    private void setFacebookData(final LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            String firstName = response.getJSONObject().getString("first_name");
                            String lastName = response.getJSONObject().getString("last_name");
                            String id = response.getJSONObject().getString("id");
                            if (response.getJSONObject().has("email")) {
                                String email = response.getJSONObject().getString("email");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onRequestDataResult(Boolean result) {
        AppLog.d(TAG, "onRequestDataResult:" + result);
        if (isFinishing()) return;
        if (!result) {
            showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }
        // The setup_moods_2 flag is read without an explicit default. After seeding it is stored
        // as true, so later results skip initMoods.
        boolean isSetupDefaultMoods = SharePrefUtils.getBooleanValue(this, "vournally_prefs", "setup_moods_2");
        AppLog.d(TAG, "isSetupDefaultMoods:" + isSetupDefaultMoods);
        if (!isSetupDefaultMoods) {
            MoodDBRepository.initMoods(this);
            SharePrefUtils.putBooleanValue(this, "vournally_prefs", "setup_moods_2", true);
        }

        LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
        AppLog.d(TAG, "lockManager:" + lockManager.getAppLock());
        boolean isFirstTimeLaunch = SharePrefUtils.getBooleanValue(this, "vournally_prefs", "first_time_launch", true);
        if (!isFirstTimeLaunch && lockManager.getAppLock() != null) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            boolean isFirstTimeLoginLaunch = mPrefs.getBoolean(getString(R.string.key_walkthrough_login), true);
            if (mLoginType == TYPE_SIGNUP){
                // The old PIN configuration is removed before ENABLE_PINLOCK, so the new account
                // sets its own PIN.
                showLongToast(getString(R.string.plz_setup_a_4_digital_PIN_to_secure_your_Vournals));
                LockManager.getInstance().getAppLock().disableAndRemoveConfiguration();
                Intent intent = new Intent(this, CustomPinActivity.class);
                intent.putExtra(AppLock.EXTRA_TYPE, AppLock.ENABLE_PINLOCK);
                startActivityForResult(intent, REQUEST_PIN_CODE_ENABLE);
            } else if (mLoginType == TYPE_LOGIN && isFirstTimeLoginLaunch == true) {
                // mLoginType is TYPE_LOGIN in this branch, so the walkthrough always receives
                // false.
                startActivity(ActivityWalkThrough.createIntent(this, mLoginType == TYPE_SIGNUP));
                finish();
            } else {
                startActivity(ActivityHome.createIntent(this));
                finish();
            }
        } else {
            // First launch or no app lock yet, so PIN setup is required before continuing. The
            // next screen is chosen when REQUEST_PIN_CODE_ENABLE returns in onActivityResult.
            showLongToast(getString(R.string.plz_setup_a_4_digital_PIN_to_secure_your_Vournals));
            Intent intent = new Intent(this, CustomPinActivity.class);
            intent.putExtra(AppLock.EXTRA_TYPE, AppLock.ENABLE_PINLOCK);
            startActivityForResult(intent, REQUEST_PIN_CODE_ENABLE);
        }
    }

    @Override
    public void onValidateUserResult(CloudUserModel userModel) {
        FirebaseUser curUser = mAuth.getCurrentUser();
        if (userModel == null && mLoginType == TYPE_LOGIN) {
            showToastMessage(getString(R.string.this_email_is_not_existed));
            if (curUser != null) mAuth.signOut();
        } else if (userModel != null && mLoginType == TYPE_SIGNUP) {
            showToastMessage(getString(R.string.this_email_is_already_registerd_plz_use_another_email));
            if (curUser != null) mAuth.signOut();
        } else {
            updateUI(curUser);
        }
    }
}
