/*
 * Turns login and registration requests into UserUsecase calls and passes their outcomes to the
 * view given to bindView. bindView must run before any request, because the request methods and
 * every callback use the stored view without a null check. The Firebase-user overload looks for a
 * cached profile first and otherwise builds a LocalUserModel from the Firebase user. That overload
 * and validateUser wrap the call in showLoading and hideLoading. Failures reach the view as a
 * false or null result instead of an exception.
 */
package com.galnerel.vournally.view.login_register;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.domain.interactor.UserUsecase;
import com.galnerel.vournally.view.common.BaseContract;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

public class LoginRegisterPresenter implements BaseContract.Presenter<ILoginRegisterDataLoadView> {
    /**
     * Null until bindView runs, and shared by every callback below.
     */
    private ILoginRegisterDataLoadView iLoginRegisterDataLoadView;
    private Context mContext;
    private UserUsecase mUserUsecase;

    LoginRegisterPresenter(Context context) {
        // Each presenter builds its own UserUsecase from the same context it keeps for cache
        // access.
        mUserUsecase = new UserUsecase(context);
        mContext = context;
    }

    @Override
    public void bindView(ILoginRegisterDataLoadView view) {
        iLoginRegisterDataLoadView = view;
    }

    @Override
    public void release() {
    }


    /**
     * Sends a model the caller has already built. Unlike the overload below, it reads no cache and
     * shows no loading indicator.
     */
    public void requestData(LocalUserModel localUserModel) {
        mUserUsecase.execute(new UserUsecase.RequestData(localUserModel), new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                super.onNext(data);
                iLoginRegisterDataLoadView.onRequestDataResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are reported as false, so the view gets the same result for a rejected
                // request and a failed one.
                iLoginRegisterDataLoadView.onRequestDataResult(false);
            }
        });
    }


    void requestData(FirebaseUser currentUser, int providerType) {
        iLoginRegisterDataLoadView.showLoading();
        // A cached profile takes precedence. When one parses, the Firebase user and providerType are
        // ignored.
        String userProfileStr = new CacheStoreImpl(mContext).getJsonData("user_profile");
        LocalUserModel localUserModel = null;
        if (!TextUtils.isEmpty(userProfileStr)) {
            // If Gson yields null for the cached text, the fallback below still builds a model.
            localUserModel = new Gson().fromJson(userProfileStr, LocalUserModel.class);
        }
        // No cached profile: build one from the Firebase user
        if (localUserModel == null) {
            localUserModel = new LocalUserModel();
            localUserModel.email = currentUser.getEmail();
            localUserModel.username = currentUser.getDisplayName();
            localUserModel.phoneNumber = currentUser.getPhoneNumber();
            // getPhotoUrl can be null, and calling toString on it directly would throw.
            localUserModel.logoUrl = currentUser.getPhotoUrl() == null ? null : currentUser.getPhotoUrl().toString();
            localUserModel.userUid = currentUser.getUid();
            localUserModel.deviceId = FirebaseInstanceId.getInstance().getToken();
            localUserModel.appVersion = "3.2";
            localUserModel.platform = "Android";
            localUserModel.providerName = currentUser.getProviderId();
            localUserModel.deviceModel = Build.MODEL;
            // providerType reaches the request only on this path, when no cached profile exists.
            localUserModel.providerType = providerType;
        }
        mUserUsecase.execute(new UserUsecase.RequestData(localUserModel), new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                super.onNext(data);
                // hideLoading runs before the result is delivered, so the view has already left
                // the loading state when it handles the result.
                iLoginRegisterDataLoadView.hideLoading();
                iLoginRegisterDataLoadView.onRequestDataResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iLoginRegisterDataLoadView.hideLoading();
                iLoginRegisterDataLoadView.onRequestDataResult(false);
            }
        });
    }

    void validateUser(FirebaseUser currentUser) {
        iLoginRegisterDataLoadView.showLoading();
        mUserUsecase.execute(new UserUsecase.ValidateUser(currentUser), new DefaultSubscriber<CloudUserModel>() {
            @Override
            public void onNext(CloudUserModel data) {
                super.onNext(data);
                iLoginRegisterDataLoadView.hideLoading();
                iLoginRegisterDataLoadView.onValidateUserResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iLoginRegisterDataLoadView.hideLoading();
                // A null model means validation failed, so onValidateUserResult must treat null as
                // an error.
                iLoginRegisterDataLoadView.onValidateUserResult(null);
            }
        });
    }
}
