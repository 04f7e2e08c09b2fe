/*
 * Callbacks a login or register view gets from its presenter: a success flag for a data request
 * and the validated cloud user.
 */
package com.galnerel.vournally.view.login_register;

import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.view.common.BaseContract;

public interface ILoginRegisterDataLoadView extends BaseContract.View {

  void onRequestDataResult(Boolean isSuccess);

  void onValidateUserResult(CloudUserModel cloudUserModel);
}
