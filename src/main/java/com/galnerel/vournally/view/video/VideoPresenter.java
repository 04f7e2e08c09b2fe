/*
 * Handles the data work behind the video screens and reports results through the bound
 * IVideoDataLoadView. It joins recorded clip parts with FFmpeg and writes a thumbnail, and it
 * deletes a vournal through VournalUsecase. It also saves a vournal locally with its moods and
 * hashtags, starting the upload service when online. It loads the videos for a day or a whole
 * month off the main thread. bindView must run before these methods, because their callbacks call
 * the view without a null check.
 */
package com.galnerel.vournally.view.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.FFmpegExecutor;
import com.galnerel.vournally.common.utils.FileUtils;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.domain.interactor.VournalUsecase;
import com.galnerel.vournally.service.VournallyService;
import com.galnerel.vournally.view.common.BaseContract;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VideoPresenter implements BaseContract.Presenter<IVideoDataLoadView> {

    /**
     * Set only by bindView. It is dereferenced in every async callback.
     */
    private IVideoDataLoadView iVideoDataLoadView;
    private Context mContext;

    private VournalUsecase mVournalUsecase;

    public VideoPresenter(Context context) {
        this.mContext = context;

        mVournalUsecase = new VournalUsecase(context);
    }

    @Override
    public void bindView(IVideoDataLoadView iVideoDataLoadView) {
        this.iVideoDataLoadView = iVideoDataLoadView;
    }

    @Override
    public void release() {

    }

    /**
     * FFmpeg runs only when FileUtils.buildJoinTextFile succeeds. When it returns false, nothing
     * runs and joinFileResult is never called.
     */
    void joinRecordedFile(MediaTrack mediaTrack) {
        if (FileUtils.buildJoinTextFile(mediaTrack)) {
            FFmpegExecutor.joinFile(mContext, mediaTrack, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    super.onFailure(s);

                    AppLog.e("Vournally", "onFailure:" + s);
                    iVideoDataLoadView.joinFileResult(false);
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);

                    //Clean recorded videos
                    FileUtils.deleteDir(new File(mediaTrack.outputMediaPartDirectory));

                    // A missing thumbnail path defaults to the parent media path, then a folder
                    // named by key, then key plus ".png". For key "abc" that is parent +
                    // "abc/abc.png".
                    if (TextUtils.isEmpty(mediaTrack.thumbnailUrl)) {
                        mediaTrack.thumbnailUrl = MediaTrackManager.getParentFilePath() + mediaTrack.key + File.separator
                                + mediaTrack.key + ".png";
                    }

                    AppLog.d("Vournally", "mediaTrack.thumbnailUrl:" + mediaTrack.thumbnailUrl);

                    //Save thumbnail
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mediaTrack.outputVideoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    // createVideoThumbnail can return null when no frame can be read. The file is
                    // then skipped, but the join is still reported as successful.
                    if (bitmap != null) {
                        FileUtils.saveBitmapToFile(bitmap, mediaTrack.thumbnailUrl);
                    }

                    iVideoDataLoadView.joinFileResult(true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    AppLog.e("Vournally", "FFMPEG finish joined file=========");
                }
            });
        }
    }

    public void deleteVournal(long videoLocalId) {

        // Each of the two callbacks below hides the loading state, so it never stays shown.
        iVideoDataLoadView.showLoading();
        mVournalUsecase.execute(new VournalUsecase.DeleteVournal(videoLocalId), new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);

                iVideoDataLoadView.hideLoading();

                // The id is passed back so the view can find which item the result belongs to.
                iVideoDataLoadView.onDeleteVournalResult(videoLocalId, aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                iVideoDataLoadView.hideLoading();
                iVideoDataLoadView.onDeleteVournalResult(videoLocalId, false);
            }
        });

    }

    /**
     * Serialises moods and hashtags into the model, marks it unsynced, fills in the owner when
     * absent and saves it locally. An upload starts only if the save worked and the network is
     * available.
     */
    public void saveVideo(LocalVournalModel localVournalModel, List<String> hashtags, List<MoodModel> moodModels) {


        StringBuilder stringBuilderMoods = new StringBuilder();
        StringBuilder stringBuilderHashTags = new StringBuilder();

        // Each entry is followed by the "~2q" separator, so the string has a trailing one. Moods
        // "happy" and "calm" give "happy~2qcalm~2q", and an empty list gives "".
        for (MoodModel moodModel : moodModels) {
            stringBuilderMoods.append(moodModel.content).append("~2q");
        }

        List<HashTagModel> lstHashTags = new ArrayList<>();
        for (String hashtag : hashtags) {
            HashTagModel hashTagModel = new HashTagModel();
            // Every '#' is removed, not only a leading one, so "#fun" and "fu#n" both become
            // "fun".
            hashTagModel.content = hashtag.replaceAll("#", "");
            stringBuilderHashTags.append(hashTagModel.content).append("~2q");

            lstHashTags.add(hashTagModel);
        }

        localVournalModel.mood = stringBuilderMoods.toString();
        localVournalModel.hashtags = stringBuilderHashTags.toString();
        // A freshly saved vournal is always marked not_synced with the current time, even when it
        // was edited rather than created.
        localVournalModel.syncStatus = "not_synced";
        localVournalModel.updateTime = System.currentTimeMillis();

        // When the model has no owner, the uid and username come from the cached "user_profile"
        // JSON. With no cached profile, the method returns before anything is saved and no upload
        // starts.
        if (TextUtils.isEmpty(localVournalModel.byUserUid)) {

            CacheStoreImpl cacheStoreImpl = new CacheStoreImpl(VournallyApplication.getContext());
            String strUser = cacheStoreImpl.getJsonData("user_profile");

            if (TextUtils.isEmpty(strUser)) return;
            LocalUserModel localUserModel = new Gson().fromJson(strUser, LocalUserModel.class);
            localVournalModel.byUserUid = localUserModel.userUid;
            localVournalModel.byUsername = localUserModel.username;
        }

        long videoLocalId = MediaTrackManager.saveLocalVideo(localVournalModel, lstHashTags, moodModels);

        // -1 from saveLocalVideo counts as a failed save. When offline, the record stays local
        // with its not_synced status.
        if (NetworkUtils.isNetworkAvailable(mContext) && videoLocalId != -1) {

            AppLog.e("Vournally_Service", "VournallyService: ACTION_SAVE_VOURNAL=======");
            Intent intent = new Intent(mContext, VournallyService.class).setAction("vournally.action_upload_video")
                    .putExtra("local_video_id", videoLocalId);
            mContext.startService(intent);
        }
    }

    public void getVideosByDate(long dateInTimeMillis) {

        // The query runs on a new thread and the result is delivered on the main thread, so the
        // view callback may touch UI.
        queryVideosByDate(dateInTimeMillis)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<LocalVournalModel>>() {
                    @Override
                    public void onNext(List<LocalVournalModel> localVournalModels) {
                        AppLog.d("Vournally", "onNext:" + dateInTimeMillis + ",localVournalModels:" + localVournalModels);
                        iVideoDataLoadView.onGetVideoByDateResult(localVournalModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e("Vournally", "onGetVideoByDateResult:" + e.getMessage());
                        // Errors are flattened to a null list, so the view cannot tell a failed
                        // lookup from a missing date apart from the null.
                        iVideoDataLoadView.onGetVideoByDateResult(null);
                    }
                });
    }

    private Observable<List<LocalVournalModel>> queryVideosByDate(long dateInTimeMillis) {
        return Observable.create(subscriber -> {
            VideoDate videoDate = VideoDBRepository.findVideoDateByDate(dateInTimeMillis);
            // No VideoDate row for the date is sent as an error with no message, which the
            // subscriber turns into a null result.
            if (videoDate == null) {
                subscriber.onError(new Throwable());
                subscriber.onComplete();
            } else {

                List<LocalVournalModel> lstVideo;
                // A date flagged as the first day in its month loads the whole month, from day 1
                // to the month's last day. For a 30-day month that means days 1 to 30. Calendar's
                // zero-based month is passed to getDateByTime unchanged.
                if (videoDate.isFirstDayInMonth) {

                    Calendar calendar = TimeUtils.getCalendarFromDate(dateInTimeMillis);
                    long fromDate = TimeUtils.getDateByTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                    long toDate = TimeUtils.getDateByTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    AppLog.d("Vournally", "fromDate:" + fromDate + ",toDate:" + toDate);
                    lstVideo = VideoDBRepository.getVideosByDateRange(fromDate, toDate);
                } else {
                    lstVideo = VideoDBRepository.getVideosByDate(dateInTimeMillis);
                }

                subscriber.onNext(lstVideo);
            }
        });
    }
}
