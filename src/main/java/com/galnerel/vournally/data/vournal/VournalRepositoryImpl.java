/*
 * Implements the vournal repository as RxJava Observables over the local database
 * (VideoDBRepository), the media files (MediaTrackManager) and Firebase Realtime Database and
 * Storage. Saving a record that has no cloudId runs a callback chain: upload the video, store its
 * download URL, upload the thumbnail under the same UUID, store that URL, then write the model to
 * a per-user node and a global node. A record that already has a cloudId skips straight to the
 * database write. Deleting a synced record calls markVournalDelete and, when online, writes the
 * converted model to the same two nodes; deleting an unsynced record only removes its media. One
 * ObservableEmitter is passed through the chain, and failures reach it either as onError or as a
 * bus message with success false.
 */
package com.galnerel.vournally.data.vournal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.data.BaseRepositoryImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.domain.repository.IVournalRepository;
import com.galnerel.vournally.service.eventbus.data.VournalBusTask;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.UUID;

/**
 * Uses mContext, mCacheStore and mGson from BaseRepositoryImpl; every public method wraps its work
 * in Observable.create, so nothing runs until subscription and each new subscription runs it
 * again.
 */
public class VournalRepositoryImpl extends BaseRepositoryImpl implements IVournalRepository {

    /**
     * Root of the Realtime Database; getUserVideoInfoUrl and getVideoInfoUrl derive the per-user
     * and global record nodes from it.
     */
    private DatabaseReference mDatabase;
    /**
     * Root of Firebase Storage; getVideoUploadUrl and getImageUploadUrl derive the upload
     * locations from it.
     */
    private StorageReference mStorageRef;

