/*
 * Runs a subscription upgrade with no layout of its own. On create it binds a MainPresenter to
 * itself and starts the upgrade flow at once. When the base class hands back a completed purchase,
 * the purchase fields are copied into a Subscription_Purchase and passed to the presenter with the
 * chosen role. The presenter answers through onUpgradeUserResult, which may show a toast and then
 * finishes the activity on every path, so the screen lasts only as long as one upgrade attempt.
 */
package com.galnerel.vournally.view.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.BasePinActivity;

import java.util.List;

public class ActivityUpgradeUser extends BasePinActivity implements IMainDataLoadView {
  private MainPresenter mPresenter;

  public static Intent createIntent(Context context) {
    return new Intent(context, ActivityUpgradeUser.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Portrait is locked only below API 26 (Android O); on newer versions the orientation is left
    // as it is.
    if (Build.VERSION.SDK_INT< Build.VERSION_CODES.O)
      setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The presenter must be bound before the flow starts, because its callbacks call straight into
    // the bound view.
    mPresenter = new MainPresenter(this);
    mPresenter.bindView(this);
    onClickUpgradeUser();
  }

  @Override
  protected void saveUserPurchased(String role, Purchase purchase){
    Subscription_Purchase userPurchased = new Subscription_Purchase();
    userPurchased.orderId = purchase.getOrderId();
    userPurchased.purchaseTime = purchase.getPurchaseTime();
    userPurchased.purchaseToken = purchase.getPurchaseToken();
    userPurchased.signature = purchase.getSignature();
    userPurchased.sku = purchase.getSku();
    userPurchased.isAutoRenewing = purchase.isAutoRenewing();
    mPresenter.upgradeUser(role, userPurchased);
  }

  @Override
  public void showLoading() {
    // Called by the presenter before it delivers an upgrade result, so the base activity's loading
    // indicator is cleared before the toast and finish.
    super.onShowLoading();
  }

  @Override
  public void hideLoading() {
    super.onHideLoading();
  }

  @Override
  public void onSearchVideoResults(List<LocalVournalModel> localVournalModelList) {

  }

  @Override
  public void onGetUserProfileResult(LocalUserModel localUserModel) {

  }

  @Override
  public void onUpgradeUserResult(Integer result, String userRole) {
    // -1 also arrives when the presenter's upgrade call errors. In that case a failure toast is
    // shown before closing.
    if(result == -1) {
      //not upgrade successfully/something went wrong
      showLongToast(getString(R.string.not_upgrade_user_successfully_or_something_went_wrong));
      finish();
      return;
    }
    // -2 and 1 close the screen without any message.
    if((result == -2) || (result == 1)) {
      finish();
      return;
    }
    // This constant is checked only after -1, -2 and 1, so it takes effect only when it equals
    // none of them.
    if(result == AppConstants.PurchaseUpdateResult.UPDATE_FAILED_NO_USER) {
      //update to user data failed due to there is no user
      finish();
      return;
    }
    // Each subscription key gets its own label. An empty role or any other key keeps the
    // pro_starter string.
    String proUnlimitedRole = getString(R.string.pro_starter);
    if(!TextUtils.isEmpty(userRole)) {
      switch (userRole) {
        case "pro_unlimited_monthly_subscribled":
          proUnlimitedRole = getString(R.string.pro_unlimited_monthly);
          break;
        case "pro_unlimited_semi_annual_subscribled":
          proUnlimitedRole = getString(R.string.pro_unlimited_semi_annual);
          break;
        case "pro_unlimited_yearly_subscribled":
          proUnlimitedRole = getString(R.string.pro_unlimited_yearly);
          break;
      }
    }
    // For example, the role "pro_unlimited_yearly_subscribled" puts the pro_unlimited_yearly label
    // into the congratulations text.
    showLongToast(getString(R.string.congrats_you_have_just_upgraded_to_user_role_enjoy_unlimited_records_and_unblocked_features, proUnlimitedRole));
    finish();
  }
}
