package com.galnerel.vournally.data;

import android.content.Context;

import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.service.eventbus.data.VournalBusMessage;
import com.galnerel.vournally.service.eventbus.data.VournalBusTask;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

/*
 * Base repository
 *
 */
public class BaseRepositoryImpl {

  protected Context mContext;

  public CacheStoreImpl mCacheStore;

  protected Gson mGson;

  /**
   * Each repository gets its own cache store and Gson instance.
   */
  public BaseRepositoryImpl(Context context) {
    mContext = context;
    mCacheStore = new CacheStoreImpl(context);
    mGson = new Gson();
  }

  /**
   * Returns a Throwable with message "Error" when object is null and null otherwise, so callers
   * test the result for null.
   */
  public static Throwable hasError(Object object, String message) {
    if (object == null) {
      return new Throwable("Error");
    }

    return null;
  }

  /**
   * User profile url
   *
   * @param databaseReference
   * @param userId
   * @return
   */
  protected DatabaseReference getUserProfileUrl(DatabaseReference databaseReference, String userId) {
    // All database paths sit under the "prod" root node: prod/users/{userId}/profile.
    return databaseReference.child("prod")
      .child("users")
      .child(userId)
      .child("profile");
  }

  /**
   * Subscription purchase url
   *
   * @param databaseReference
   * @param email
   * @return
   */
  protected DatabaseReference getSubscriptionPurchaseBranch(DatabaseReference databaseReference, String email) {
    email = email.replaceAll("\\.", "-");
    return databaseReference.child("prod")
      .child("subscription_purchase")
      .child(email);
  }

  /**
   * Get user vournals url
   *
   * @param databaseReference
   * @param userId
   * @return
   */
  public DatabaseReference getUserVournalsUrl(DatabaseReference databaseReference, String userId) {
    // Node prod/users/{userId}/vournals. Per-video entries from getUserVideoInfoUrl are its
    // children.
    return databaseReference.child("prod")
      .child("users")
      .child(userId)
      .child("vournals");
  }

  /**
   * Video upload url
   *
   * @param storageReference
   * @param fileName
   * @return
   */
  protected StorageReference getVideoUploadUrl(StorageReference storageReference, String fileName) {
    // Storage path videos/{fileName}. An upload to an existing name replaces that object.
    return storageReference.child("videos").child(fileName);
  }

  /**
   * Image upload url
   *
   * @param storageReference
   * @param fileName
   * @return
   */
  protected StorageReference getImageUploadUrl(StorageReference storageReference, String fileName) {
    return storageReference.child("images").child(fileName);
  }

  /**
   * Get user video info url
   *
   * @param databaseReference
   * @param userID
   * @param videoID
   * @return
   */
  protected DatabaseReference getUserVideoInfoUrl(DatabaseReference databaseReference, String userID, String videoID) {
    // Per-user entry prod/users/{userID}/vournals/{videoID}.
    return databaseReference.child("prod")
      .child("users")
      .child(userID)
      .child("vournals")
      .child(videoID);
  }

  /**
   * Get video info url
   *
   * @param databaseReference
   * @param videoID
   * @return
   */
  protected DatabaseReference getVideoInfoUrl(DatabaseReference databaseReference, String videoID) {
    // Top-level entry prod/vournals/{videoID}, separate from the per-user one.
    return databaseReference.child("prod")
      .child("vournals")
      .child(videoID);
  }

  /**
   * Wraps the outcome of busTask for posting on the event bus.
   */
  protected VournalBusMessage buildBusMessage(boolean success, String message, VournalBusTask busTask) {
    VournalBusMessage busMessage = new VournalBusMessage();
    busMessage.success = success;
    busMessage.busTask = busTask;
    busMessage.message = message;
    return busMessage;
  }
}
