/*
 * Callbacks through which UserPresenter returns results to the profile screen that ActivityProfile
 * implements: the country list, the loaded profile, and the outcomes of profile, password and
 * upgrade requests.
 */
package com.galnerel.vournally.view.home.side_menu.profile;

import com.galnerel.vournally.data.user.entity.CountryCodeModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.view.common.BaseContract;

public interface IUserDataLoadView extends BaseContract.View {

  void onGetCountriesResult(CountryCodeModel countryCodeModel);

  void onGetUserProfileResult(LocalUserModel localUserModel);

  void onUpdateProfileResult(Boolean isSuccess, String password);

  void onUpdateUserPasswordResult(Boolean isSuccess, String newPassword);

  void onUpgradeUserResult(Integer result, String roleName);
}