    public VournalRepositoryImpl(Context context) {
        super(context);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        mStorageRef = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public Observable syncData() {
        // Emits true and completes without reading or writing any data.
        return Observable.create(emitter -> {
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    @Override
    public Observable deleteVournal(long videoId) {
        // Emits true whenever the work is done or not needed, so a missing record counts as
        // already deleted.
        return Observable.create(emitter -> {
            LocalVournalModel localVournalModel = VideoDBRepository.findVideoById(videoId);
            if (localVournalModel == null) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }

            if (!TextUtils.isEmpty(localVournalModel.cloudId)) {
                // The flag is written before the network check, so it is kept locally even when
                // offline. In that case true is emitted at once.
                VideoDBRepository.markVournalDelete(videoId);
                //sync to cloud
                if (NetworkUtils.isNetworkAvailable(mContext)) {

                    CloudVournalModel cloudVournalModel = VideoDBRepository.convertLocalToCloudModel(videoId);
                    // Without a cloud model nothing is sent, and the stream still reports true.
                    if (cloudVournalModel == null) {
                        emitter.onNext(true);
                        emitter.onComplete();
                        return;
                    }

                    // The model goes to two nodes, per-user and global. Only the per-user write's
                    // success removes local media and emits true. The global write only reports
                    // failure, and only while the stream is still open.
                    getUserVideoInfoUrl(mDatabase, cloudVournalModel.byUserUid, cloudVournalModel.cloudId)
                            .setValue(cloudVournalModel)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    AppLog.d("Vournally", "deleteVournal cloud success!");
                                    MediaTrackManager.deleteVournal(localVournalModel);
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new Throwable());
                                    emitter.onComplete();
                                }

                            });

                    getVideoInfoUrl(mDatabase, cloudVournalModel.cloudId)
                            .setValue(cloudVournalModel)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    AppLog.d("Vournally", "deleteVournal cloud success!");
                                } else {
                                    // Unlike onError, tryOnError does not pass the error to
                                    // RxJava's global handler when the emitter has already
                                    // terminated, which the per-user listener may have done first.
                                    emitter.tryOnError(new Throwable());
                                    emitter.onComplete();
                                }

                            });
                } else {
                    emitter.onNext(true);
                    emitter.onComplete();
                }

            } else {
                // With no cloudId the record was never uploaded, so its media is removed at once,
                // with no markVournalDelete call and no network check.
                MediaTrackManager.deleteVournal(localVournalModel);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable saveVournal(long id) {
        // Failures found before any upload starts are emitted as bus messages with success false
        // and task UPLOAD_VIDEO, not as onError.
        return Observable.create(emitter -> {

            LocalVournalModel localVournalModel = VideoDBRepository.findVideoById(id);
            if (localVournalModel == null) {
                emitter.onNext(buildBusMessage(false, "Error!No local vournal found", VournalBusTask.UPLOAD_VIDEO));
                emitter.onComplete();
                return;
            }

            //no network
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                emitter.onNext(buildBusMessage(false, "Error!No network connection", VournalBusTask.UPLOAD_VIDEO));
                emitter.onComplete();
                return;
            }

            // An empty cloudId means the files were never uploaded, so the full chain runs (video,
            // thumbnail, then database); otherwise only the database records are rewritten.
            if (TextUtils.isEmpty(localVournalModel.cloudId)) {

                //== 1. Upload vournal to storage
                //restore mediatrack info

                MediaTrack track = MediaTrackManager.restoreMediaTrack(MediaTrackManager.getParentFilePath() + localVournalModel.key
                        + File.separator + localVournalModel.key + ".obj");
                // The track is restored from a file named after the key, inside a folder of the
                // same name: key abc gives the parent path plus abc/abc.obj. A null result means
                // no track was saved.
                if (track == null) {
                    emitter.onNext(buildBusMessage(false, "Error!No cloud id but no file in local to upload type 1", VournalBusTask.UPLOAD_VIDEO));
                    emitter.onComplete();
                    return;
                } else {
                    File file = new File(track.outputVideoPath);
                    if (!file.exists()) {
                        emitter.onNext(buildBusMessage(false, "Error!No cloud id but no file in local to upload type 2", VournalBusTask.UPLOAD_VIDEO));
                        emitter.onComplete();
                        return;
                    }
                    File thumbnailFile = new File(track.thumbnailUrl);

                    // The stream stays open after this call returns; the storage and database
                    // callbacks complete it later through the same emitter.
                    uploadVideoToStorage(id, Uri.fromFile(file), Uri.fromFile(thumbnailFile), emitter);
                }

            } else {

                uploadVideoToDatabase(id, emitter);
            }
        });
    }

    /**
     * Final step of a save: writes the model to both database nodes. A missing user profile or
     * cloud model ends the stream with onError.
     */
    private void uploadVideoToDatabase(long localId, ObservableEmitter<Object> emitter) {
        String jsonLocalUserModel = mCacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(jsonLocalUserModel)) {
            emitter.onError(new Throwable());
            emitter.onComplete();
            return;
        }
        LocalUserModel localUserModel = mGson.fromJson(jsonLocalUserModel, LocalUserModel.class);
        CloudVournalModel cloudVournalModel = VideoDBRepository.convertLocalToCloudModel(localId);
        if (cloudVournalModel == null) {
            emitter.onError(new Throwable());
            emitter.onComplete();
            return;
        }
        // byUserUid is part of the per-user node path, so an empty value is filled from the cached
        // profile before the writes.
        if (TextUtils.isEmpty(cloudVournalModel.byUserUid)) {
            cloudVournalModel.byUserUid = localUserModel.userUid;
        }
        // As in deleteVournal, only this per-user write's success updates the local row and emits
        // the success message, tagged UPDATE_VOURNAL_DB.
        getUserVideoInfoUrl(mDatabase, cloudVournalModel.byUserUid, cloudVournalModel.cloudId)
                .setValue(cloudVournalModel)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        AppLog.d("Vournally", "updateVournalAfterUpdateDatabase success!");
                        VideoDBRepository.updateVournalAfterUpdateDatabase(localId);
                        emitter.onNext(buildBusMessage(true, "", VournalBusTask.UPDATE_VOURNAL_DB));
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable());
                        emitter.onComplete();
                    }

                });

        getVideoInfoUrl(mDatabase, cloudVournalModel.cloudId)
                .setValue(cloudVournalModel)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        AppLog.d("Vournally", "updateVournalAfterUpdateDatabase success!");
                    } else {
                        emitter.tryOnError(new Throwable());
                        emitter.onComplete();
                    }

                });

    }

    private void uploadVideoToStorage(long localId, Uri fileUri, Uri thumbnailUri, ObservableEmitter<Object> emitter) {
        // One UUID keys the whole upload: it prefixes the video name, names the thumbnail and is
        // stored locally by updateVournalAfterUploadStorage.
        String uuid = UUID.randomUUID().toString();

        // For a file named clip.mp4, the storage name becomes the UUID, then an underscore, then
        // clip.mp4.
        String fileName = uuid + "_" + fileUri.getLastPathSegment();
        final StorageReference fileRef = getVideoUploadUrl(mStorageRef, fileName);
        AppLog.d("Vournally", "uploadFromUri:dst:" + fileRef.getPath());
        // Upload file to Firebase Storage
        fileRef.putFile(fileUri)
                .addOnProgressListener(taskSnapshot -> {
                    AppLog.d("Vournally", "progress_uploading:" + taskSnapshot.getBytesTransferred() + ",getTotalByteCount:" + taskSnapshot.getTotalByteCount());
                })
                .continueWithTask(task -> {
                    // On failure a message is emitted and the stream is completed. The exception
                    // is then rethrown so the chained task fails, which also runs the failure
                    // listener below; its onNext is dropped because the emitter has already
                    // completed.
                    if (!task.isSuccessful()) {
                        emitter.onNext(buildBusMessage(false, (task.getException() != null) ? task.getException().getMessage() : "Error! Uploading video to storage failed", VournalBusTask.UPLOAD_VIDEO));
                        emitter.onComplete();
                        throw task.getException();
                    }
                    // Upload success!
                    AppLog.d("Vournally", "uploadFromUri: upload success:");
                    // Fetching the download URL is a second async task, and its Uri is what the
                    // success listener receives.
                    return fileRef.getDownloadUrl();
                })
                .addOnSuccessListener(downloadUri -> {
                    AppLog.d("Vournally", "uploadFromUri: getDownloadUri success:" + downloadUri);
                    //update to local database
                    VideoDBRepository.updateVournalAfterUploadStorage(localId, uuid, downloadUri.toString());
                    uploadImageToStorage(localId, uuid, thumbnailUri, emitter);
                }).addOnFailureListener(exception -> {
            exception.printStackTrace();
            String errorMsg = "Error! Uploading video to storage failed :" + exception.getMessage();
            AppLog.e("Vournally", errorMsg);
            emitter.onNext(buildBusMessage(false, errorMsg, VournalBusTask.UPLOAD_VIDEO));
            emitter.onComplete();
        });
    }

    private void uploadImageToStorage(long localId, String uuid, Uri imageUri, ObservableEmitter<Object> emitter) {
        // The thumbnail is stored under the bare UUID it shares with the video, without its own
        // file name.
        final StorageReference fileRef = getImageUploadUrl(mStorageRef, uuid);
        AppLog.d("Vournally", "uploadImageToStorage:dst:" + fileRef.getPath());
        // Upload file to Firebase Storage
        fileRef.putFile(imageUri)
                .addOnProgressListener(taskSnapshot -> {
                    AppLog.d("Vournally", "uploadImageToStorage progress_uploading:" + taskSnapshot.getBytesTransferred() + ",getTotalByteCount:" + taskSnapshot.getTotalByteCount());
                })
                .continueWithTask(task -> {
                    // Same failure handling as the video step, with messages tagged UPLOAD_IMAGE.
                    if (!task.isSuccessful()) {
                        emitter.onNext(buildBusMessage(false, (task.getException() != null) ? task.getException().getMessage() : "Error! Uploading image to storage failed", VournalBusTask.UPLOAD_IMAGE));
                        emitter.onComplete();
                        throw task.getException();
                    }
                    // Upload success!
                    AppLog.d("Vournally", "uploadFromUri: upload image success:");
                    return fileRef.getDownloadUrl();
                })
                .addOnSuccessListener(downloadUri -> {
                    // Once the thumbnail link is saved locally, the chain ends with
                    // uploadVideoToDatabase, which terminates the stream.
                    AppLog.d("Vournally", "uploadFromUri: getDownloadUri image success:" + downloadUri);
                    //update to local database
                    VideoDBRepository.updateVournalAfterUploadImage(localId, downloadUri.toString());
                    //update db
                    uploadVideoToDatabase(localId, emitter);
                }).addOnFailureListener(exception -> {
            exception.printStackTrace();
            String errorMsg = "Error! Uploading video to storage failed :" + exception.getMessage();
            AppLog.e("Vournally", errorMsg);
            emitter.onNext(buildBusMessage(false, errorMsg, VournalBusTask.UPLOAD_IMAGE));
            emitter.onComplete();
        });
    }

    @Override
    public Observable logout() {
        // Removes local vournals through MediaTrackManager and emits true; nothing is sent to the
        // cloud here.
        return Observable.create(emitter -> {
            MediaTrackManager.removeLocalVournals();
            emitter.onNext(true);
            emitter.onComplete();
        });
    }
}
