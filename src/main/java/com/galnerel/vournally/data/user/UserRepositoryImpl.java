/*
 * Keeps the signed-in user's profile in two places: a JSON copy in the local cache under the key
 * "user_profile", and a record in Firebase Realtime Database. Every public method wraps its work
 * in an RxJava Observable that reads or writes that cache entry and, when the network allows, the
 * cloud record. Cloud writes go through convertLocalToCloudModel and cloud reads through
 * convertCloudToLocalModel, and each successful round trip marks the cached copy "synced" with a
 * millisecond timestamp. Offline edits are saved as "not_synced" so that a later syncData call can
 * push them. Subscription purchases are recorded under their order id before the profile is
 * rewritten, and profiles with a listed subscribed role also pull their stored vournals into local
 * storage.
 */
package com.galnerel.vournally.data.user;

import android.content.Context;
import android.text.TextUtils;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.ApplicationUtils;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.StringUtils;
import com.galnerel.vournally.data.BaseRepositoryImpl;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.user.entity.CountryCodeModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.domain.repository.IUserRepository;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext, mCacheStore and mGson are used here without being declared, so they come from
 * BaseRepositoryImpl; the constructor's super call must run first so they exist before any
 * Observable body reads them.
 */
public class UserRepositoryImpl extends BaseRepositoryImpl implements IUserRepository {
    /**
     * Root reference of the Realtime Database; the profile, purchase and vournal paths are all
     * built from it by getUserProfileUrl, getSubscriptionPurchaseBranch and getUserVournalsUrl.
     */
    private DatabaseReference mDatabase;

