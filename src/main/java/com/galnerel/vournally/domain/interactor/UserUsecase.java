/*
 * Runs the user operations (validation, profile, password, role upgrade, countries, logout, sync,
 * data request) through a repository. A caller builds one of the nested request types, such as new
 * GetUserProfile(uid, true), and passes it to execute. buildUseCaseObservable reads that object's
 * fields and calls the matching repository method. The inherited execute then schedules and
 * subscribes the result. Each instance holds its own repository, built from the Context it is
 * given.
 */
package com.galnerel.vournally.domain.interactor;

import android.content.Context;

import com.galnerel.vournally.data.user.UserRepositoryImpl;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.domain.repository.IUserRepository;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Observable;

public class UserUsecase extends UseCase {
    private IUserRepository iUserRepository;

    public UserUsecase(Context context) {
        // Each use case builds its own UserRepositoryImpl from the context, so two UserUsecase
        // instances do not share a repository instance.
        iUserRepository = new UserRepositoryImpl(context);
    }

    @Override
    Observable buildUseCaseObservable(UseCaseType type, DefaultSubscriber subscriber) {
        // Checks the request type against each nested class in turn and forwards its fields
        // unchanged. For example, UpgradeUser("premium", purchase) becomes upgradeUser("premium",
        // purchase). Only this class's own nested types match, so VournalUsecase.Logout is not
        // taken as a logout here.
        if (type instanceof ValidateUser)
            return iUserRepository.validateUser(((ValidateUser) type).userModel);
        else if (type instanceof GetUserProfile)
            return iUserRepository.getUserProfile(((GetUserProfile) type).userUid, ((GetUserProfile) type).isPullRefresh);
        else if (type instanceof UpdateProfile)
            return iUserRepository.updateProfile(((UpdateProfile) type).userModel, ((UpdateProfile) type).newPassword);
        else if (type instanceof UpdateUserPassword)
            return iUserRepository.updateUserPassword(((UpdateUserPassword) type).newPassword);
        else if (type instanceof UpgradeUser)
            return iUserRepository.upgradeUser(((UpgradeUser) type).userRole, ((UpgradeUser) type).purchase);
        else if (type instanceof GetCountries)
            return iUserRepository.getCountries();
        else if (type instanceof Logout)
            return iUserRepository.logout();
        else if (type instanceof SyncData)
            return iUserRepository.syncData();
        else if (type instanceof RequestData)
            return iUserRepository.requestData(((RequestData) type).userModel);
        return null;
    }

    public static class ValidateUser extends UseCaseType {
        /**
         * The field holds a FirebaseUser and is passed as is to validateUser.
         */
        public FirebaseUser userModel;

        public ValidateUser(FirebaseUser userModel) {
            this.userModel = userModel;
        }
    }

    public static class GetCountries extends UseCaseType {
        public GetCountries() {
        }
    }

    public static class UpdateProfile extends UseCaseType {
        /**
         * These fields are package-private, and the enclosing class reads them directly in the
         * dispatch.
         */
        LocalUserModel userModel;
        String newPassword;

        public UpdateProfile(LocalUserModel userModel, String newPassword) {
            this.userModel = userModel;
            this.newPassword = newPassword;
        }
    }

    public static class GetUserProfile extends UseCaseType {
        String userUid;
        /**
         * Passed straight to getUserProfile; this class does not read it.
         */
        boolean isPullRefresh;

        public GetUserProfile(String userUid, boolean isPullRefresh) {
            this.userUid = userUid;
            this.isPullRefresh = isPullRefresh;
        }
    }

    public static class UpdateUserPassword extends UseCaseType {
        /**
         * Although private, it is still readable by the enclosing UserUsecase, which is where the
         * dispatch reads it.
         */
        private String newPassword;

        public UpdateUserPassword(String newPassword) {
            this.newPassword = newPassword;
        }
    }

    public static class UpgradeUser extends UseCaseType {
        String userRole;
        Subscription_Purchase purchase;

        public UpgradeUser(String userRole, Subscription_Purchase purchase) {
            this.userRole = userRole;
            this.purchase = purchase;
        }
    }

    public static class Logout extends UseCaseType {
        public Logout() {
        }
    }

    public static class SyncData extends UseCaseType {
        public SyncData() {
        }
    }

    public static class RequestData extends UseCaseType {
        public LocalUserModel userModel;

        public RequestData(LocalUserModel userModel) {
            this.userModel = userModel;
        }
    }
}
