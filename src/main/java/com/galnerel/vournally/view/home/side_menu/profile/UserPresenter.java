/*
 * Connects a profile screen's view to UserUsecase. Each request method gives execute a usecase
 * command object plus a DefaultSubscriber, and that subscriber passes the outcome on to the bound
 * view. Every method except getCountries shows a loading indicator first and hides it in both
 * onNext and onError, so the indicator clears on success and on failure. bindView must run before
 * any request, because every callback and most request methods use the stored view without a null
 * check. Errors never reach the view as exceptions; they arrive as null, false or -1 results.
 */
package com.galnerel.vournally.view.home.side_menu.profile;

import android.content.Context;

import com.galnerel.vournally.data.user.entity.CountryCodeModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.domain.interactor.UserUsecase;
import com.galnerel.vournally.view.common.BaseContract;

public class UserPresenter implements BaseContract.Presenter<IUserDataLoadView> {

    private UserUsecase mUserUsecase;
    /**
     * The view that receives every result. Only bindView sets it, and release leaves it unchanged.
     */
    private IUserDataLoadView iUserDataLoadView;

    UserPresenter(Context context) {
        mUserUsecase = new UserUsecase(context);
    }

    @Override
    public void bindView(IUserDataLoadView iUserDataLoadView) {
        this.iUserDataLoadView = iUserDataLoadView;
    }

    @Override
    public void release() {
    }

    /**
     * No loading indicator is shown here. On error the view receives a null model, so
     * onGetCountriesResult must handle null as a failed lookup.
     */
    void getCountries() {
        mUserUsecase.execute(new UserUsecase.GetCountries(), new DefaultSubscriber<CountryCodeModel>() {
            @Override
            public void onNext(CountryCodeModel countryCodeModel) {
                super.onNext(countryCodeModel);
                iUserDataLoadView.onGetCountriesResult(countryCodeModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iUserDataLoadView.onGetCountriesResult(null);
            }
        });
    }

    /**
     * newPassword goes back to the view in both outcomes, so the view can act on the password that
     * was submitted. A failure is reported as false, the same value an unsynced result would
     * carry.
     */
    void updateProfile(LocalUserModel localUserModel, final String newPassword) {
        iUserDataLoadView.showLoading();
        mUserUsecase.execute(new UserUsecase.UpdateProfile(localUserModel, newPassword), new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean isSynced) {
                super.onNext(isSynced);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onUpdateProfileResult(isSynced, newPassword);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onUpdateProfileResult(false, newPassword);
            }
        });
    }

    /**
     * Follows the same pattern as updateProfile. An error gives the view false together with the
     * password that was attempted.
     */
    void updateUserPassword(final String newPassword) {
        iUserDataLoadView.showLoading();
        mUserUsecase.execute(new UserUsecase.UpdateUserPassword(newPassword), new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean isSynced) {
                super.onNext(isSynced);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onUpdateUserPasswordResult(isSynced, newPassword);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onUpdateUserPasswordResult(false, newPassword);
            }
        });
    }

    /**
     * isPullRefresh is handed unchanged to the GetUserProfile command. On error the view receives
     * a null profile.
     */
    void getUserProfile(String userUID, boolean isPullRefresh) {
        iUserDataLoadView.showLoading();
        mUserUsecase.execute(new UserUsecase.GetUserProfile(userUID, isPullRefresh), new DefaultSubscriber<LocalUserModel>() {
            @Override
            public void onNext(LocalUserModel localUserModel) {
                super.onNext(localUserModel);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onGetUserProfileResult(localUserModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onGetUserProfileResult(null);
            }
        });
    }

    /**
     * The result is an Integer rather than a Boolean. The error path reports -1, so the view can
     * tell a failure apart from whatever value the usecase emits, and roleId is echoed back in
     * both cases.
     */
    void upgradeUser(final String roleId, Subscription_Purchase subscription_purchase) {
        iUserDataLoadView.showLoading();
        mUserUsecase.execute(new UserUsecase.UpgradeUser(roleId, subscription_purchase), new DefaultSubscriber<Integer>() {
            @Override
            public void onNext(Integer isUpgraded) {
                super.onNext(isUpgraded);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onUpgradeUserResult(isUpgraded, roleId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iUserDataLoadView.hideLoading();
                iUserDataLoadView.onUpgradeUserResult(-1, roleId);
            }
        });
    }
}
