/*
 * Shows and edits the signed-in user's profile. On creation it builds a UserPresenter and asks it
 * for the country list and for the current Firebase user's profile, and it fills the bound views
 * when those results arrive through the IUserDataLoadView callbacks. The toolbar edit button
 * switches between read-only and edit mode; a second press validates the form and sends either a
 * profile update or a password-only update. mUserModel holds the loaded profile and is shared by
 * validation, the country picker and upgrade handling, and validation returns early while it is
 * null. Purchases reported by the base activity are passed to the presenter as upgrades, and the
 * user's role drives the subscription panel.
 */
package com.galnerel.vournally.view.home.side_menu.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.StringUtils;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.data.user.entity.CountryCodeModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.databinding.ActivityProfileBinding;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityProfile extends BasePinActivity implements IUserDataLoadView {

  /**
   * Key for the boolean extra written by creatIntent and read in onCreate; a missing extra means
   * the screen opens read-only.
   */
  private static final String EXTRA_EDITABLE = "extra_editable";

  private ActivityProfileBinding mBinding;
  /**
   * Profile last delivered by the presenter; it is null until onGetUserProfileResult runs, and the
   * country picker writes the chosen name straight into it.
   */
  private LocalUserModel mUserModel;
  /**
   * True while the form is in edit mode. The edit button, a back press and a successful update
   * toggle it, and updateEditableUI applies it to the views.
   */
  private boolean isEditable;

  private UserPresenter mPresenter;

  /**
   * Country list from the presenter; it is null until onGetCountriesResult runs, and until then
   * tapping the country field only shows an error toast.
   */
  private CountryCodeModel mCountryCodeModel;

  /**
   * Date the birthday picker opens on. It starts at the current time and only a pick moves it, so
   * a birthday loaded from the profile does not change where the picker opens.
   */
  private Calendar myCalendar = Calendar.getInstance();

  /**
   * DatePickerDialog reports a zero-based month, which matches Calendar.MONTH, so the values are
   * stored unchanged.
   */
  DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
    myCalendar.set(Calendar.YEAR, year);
    myCalendar.set(Calendar.MONTH, monthOfYear);
    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    updateLabel();
  };

  private void updateLabel() {
    mBinding.tvBirthday.setText(
        convertTimeToDate(myCalendar.getTimeInMillis()));
  }

  /**
   * Uses a fixed pattern and Locale.US so the digits stay ASCII whatever the device locale. For
   * example, 7 May 1990 (month index 4) becomes 07-05-1990.
   */
  private String convertTimeToDate(long timeMillis) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    return dateFormat.format(timeMillis);
  }

  /**
   * Builds the intent that opens this screen, already in edit mode when isEditable is true.
   */
  public static Intent creatIntent(Context context, boolean isEditable) {
    Intent intent = new Intent(context, ActivityProfile.class);
    intent.putExtra(EXTRA_EDITABLE, isEditable);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is inflated before setupData starts the loads whose results are written into
    // these views; setupLayout then applies the initial edit mode.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
    isEditable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);
    setupData();
    setupLayout();
  }

  /**
   * Called by BasePinActivity with a billing purchase. It copies the order, time, token,
   * signature, SKU and auto-renew flag into a Subscription_Purchase for the presenter, whose
   * answer comes back in onUpgradeUserResult.
   */
  @Override
  protected void saveUserPurchased(String uid, Purchase purchase) {
    Subscription_Purchase Subscription_Purchase = new Subscription_Purchase();
    Subscription_Purchase.orderId = purchase.getOrderId();
    Subscription_Purchase.purchaseTime = purchase.getPurchaseTime();
    Subscription_Purchase.purchaseToken = purchase.getPurchaseToken();
    Subscription_Purchase.signature = purchase.getSignature();
    Subscription_Purchase.sku = purchase.getSku();
    Subscription_Purchase.isAutoRenewing = purchase.isAutoRenewing();
    mPresenter.upgradeUser(uid, Subscription_Purchase);
  }

  private void setupLayout() {
    mBinding.btnUpgradeUser.setBackgroundColor(fetchAccentColor());
    mBinding.layoutUserSubscriptionType.setBackgroundColor(fetchAccentColor());
    mBinding.toolbar.btnEdit.setVisibility(View.VISIBLE);
    mBinding.toolbar.tvTitle.setText(getString(R.string.profile));
    // One button does both jobs: in read-only mode it enters edit mode, and in edit mode it
    // submits the form.
    mBinding.toolbar.btnEdit.setOnClickListener(v -> {
      if (!isEditable) {
        isEditable = true;
        updateEditableUI();
      } else {
        onClickUpdateProfile();
      }
    });
    mBinding.toolbar.btnBack.setOnClickListener(v -> onBackPressed());
    // The two gender buttons are kept exclusive by hand. Checking one unchecks the other, and the
    // unchecked callback returns early so the two listeners do not keep triggering each other.
    mBinding.radioFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (!isChecked) {
        return;
      }
      mBinding.radioMale.setChecked(false);
    });

    mBinding.radioMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (!isChecked) {
        return;
      }
      mBinding.radioFemale.setChecked(false);
    });

    // With no key listener these fields cannot be typed into, so their text only comes from the
    // date picker and the country dialog, while clicks still open those.
    mBinding.tvBirthday.setKeyListener(null);
    mBinding.tvCountry.setKeyListener(null);
    mBinding.tvBirthday.setOnClickListener(v -> {
      AppLog.d("Vournally" ,"tvBirthday onClick:");
      new DatePickerDialog(ActivityProfile.this, dateSetListener, myCalendar
          .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
          myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    });
    // Shows the floating title once the field has text, including text set from the loaded
    // profile; nothing here hides it again when the text is cleared.
    mBinding.tvBirthday.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s == null || TextUtils.isEmpty(s.toString())) {
          return;
        }
        mBinding.tvBirthdayTitle.setVisibility(View.VISIBLE);
      }
    });
    mBinding.tvCountry.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s == null || TextUtils.isEmpty(s.toString())) {
          return;
        }
        mBinding.tvCountryTitle.setVisibility(View.VISIBLE);
      }
    });
    mBinding.tvCountry.setOnClickListener(v -> {
      AppLog.d("Vournally" ,"tvCountry onClick:");
      if (mCountryCodeModel == null) {
        showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
        return;
      }
      CountryCodeDialogFragment dialogFragment = CountryCodeDialogFragment.newInstance();
      dialogFragment.initDataList(mCountryCodeModel);
      // The chosen name goes into both mUserModel and the field; onClickUpdateProfile later reads
      // the country from the field.
      dialogFragment.setListener(countryCode -> {
        mUserModel.country = countryCode.name;
        mBinding.tvCountry.setText(countryCode.name);
      });
      dialogFragment.show(getFragmentManager(), CountryCodeDialogFragment.class.getSimpleName());
    });
    updateEditableUI();
  }

  /**
   * Validates in a fixed order: the username is required, the phone format is checked if a phone
   * is given, the current password is checked against the stored hash, and the new password must
   * match its confirmation and have at least 6 characters. It stops at the first failure with a
   * toast. A user whose stored password is empty skips the current-password checks.
   */
  private void onClickUpdateProfile() {
    String userName = mBinding.tvUsername.getText().toString();
    String phone = mBinding.tvPhoneNumber.getText().toString();
    String currentPassword = mBinding.tvCurrentPassword.getText().toString();
    String newPassword = mBinding.tvNewPassword.getText().toString();
    String confirmPassword = mBinding.tvConfirmPassword.getText().toString();
    String country = mBinding.tvCountry.getText().toString();
    String birthday = mBinding.tvBirthday.getText().toString();
    // Nothing to compare with or save into until the profile has loaded.
    if (mUserModel == null) {
      return;
    }
    // gender: 1 = male, 0 = female
    mUserModel.gender =
        mBinding.radioMale.isChecked() ? 1 : 0;
    // Only username and phone count as a profile change here; country, birthday and gender do not
    // set this flag.
    boolean isChangedUserProfile = false;
    if (TextUtils.isEmpty(userName)) {
      showToastMessage(getString(R.string.username_cannot_be_empty));
      mBinding.tvUsername.setError(getString(R.string.username_cannot_be_empty));
      return;
    }
    if (!TextUtils.isEmpty(phone)) {
      boolean isPhoneNumber = StringUtils.verifyPhoneNumber(phone);
      if (!isPhoneNumber) {
        showToastMessage(getString(R.string.fui_invalid_phone_number));
        return;
      }
    }
    if (!TextUtils.equals(userName, mUserModel.username) || !TextUtils.equals(phone, mUserModel.phoneNumber)) {
      isChangedUserProfile = true;
    }
    // When a password is stored, an empty current-password field fails at once. Otherwise the
    // typed value is hashed with the user's UID and compared with the stored hash.
    if (TextUtils.isEmpty(currentPassword) && !TextUtils.isEmpty(mUserModel.password)) {
      showToastMessage(getString(R.string.your_current_password_is_not_correct));
      return;
    }
    if (!TextUtils.isEmpty(mUserModel.password)) {
      if (!TextUtils.equals(StringUtils.hashPassword(mUserModel.userUid, currentPassword), mUserModel.password)) {
        showToastMessage(getString(R.string.your_current_password_is_not_correct));
        mBinding.tvCurrentPassword.setError(getString(R.string.your_current_password_is_not_correct));
        return;
      }
    }
    // Two empty fields count as a match, meaning no password change, and the length check below is
    // then skipped.
    if (!TextUtils.equals(newPassword, confirmPassword)) {
      showToastMessage(getString(R.string.passwords_are_not_matched));
      mBinding.tvNewPassword
          .setError(getString(R.string.passwords_are_not_matched));
      return;
    }
    if (!TextUtils.isEmpty(newPassword)) {
      if (newPassword.length() < 6) {
        showToastMessage(getString(R.string.new_password_shoud_be_at_least_6_characters));
        return;
      }
    }
    super.onHideKeyBoard(mBinding.btnUpgradeUser);
    LocalUserModel localUserModel = new LocalUserModel();
    localUserModel.phoneNumber = phone;
    localUserModel.email = mBinding.tvEmail.getText().toString();
    localUserModel.username = userName;
    localUserModel.country = country;
    localUserModel.gender =
        mBinding.radioMale.isChecked() ? 1 : 0;
    localUserModel.dateOfBirth = birthday;

    // Example: a new username with an empty new password calls updateProfile with an empty
    // password. An unchanged username and phone with a 7-character new password calls only
    // updateUserPassword. A changed username plus a new password sends the profile together with
    // that password.
    if (isChangedUserProfile || TextUtils.isEmpty(newPassword)) {
      mPresenter.updateProfile(localUserModel, newPassword);
    } else {
      mPresenter.updateUserPassword(newPassword);
    }
  }

  /**
   * Copies the loaded profile into the form; any gender other than 1 shows as female. A blank
   * birthday or country leaves that field untouched, so its title label stays hidden.
   */
  private void updateUserUI() {
    if (mUserModel == null) {
      return;
    }
    mBinding.tvUsername.setText(mUserModel.username);
    mBinding.tvEmail.setText(mUserModel.email);
    mBinding.tvPhoneNumber.setText(mUserModel.phoneNumber);
    if (mUserModel.gender == 1) {
      mBinding.radioMale.setChecked(true);
      mBinding.radioFemale.setChecked(false);
    } else {
      mBinding.radioMale.setChecked(false);
      mBinding.radioFemale.setChecked(true);
    }
    if (!TextUtils.isEmpty(mUserModel.dateOfBirth)) {
      mBinding.tvBirthday.setText(mUserModel.dateOfBirth);
    }
    if (!TextUtils.isEmpty(mUserModel.country)) {
      mBinding.tvCountry.setText(mUserModel.country);
    }
    // only provider type 3 can change its password here
    if (mUserModel.providerType
        != AppConstants.ProviderType.EMAIL_PASSWORD) {
      // Nothing shown here makes the section visible again once it is hidden.
      mBinding.layoutChangePassword.setVisibility(View.GONE);
    }
    updateUserPaymentInfo();
  }

  /**
   * Maps roleName to the subscription panel in two steps: the name picks a type index, then the
   * index picks the title, the feature text and whether to hide the upgrade button. Example:
   * pro_unlimited_yearly_subscribled gives type 4, the yearly title, the unlimited features text
   * and a hidden button. An unknown name gives -1 and keeps the free-user defaults.
   */
  private void updateUserPaymentInfo() {

    String userTypeTitle = getString(R.string.free_user);
    String userTypeFeatures = getString(R.string.upgrade_user_free_content_message);
    boolean isHideUpgradeButon = false;
    if (!TextUtils.isEmpty(mUserModel.roleName)) {
      int type = -1 ;
      switch(mUserModel.roleName ) {
        case "free_user":
          type = 0 ;
          break;
        case "pro_starter":
          type = 1 ;
          break;
        case "pro_unlimited_monthly_subscribled":
          type = 2 ;
          break;
        case "pro_unlimited_semi_annual_subscribled":
          type = 3 ;
          break;
        case "pro_unlimited_yearly_subscribled":
          type = 4 ;
          break;
        default:
          break;
      }
      switch (type) {
        case 0:
          userTypeTitle = getString(R.string.free_user);
          break;
        case 1:
          userTypeTitle = getString(R.string.pro_starter);
          userTypeFeatures = getString(R.string.upgrade_user_pro_starter_content_message);
          break;
        case 2:
          userTypeTitle = getString(R.string.pro_unlimited_monthly);
          userTypeFeatures = getString(R.string.upgrade_user_pro_unlimited_content_messsage);
          break;
        case 3:
          userTypeTitle = getString(R.string.pro_unlimited_semi_annual);
          userTypeFeatures = getString(R.string.upgrade_user_pro_unlimited_content_messsage);
          break;
        case 4:
          userTypeTitle = getString(R.string.pro_unlimited_yearly);
          userTypeFeatures = getString(R.string.upgrade_user_pro_unlimited_content_messsage);
          isHideUpgradeButon = true;
          break;
        default:
          break;
      }
    } else {
      // With no role yet, the profile is requested again; its result comes back through
      // onGetUserProfileResult and rebuilds this panel.
      mPresenter.getUserProfile(mUserModel.userUid, true);
    }
    mBinding.tvUserTypeTitle.setText(userTypeTitle);
    mBinding.tvContentUserTypeFeatures.setText(userTypeFeatures);
    if (isHideUpgradeButon) {
      mBinding.btnUpgradeUser.setVisibility(View.GONE);
    }
    // The click listener and press effect are attached again on every refresh of the panel.
    mBinding.btnUpgradeUser.setOnClickListener(v -> onClickUpgradeUser());
    ViewPressEffectHelper.attach(mBinding.btnUpgradeUser);
  }

  /**
   * The email field is not in this list, so this method never changes its enabled state.
   */
  private void updateEditableUI() {
    mBinding.toolbar.imgEdit.setBackgroundResource(
        isEditable ? R.drawable.ic_check : R.drawable.baseline_edit_white_24dp);
    mBinding.toolbar.tvTitle
        .setText(isEditable ? getString(R.string.edit_profile) : getString(R.string.profile));

    mBinding.tvUsername.setEnabled(isEditable);
    mBinding.tvInputPhone.setEnabled(isEditable);
    mBinding.tvCurrentPassword.setEnabled(isEditable);
    mBinding.tvNewPassword.setEnabled(isEditable);
    mBinding.tvConfirmPassword.setEnabled(isEditable);
    mBinding.radioFemale.setEnabled(isEditable);
    mBinding.radioMale.setEnabled(isEditable);
    mBinding.tvBirthday.setEnabled(isEditable);
    mBinding.tvCountry.setEnabled(isEditable);
  }

  /**
   * The presenter is bound to this view before the two requests, so their results can reach the
   * callbacks below.
   */
  private void setupData() {
    mPresenter = new UserPresenter(this);
    mPresenter.bindView(this);
    mPresenter.getCountries();
    mPresenter.getUserProfile(FirebaseAuth.getInstance().getUid(), false);
  }

  /**
   * In edit mode, back only returns to read-only mode; typed values stay in the fields and nothing
   * is saved.
   */
  @Override
  public void onBackPressed() {
    if (isEditable) {
      isEditable = false;
      updateEditableUI();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onGetCountriesResult(CountryCodeModel countryCodeModel) {
    mCountryCodeModel = countryCodeModel;
  }

  @Override
  public void onGetUserProfileResult(LocalUserModel localUserModel) {
    mUserModel = localUserModel;
    updateUserUI();
  }

  /**
   * On success the screen closes; the toast text depends on whether a password came back with the
   * result.
   */
  @Override
  public void onUpdateProfileResult(Boolean isSuccess, String password) {
    onHideLoading();
    if (!isSuccess) {
      showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
      return;
    }
    isEditable = true;
    updateEditableUI();
    if (TextUtils.isEmpty(password)) {
      showToastMessage(getString(R.string.user_profile_has_been_updated));
    } else {
      showToastMessage(getString(R.string.user_profile_and_password_have_been_updated));
    }
    finish();
  }

  @Override
  public void onUpdateUserPasswordResult(Boolean isSuccess, String newPassword) {
    onHideLoading();
    if (!isSuccess) {
      showToastMessage(getString(R.string.something_went_wrong_please_try_again_later));
      return;
    }
    showToastMessage(getString(R.string.password_has_been_updated));
  }

  @Override
  public void onUpgradeUserResult(Integer result, String roleName) {
    if (result == -1) {
      showLongToast(getString(R.string.not_upgrade_user_successfully_or_something_went_wrong));
    } else if (result == -2 || result == 1 || result == AppConstants.PurchaseUpdateResult.UPDATE_FAILED_NO_USER) {
      return;
    } else {
      mPresenter.getUserProfile(mUserModel.userUid, false);

      String userTypeName = getString(R.string.pro_starter);
      if (!TextUtils.isEmpty(roleName)) {
        switch (roleName) {
          case "pro_unlimited_monthly_subscribled":
            userTypeName = getString(R.string.pro_unlimited_monthly);
            break;
          case "pro_unlimited_semi_annual_subscribled":
            userTypeName = getString(R.string.pro_unlimited_semi_annual);
            break;
          case "pro_unlimited_yearly_subscribled":
            userTypeName = getString(R.string.pro_unlimited_yearly);
            break;
          default:
            break;
        }
      }
      showLongToast(getString(R.string.congrats_you_have_just_upgraded_to_user_role_enjoy_unlimited_records_and_unblocked_features, userTypeName));
    }
  }

  /**
   * These pass the presenter's loading hooks on to the base activity's loading indicator.
   */
  @Override
  public void showLoading() {
    super.onShowLoading();
  }

  @Override
  public void hideLoading() {
    super.onHideLoading();
  }
}