    public UserRepositoryImpl(Context context) {
        super(context);
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public Observable getCountries() {
        return Observable.create(subscriber -> {
            // Reads the bundled "country" JSON from the "data" location on each subscription;
            // nothing is cached between calls.
            String jsonStr = ApplicationUtils.getJSONData(mContext, "data", "country");
            // An empty or missing asset is reported as a Throwable passed through onNext, not
            // onError, so subscribers have to check the type of the item they receive.
            if (TextUtils.isEmpty(jsonStr)) {
                subscriber.onNext(new Throwable());
                return;
            }

            CountryCodeModel countryCodeModel = new Gson().fromJson(jsonStr, CountryCodeModel.class);
            subscriber.onNext(countryCodeModel);
        });
    }

    @Override
    public Observable updateProfile(LocalUserModel userModel, String newPassword) {
        return Observable.create(subscriber -> {
            // Every profile edit starts from the cached profile; after logout the entry is "", so
            // this branch ends the stream with an error.
            String userJson = mCacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                subscriber.onError(new Throwable());
                subscriber.onComplete();
                return;
            }

            LocalUserModel cachedUser = mGson.fromJson(userJson, LocalUserModel.class);
            // Only these five fields come from the caller; all others, including userUid and the
            // stored password hash, are kept from the cached copy.
            cachedUser.phoneNumber = userModel.phoneNumber;
            cachedUser.country = userModel.country;
            cachedUser.gender = userModel.gender;
            cachedUser.dateOfBirth = userModel.dateOfBirth;
            cachedUser.username = userModel.username;
            // Marked unsynced before any network work, so if the cloud write never happens
            // syncData will still find and push this edit.
            cachedUser.syncStatus = "not_synced";

            String localJson = ApplicationUtils.makeJsonObject(cachedUser).toString();
            // The local save comes first so the edit survives both an offline device and a failed
            // cloud write.
            mCacheStore.put("user_profile", localJson);

            // Offline counts as success: the caller gets true, the edit stays "not_synced", and a
            // requested password change is not attempted.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                subscriber.onNext(true);
                subscriber.onComplete();
                return;
            }

            CloudUserModel cloudUserModel = convertLocalToCloudModel(cachedUser);
            // setValue replaces the whole cloud record with the converted cached profile rather
            // than patching the five edited fields.
            getUserProfileUrl(mDatabase, cachedUser.userUid).setValue(cloudUserModel)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            cachedUser.syncStatus = "synced";
                            cachedUser.lastTimeSynced = String.valueOf(System.currentTimeMillis());

                            String syncedJson = ApplicationUtils.makeJsonObject(cachedUser).toString();
                            mCacheStore.put("user_profile", syncedJson);

                            // The password change runs only after the profile write succeeds, and
                            // it takes over the same emitter, so its true or false becomes this
                            // Observable's result.
                            if (TextUtils.isEmpty(newPassword)) {
                                subscriber.onNext(true);
                                subscriber.onComplete();
                            } else {
                                updatePassword(newPassword, subscriber);
                            }
                        } else {
                            // When the cloud write fails the cache still holds the edit as
                            // "not_synced".
                            subscriber.onError(new Throwable());
                            subscriber.onComplete();
                        }
                    });
        });
    }

    @Override
    public Observable updateUserPassword(String newPassword) {
        // Standalone password change with no profile edit; the result is the boolean emitted by
        // updatePassword.
        return Observable.create(subscriber -> updatePassword(newPassword, subscriber));
    }

    private void updatePassword(String password, ObservableEmitter<Object> subscriber) {
        // Requires a signed-in Firebase user; without one the stream errors and the cache is left
        // untouched.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            subscriber.onError(new Throwable());
            return;
        }

        // The cached profile is read before the Firebase call so that its userUid can salt the
        // hash stored afterwards.
        String userJson = mCacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(userJson)) {
            subscriber.onError(new Throwable());
            subscriber.onComplete();
            return;
        }

        LocalUserModel cachedUser = mGson.fromJson(userJson, LocalUserModel.class);
        // Completes asynchronously on the Firebase task listener, so this method returns before
        // the emitter gets any value.
        user.updatePassword(password)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Firebase Auth keeps the password; the cache keeps only its salted hash.
                        cachedUser.password = StringUtils.hashPassword(cachedUser.userUid, password);

                        String localJson = ApplicationUtils.makeJsonObject(cachedUser).toString();
                        mCacheStore.put("user_profile", localJson);

                        subscriber.onNext(true);
                        subscriber.onComplete();
                    } else {
                        // A rejected password change is reported as false through onNext, not as
                        // an error, so callers must test the boolean.
                        subscriber.onNext(false);
                        subscriber.onComplete();
                    }
                });
    }

    @Override
    public Observable getUserProfile(String userUid, boolean forceToCloud) {
        return Observable.create(subscriber -> {
            // The cache must already hold a profile even when forceToCloud is true; without one
            // the stream errors before any cloud read.
            String userJson = mCacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                subscriber.onError(new Throwable());
                subscriber.onComplete();
                return;
            }

            LocalUserModel userModel = mGson.fromJson(userJson, LocalUserModel.class);
            // With forceToCloud false the cloud is never queried; the cached copy is returned as
            // it stands, whatever its syncStatus.
            if (!forceToCloud && userModel != null) {
                subscriber.onNext(userModel);
                subscriber.onComplete();
                return;
            }

            // With forceToCloud true but no network, the cached copy is returned as a fallback.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                subscriber.onNext(userModel);
                subscriber.onComplete();
                return;
            }

            // A one-shot read at the path built from the userUid argument, not from the cached
            // profile's userUid.
            getUserProfileUrl(mDatabase, userUid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Get user value
                    CloudUserModel cloudUserModel = dataSnapshot.getValue(CloudUserModel.class);
                    // A missing cloud record is emitted as a Throwable item through onNext and
                    // leaves the cache unchanged.
                    if (cloudUserModel == null) {
                        subscriber.onNext(new Throwable());
                        subscriber.onComplete();
                        return;
                    }

                    // The cloud copy fully replaces the cached one; fields that
                    // convertCloudToLocalModel does not copy, such as the password hash, are lost
                    // from the cache.
                    LocalUserModel localUserModel = convertCloudToLocalModel(cloudUserModel);
                    localUserModel.syncStatus = "synced";
                    localUserModel.lastTimeSynced = String.valueOf(System.currentTimeMillis());

                    String localJson = ApplicationUtils.makeJsonObject(localUserModel).toString();
                    // Written before emitting, so a subscriber that reads the cache on onNext
                    // already sees the fresh copy.
                    mCacheStore.put("user_profile", localJson);

                    subscriber.onNext(localUserModel);
                    subscriber.onComplete();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    AppLog.e("Vournally", "getUser:onCancelled" + databaseError.toException());
                    // The error is logged and then forwarded as this stream's onError.
                    subscriber.onError(databaseError.toException());
                }
            });
        });
    }

    @Override
    public Observable logout() {
        return Observable.create(subscriber -> {
            // Clearing to "" rather than removing the key is enough, because every reader tests
            // the entry with TextUtils.isEmpty.
            mCacheStore.put("user_profile", "");
            subscriber.onNext(true);
            subscriber.onComplete();
        });
    }

    @Override
    public Observable requestData(LocalUserModel userModel) {
        // Reads the cloud record for the given user with no network check and no use of the cache,
        // then always ends in updateUserProfile, which writes the record back and refreshes the
        // cache.
        return Observable.create(subscriber -> getUserProfileUrl(mDatabase, userModel.userUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Get user value
                CloudUserModel cloudUserModel = dataSnapshot.getValue(CloudUserModel.class);
                // No cloud record is treated as a first sign-in: the caller's model is filled with
                // defaults and written as a new profile.
                if (cloudUserModel == null) {
                    AppLog.e("Vournally", "User " + userModel.userUid + " is unexpectedly null");
                    // Create new user.
                    userModel.lastTimeSynced = String.valueOf(System.currentTimeMillis());
                    // These defaults apply only to new profiles; an existing record keeps its own
                    // flags and gender.
                    userModel.isActive = true;
                    userModel.isDelete = false;
                    userModel.gender = 1;
                    userModel.roleName = "free_user";

                    updateUserProfile(userModel, subscriber);
                    return;
                }

                // For an existing user the cloud copy is the base and only the device and provider
                // fields below are taken from the caller.
                LocalUserModel localModel = convertCloudToLocalModel(cloudUserModel);
                localModel.lastTimeSynced = String.valueOf(System.currentTimeMillis());
                localModel.appVersion = userModel.appVersion;
                localModel.deviceId = userModel.deviceId;
                localModel.providerType = userModel.providerType;
                localModel.providerName = userModel.providerName;
                // Older records with no role get "free_user", the same role a new profile
                // receives.
                if (TextUtils.isEmpty(localModel.roleName)) {
                    localModel.roleName = "free_user";
                }

                // Writing the merged model back stamps the current app version and device on the
                // cloud record for this sign-in.
                updateUserProfile(localModel, subscriber);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                AppLog.e("Vournally", "getUser:onCancelled" + databaseError.toException());
                subscriber.onError(databaseError.toException());
            }
        }));
    }

    @Override
    public Observable syncData() {
        return Observable.create(subscriber -> {
            AppLog.d("Vournally", "start syncData=======>");
            // Pushes a pending offline edit to the cloud; an empty cache means nothing can be
            // synced, so the stream errors.
            String userJson = mCacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                AppLog.e("Vournally", "syncData failed userJson is null");
                subscriber.onError(new Throwable());
                subscriber.onComplete();
                return;
            }

            LocalUserModel userModel = mGson.fromJson(userJson, LocalUserModel.class);
            // Unlike updateProfile, being offline here is an error rather than a quiet success, so
            // callers can retry later.
            if (userModel == null || !NetworkUtils.isNetworkAvailable(mContext)) {
                AppLog.e("Vournally", "syncData failed userModel is null");
                subscriber.onError(new Throwable());
                subscriber.onComplete();
                return;
            }

            // An already synced profile needs no write; true is returned at once without touching
            // the cloud.
            if (TextUtils.equals(userModel.syncStatus, "synced")) {
                AppLog.d("Vournally", "syncData success userModel is synced local.");
                subscriber.onNext(true);
                subscriber.onComplete();
                return;
            }

            // The whole cached profile is written, so several offline edits made in a row reach
            // the cloud in one setValue.
            CloudUserModel cloudUserModel = convertLocalToCloudModel(userModel);
            getUserProfileUrl(mDatabase, userModel.userUid).setValue(cloudUserModel)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            userModel.syncStatus = "synced";
                            userModel.lastTimeSynced = String.valueOf(System.currentTimeMillis());

                            String localJson = ApplicationUtils.makeJsonObject(userModel).toString();
                            mCacheStore.put("user_profile", localJson);
                            AppLog.d("Vournally", "syncData success userModel is synced online.");
                            subscriber.onNext(true);
                            subscriber.onComplete();
                        } else {
                            // On failure the cache keeps "not_synced", so a later syncData tries
                            // the same write again.
                            subscriber.onError(new Throwable());
                            subscriber.onComplete();
                        }
                    });
        });
    }

    @Override
    public Observable upgradeUser(String roleName, Subscription_Purchase purchaseInfo) {
        return Observable.create(subscriber -> {
            // Result codes emitted by this stream: -1 when offline, UPDATE_FAILED_NO_USER when the
            // cached profile or purchaseInfo is null, 1 when the order is already held by this
            // user, -2 when another user holds it, and 0 from updateSubscriptionData after a new
            // purchase is stored.
            String userJson = mCacheStore.getJsonData("user_profile");
            if (TextUtils.isEmpty(userJson)) {
                subscriber.onError(new Throwable());
                subscriber.onComplete();
                return;
            }

            // The network check comes before parsing the profile, so an offline device gets -1
            // even if the cache holds something.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                subscriber.onNext(-1);
                subscriber.onComplete();
                return;
            }

            LocalUserModel userModel = mGson.fromJson(userJson, LocalUserModel.class);
            // A null purchaseInfo gives the same code as a missing profile.
            if (userModel == null || purchaseInfo == null) {
                subscriber.onNext(AppConstants.PurchaseUpdateResult.UPDATE_FAILED_NO_USER);
                subscriber.onComplete();
                return;
            }

            // The purchase is stamped with the buyer before lookup, so a stored purchase can later
            // be matched to its owner by userUid.
            purchaseInfo.userUid = userModel.userUid;
            purchaseInfo.username = userModel.username;
            // The new role lives only on this in-memory model; it reaches the cache and cloud only
            // through updateSubscriptionData, so the 1 and -2 outcomes leave the stored role
            // unchanged.
            userModel.roleName = roleName;
            // Get the purchase info from the cloud using the provided order id.
            getSubscriptionPurchaseBranch(mDatabase, purchaseInfo.orderId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Purchases are keyed by orderId, so one order can be recorded for at most one
                    // user; a second claim reads back the first owner here.
                    Subscription_Purchase purchase = dataSnapshot.getValue(Subscription_Purchase.class);
                    if (purchase == null) {
                        // Purchase not stored yet.
                        // Store the purchase info and update user profile
                        updateSubscriptionData(userModel, purchaseInfo, subscriber);
                    } else {
                        // Purchase already exists. check if it already added by the current user.
                        if (TextUtils.equals(purchase.userUid, userModel.userUid)) {
                            // Purchase belongs to me, nothing to do
                            subscriber.onNext(1);
                            subscriber.onComplete();
                        } else {
                            // Purchase was claimed by another user.
                            subscriber.onNext(-2);
                            subscriber.onComplete();
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    AppLog.e("Vournally", "getUser:onCancelled" + databaseError.toException());
                    subscriber.onError(databaseError.toException());
                }
            });
        });
    }

    @Override
    public Observable validateUser(FirebaseUser firebaseUser) {
        // Succeeds only if a cloud profile exists for the Firebase user's uid, and emits the cloud
        // model as read, without writing to the cache.
        return Observable.create(subscriber -> getUserProfileUrl(mDatabase, firebaseUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Get user value
                AppLog.d("onDataChange", dataSnapshot.toString());
                CloudUserModel user = dataSnapshot.getValue(CloudUserModel.class);
                // No stored profile means no such user; the error is how the subscriber learns it.
                if (user == null) {
                    subscriber.onError(new Throwable());
                    subscriber.onComplete();
                    return;
                }
                // The raw CloudUserModel is emitted, not a LocalUserModel, so subscribers get the
                // cloud field layout.
                subscriber.onNext(user);
                subscriber.onComplete();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                AppLog.e("Vournally", "getUser:onCancelled" + databaseError.toException());
                subscriber.onError(databaseError.toException());
            }
        }));
    }

    /**
     * The purchase record is written first and the profile second, so a profile carrying
     * subscriptionDate is written only after its purchase has been stored.
     */
    final void updateSubscriptionData(LocalUserModel userModel, Subscription_Purchase purchaseInfo, ObservableEmitter<Object> subscriber) {
        getSubscriptionPurchaseBranch(mDatabase, purchaseInfo.orderId).setValue(purchaseInfo)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // The purchase time becomes the profile's subscriptionDate; the role was
                        // already set on userModel by upgradeUser.
                        userModel.subscriptionDate = purchaseInfo.purchaseTime;
                        CloudUserModel cloudUserModel = convertLocalToCloudModel(userModel);
                        // If this second write fails, the purchase record stays stored while the
                        // profile keeps its old role, and a retry of upgradeUser will then find
                        // the order and emit 1.
                        getUserProfileUrl(mDatabase, userModel.userUid).setValue(cloudUserModel)
                                .addOnCompleteListener(task2 -> {
                                    if (task2.isSuccessful()) {
                                        userModel.syncStatus = "synced";
                                        userModel.lastTimeSynced = String.valueOf(System.currentTimeMillis());

                                        String localJson = ApplicationUtils.makeJsonObject(userModel).toString();
                                        mCacheStore.put("user_profile", localJson);

                                        // 0 is the code for a purchase newly stored and applied to
                                        // this user.
                                        subscriber.onNext(0);
                                        subscriber.onComplete();
                                    } else {
                                        subscriber.onError(new Throwable());
                                        subscriber.onComplete();
                                    }
                                });
                    } else {
                        subscriber.onError(new Throwable());
                        subscriber.onComplete();
                    }
                });
    }

    /**
     * Copies the profile fields field by field; syncStatus and the password hash are not among
     * them, so neither is sent to the cloud.
     */
    private CloudUserModel convertLocalToCloudModel(LocalUserModel userModel) {
        CloudUserModel cloudUserModel = new CloudUserModel();
        cloudUserModel.appVersion = userModel.appVersion;
        cloudUserModel.country = userModel.country;
        cloudUserModel.dateOfBirth = userModel.dateOfBirth;
        cloudUserModel.deviceId = userModel.deviceId;
        cloudUserModel.deviceModel = userModel.deviceModel;
        cloudUserModel.email = userModel.email;
        cloudUserModel.gender = userModel.gender;
        cloudUserModel.isActive = userModel.isActive;
        cloudUserModel.isDelete = userModel.isDelete;
        cloudUserModel.lastTimeSynced = userModel.lastTimeSynced;
        cloudUserModel.logoUrl = userModel.logoUrl;
        cloudUserModel.phoneNumber = userModel.phoneNumber;
        cloudUserModel.platform = userModel.platform;
        cloudUserModel.providerName = userModel.providerName;
        cloudUserModel.providerType = userModel.providerType;
        cloudUserModel.roleName = userModel.roleName;
        cloudUserModel.username = userModel.username;
        cloudUserModel.subscriptionDate = userModel.subscriptionDate;
        // An empty userUid is not copied, which leaves the new model's userUid at whatever
        // CloudUserModel sets by default.
        if (!TextUtils.isEmpty(userModel.userUid)) {
            cloudUserModel.userUid = userModel.userUid;
        }

        return cloudUserModel;
    }

    /**
     * Mirror of convertLocalToCloudModel; syncStatus and password are left at LocalUserModel's
     * defaults, so callers set syncStatus themselves after converting.
     */
    final LocalUserModel convertCloudToLocalModel(CloudUserModel cloudUserModel) {
        LocalUserModel localModel = new LocalUserModel();
        localModel.appVersion = cloudUserModel.appVersion;
        localModel.country = cloudUserModel.country;
        localModel.dateOfBirth = cloudUserModel.dateOfBirth;
        localModel.deviceId = cloudUserModel.deviceId;
        localModel.deviceModel = cloudUserModel.deviceModel;
        localModel.email = cloudUserModel.email;
        localModel.gender = cloudUserModel.gender;
        localModel.isActive = cloudUserModel.isActive;
        localModel.isDelete = cloudUserModel.isDelete;
        localModel.subscriptionDate = cloudUserModel.subscriptionDate;
        localModel.lastTimeSynced = cloudUserModel.lastTimeSynced;
        localModel.logoUrl = cloudUserModel.logoUrl;
        localModel.phoneNumber = cloudUserModel.phoneNumber;
        localModel.platform = cloudUserModel.platform;
        localModel.providerName = cloudUserModel.providerName;
        localModel.providerType = cloudUserModel.providerType;
        localModel.roleName = cloudUserModel.roleName;
        localModel.username = cloudUserModel.username;
        // As in the other direction, an empty cloud userUid leaves the local default in place.
        if (!TextUtils.isEmpty(cloudUserModel.userUid)) {
            localModel.userUid = cloudUserModel.userUid;
        }

        return localModel;
    }

    /**
     * Shared last step of requestData: writes the model to the cloud, caches it as synced, and for
     * the listed subscribed roles also restores the user's vournals before completing.
     */
    final void updateUserProfile(LocalUserModel userModel, ObservableEmitter<Object> subscriber) {
        CloudUserModel cloudUserModel = convertLocalToCloudModel(userModel);
        getUserProfileUrl(mDatabase, userModel.userUid).setValue(cloudUserModel)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        userModel.syncStatus = "synced";
                        userModel.lastTimeSynced = String.valueOf(System.currentTimeMillis());

                        String localJson = ApplicationUtils.makeJsonObject(userModel).toString();
                        mCacheStore.put("user_profile", localJson);

                        // if user is existing subscribed user
                        if (TextUtils.equals("pro_unlimited_yearly_subscribled", userModel.roleName) ||
                            TextUtils.equals("pro_unlimited_monthly_subscribled", userModel.roleName) ||
                            TextUtils.equals("pro_unlimited_semi_annual_subscribled", userModel.roleName)) {
                            // Completion is handed over to getUserVournalsInfo, which always ends
                            // the stream with true, even when the vournal read is cancelled.
                            getUserVournalsInfo(userModel.userUid, subscriber);
                        } else {
                            // Other roles, including "free_user", finish right after the profile
                            // write with no vournal download.
                            subscriber.onNext(true);
                            subscriber.onComplete();
                        }
                    } else {
                        subscriber.onError(new Throwable());
                        subscriber.onComplete();
                    }
                });
    }

    /**
     * Reads every vournal child under the user once and saves each into local storage through
     * MediaTrackManager; failures are never passed to the subscriber.
     */
    private void getUserVournalsInfo(String userId, ObservableEmitter<Object> subscriber) {
        getUserVournalsUrl(mDatabase, userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                AppLog.d("Vournally", "no of children: " + dataSnapshot.getChildrenCount());
                // An exception on one entry aborts the rest of the loop, but the entries saved
                // before it stay saved.
                try {
                    for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                        CloudVournalModel cloudVournalModel = snapshot.getValue(CloudVournalModel.class);
                        // Children that cannot be mapped to CloudVournalModel or converted by
                        // VideoDBRepository are skipped without stopping the loop.
                        if (cloudVournalModel == null) {
                            continue;
                        }

                        AppLog.d("Vournally", "cloudVournalModel.cloudId:" + cloudVournalModel.cloudId);
                        LocalVournalModel localVideoModel = VideoDBRepository.convertCloudToLocalModel(cloudVournalModel);
                        if (localVideoModel == null) {
                            continue;
                        }

                        // Moods are stored as one string joined by AppConstants.SPECIAL_KEY; for
                        // example "calm" + SPECIAL_KEY + "tired" splits into two MoodModels with
                        // those contents.
                        String moodStr = localVideoModel.mood;
                        List<MoodModel> moodModelList = new ArrayList<>();
                        if (!TextUtils.isEmpty(moodStr)) {
                            // String.split treats SPECIAL_KEY as a regular expression and drops
                            // trailing empty pieces, so a trailing separator adds no empty mood.
                            String[] moods = moodStr.split(AppConstants.SPECIAL_KEY);
                            if (moods.length > 0) {
                                for (String mood :
                                        moods) {
                                    MoodModel moodModel = new MoodModel();
                                    moodModel.content = mood;
                                    moodModelList.add(moodModel);
                                }
                            }
                        }

                        String hashtagsStr = localVideoModel.hashtags;
                        ArrayList<HashTagModel> hashTagModels = new ArrayList<>();
                        if (!TextUtils.isEmpty(hashtagsStr)) {
                            // Hashtags use the same SPECIAL_KEY joining and splitting as moods.
                            String[] hashtags = hashtagsStr.split(AppConstants.SPECIAL_KEY);
                            if (hashtags.length > 0) {
                                for (String hashtag :
                                        hashtags) {
                                    HashTagModel hashTagModel = new HashTagModel();
                                    hashTagModel.content = hashtag;
                                    hashTagModels.add(hashTagModel);
                                }
                            }
                        }

                        // Each vournal is saved together with its own tag and mood lists, which
                        // are rebuilt empty for every child.
                        MediaTrackManager.saveLocalVideo(localVideoModel, hashTagModels, moodModelList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // true is emitted whether or not any vournal was saved, so the stream reports only
                // that the download ran.
                subscriber.onNext(true);
                subscriber.onComplete();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read also ends with true, so a sign-in never fails because of the
                // vournal download.
                subscriber.onNext(true);
                subscriber.onComplete();
            }
        });
    }
}
