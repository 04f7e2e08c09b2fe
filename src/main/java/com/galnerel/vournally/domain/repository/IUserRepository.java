/*
 * User-side data operations, each returning a raw Observable. UserUsecase maps each of its request
 * types to exactly one method here. Because the Observables are untyped, subscribers get plain
 * Object items and must cast them themselves.
 */
package com.galnerel.vournally.domain.repository;

import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Observable;

public interface IUserRepository {

    Observable validateUser(FirebaseUser userModel);

    Observable getUserProfile(String userUid, boolean isPullRefresh);

    Observable updateProfile(LocalUserModel userModel, String newPassword);

    Observable getCountries();

    Observable upgradeUser(String userRole, Subscription_Purchase purchase);

    Observable updateUserPassword(String newPassword);

    Observable logout();

    Observable syncData();

    Observable requestData(LocalUserModel userModel);
}
