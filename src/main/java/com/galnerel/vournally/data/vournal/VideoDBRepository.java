/*
 * Stores and queries journal video entries in the local ActiveAndroid database, and keeps a
 * per-day and per-month VideoDate summary row in step with them. Every save or hard delete goes
 * through updateFirstDayVideoDate, which recounts the affected day and month, marks the row synced
 * only when no entry in its range is not_synced, and drops the row when the range is empty. Search
 * methods load entries and narrow them in memory by text, label and date. The package-private
 * upload callbacks expect the order storage, image, database: the storage step sets cloudId, which
 * the later two require, and the last one marks the entry synced.
 */
package com.galnerel.vournally.data.vournal;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.hashTag.HashTagDBRepository;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.view.home.ActivitySearch;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VideoDBRepository {

    /**
     * Lists entries not flagged is_deleted, oldest date first. updateFirstDayVideoDate and the
     * search methods build on this list.
     */
    public static List<LocalVournalModel> selectAllLocalVideos() {
        return new Select()
                .from(LocalVournalModel.class)
                .where("is_deleted = ?", false)
                .orderBy("date ASC")
                .execute();
    }

    /**
     * Removes every entry row with no filter. VideoDate summary rows are untouched, and
     * deleteAllVideoDates clears them separately.
     */
    public static void deleteAllLocalVideos() {
        new Delete().from(LocalVournalModel.class).execute();
    }

    /**
     * Returns the entries with the given key whose vournal_action is not DELETED, newest recording
     * first.
     */
    private static List<LocalVournalModel> selectAllLocalVideosByKey(String key) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("key = ?", key)
                .where("vournal_action != ?", AppConstants.VideoAction.DELETED)
                .orderBy("record_time DESC")
                .execute();
    }

    /**
     * Counts entries whose vournal_action is not DELETED by loading them all and taking the list
     * size. The ordering has no effect on the count.
     */
    public static int countAllLocalVideos() {
        return new Select()
                .from(LocalVournalModel.class)
                .where("vournal_action != ?", AppConstants.VideoAction.DELETED)
                .orderBy("record_time DESC")
                .execute().size();
    }

    /**
     * A type of -1 skips the sync_status test and returns every entry with the key. Any other
     * value excludes entries whose sync_status equals it.
     */
    private static List<LocalVournalModel> findVideosByKey(String key, int type) {
        List<LocalVournalModel> videoModelList;
        if (type == -1) {
            videoModelList = new Select()
                    .from(LocalVournalModel.class)
                    .where("key = ?", key)
                    .orderBy("record_time DESC")
                    .execute();
        } else {
            videoModelList = new Select()
                    .from(LocalVournalModel.class)
                    .where("key = ?", key)
                    .where("sync_status != ?", type)
                    .orderBy("record_time DESC")
                    .execute();
        }

        return videoModelList;
    }

    /**
     * Returns entries whose sync_status equals the given string and that are not flagged deleted,
     * newest recording first.
     */
    private static List<LocalVournalModel> findVideosByType(String syncStatus) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("sync_status == ?", syncStatus)
                .where("is_deleted = ?", false)
                .orderBy("record_time DESC")
                .execute();
    }

    /**
     * executeSingle returns the first row matching both the recording time and the status, or null
     * when none matches.
     */
    private static LocalVournalModel findVideoByRecordTime(long recordTime, int recordType) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("record_time = ?", recordTime)
                .where("sync_status = ?", recordType)
                .executeSingle();
    }


    /**
     * Looks up by key alone, so rows flagged deleted are returned too. Returns null when absent.
     */
    public static LocalVournalModel findVideoByKey(String key) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("key = ?", key)
                .executeSingle();
    }

    private static List<LocalVournalModel> getAllVideos() {
        return new Select()
                .from(LocalVournalModel.class)
                .execute();
    }

    /**
     * The not_synced entries. Rows flagged deleted are left out by the is_deleted test in
     * findVideosByType.
     */
    public static List<LocalVournalModel> selectUnSyncModels() {
        return findVideosByType("not_synced");
    }

    private static int getVideoCountByDate(long date) {
        return new Select().from(LocalVournalModel.class).where("date = ?", date).execute().size();
    }

    /**
     * Returns the entries on one date, not flagged deleted, in recording order.
     * updateFirstDayVideoDate uses this list for a day's summary.
     */
    public static List<LocalVournalModel> getVideosByDate(long date) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("date = ?", date)
                .where("is_deleted = ?", false)
                .orderBy("record_time ASC")
                .execute();
    }


    /**
     * Looks up by the local row id. Unlike the list queries it ignores is_deleted, so flagged rows
     * come back too. Returns null when the id has no row.
     */
    public static LocalVournalModel findVideoById(long videoId) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("id = ?", videoId)
                .executeSingle();
    }

    /**
     * Matches the id assigned by cloud storage. convertCloudToLocalModel uses it to find the local
     * row of a cloud entry.
     */
    private static LocalVournalModel findVideoByCloudId(String cloudId) {
        return new Select()
                .from(LocalVournalModel.class)
                .where("cloud_id = ?", cloudId)
                .executeSingle();
    }

    /**
     * Returns the id from save(), or -1 without saving when the date is negative or has fewer than
     * 8 decimal digits, e.g. 1234567. After saving it refreshes the summaries. The day row is
     * refreshed for any date not on the 1st, and the month row every time, so a date on the 1st
     * shares its row with the month.
     */
    public static long saveVideo(LocalVournalModel videoModel) {
        AppLog.d("Vournally", "videoModel.getId(): " + videoModel.getId());

        String strDate = String.valueOf(videoModel.date);
        if (videoModel.date < 0 || TextUtils.isEmpty(strDate) || strDate.length() < 8)
            return -1;

        long result = videoModel.save();
        Calendar calendar = TimeUtils.getCalendarFromDate(videoModel.date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day != 1) {
            System.out.println("Today is the first day of the month");
            updateFirstDayVideoDate(videoModel.date, false);
        }
        updateFirstDayVideoDate(videoModel.date, true);
        return result;
    }

    /**
     * Recounts one VideoDate summary. With isUpdateFirstMonth true, the row is keyed by the
     * month's first date and counts entries from day 1 to the month's last day (a 30-day month
     * spans days 1 to 30, via getActualMaximum). Otherwise it is keyed by the date itself and
     * counts that day only.
     */
    private static void updateFirstDayVideoDate(long date, boolean isUpdateFirstMonth) {
        Calendar calendar;
        calendar = TimeUtils.getCalendarFromDate(date);
        long firstDayDate = TimeUtils.getDateByTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);

        VideoDate videoDate;
        if (isUpdateFirstMonth)
            videoDate = findVideoDateByDate(firstDayDate);
        else
            videoDate = findVideoDateByDate(date);

        if (videoDate == null) {
            videoDate = new VideoDate();
            // isFirstDayInMonth is set only when the row is created; an existing row keeps its
            // flag.
            videoDate.isFirstDayInMonth = isUpdateFirstMonth;
            if (isUpdateFirstMonth) {
                videoDate.date = firstDayDate;
            } else {
                videoDate.date = date;
            }
        }

        List<LocalVournalModel> videos;
        if (isUpdateFirstMonth) {
            long lastDayDate = TimeUtils.getDateByTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            AppLog.d("Vournally", "fromDate:" + firstDayDate + ",toDate:" + lastDayDate);
            videos = getVideosByDateRange(firstDayDate, lastDayDate);
        } else {
            videos = getVideosByDate(date);
        }
        if (videos == null || videos.size() == 0) {
            // A date with no entries keeps no record: a stored one (one with an id) is deleted and
            // a new one is not saved.
            if (videoDate.getId() != null && videoDate.getId() > 0) {
                videoDate.delete();
            }
            return;
        } else {
            // The row counts as synced only if no entry in the range is not_synced. Its thumbnail
            // is the first non-empty one in list order: ascending date for a month, ascending
            // record_time for a day.
            boolean isSynced = true;
            String thumnailVideoUrl = null;
            for (LocalVournalModel video : videos) {
                if (!TextUtils.isEmpty(video.thumbnailUrl) && TextUtils.isEmpty(thumnailVideoUrl)) {
                    thumnailVideoUrl = video.thumbnailUrl;
                }

                if (TextUtils.equals(video.syncStatus, "not_synced") && isSynced) {
                    isSynced = false;
                }
            }

            videoDate.syncStatus = isSynced ? "synced" : "not_synced";
            videoDate.videoNumbers = videos.size();
            videoDate.thumnailVideoUrl = thumnailVideoUrl;

        }
        // Reached only with a non-empty range. Saving inserts a new row or updates the one that
        // was found.
        videoDate.save();
    }


    /**
     * executeSingle gives the first row with this exact date, or null. Both day and month rows are
     * looked up this way.
     */
    public static VideoDate findVideoDateByDate(long date) {
        return new Select()
                .from(VideoDate.class)
                .where("date = ?", date)
                .executeSingle();
    }

    /**
     * Hard delete, unlike the flag set by markVournalDelete. The date is read from the in-memory
     * model after its row is gone, so the summaries are recounted without it, using the same
     * day-then-month rule as saveVideo.
     */
    public static void deleteVideoById(long videoId) {
        LocalVournalModel videoModel = findVideoById(videoId);
        if (videoModel == null)
            return;
        videoModel.delete();
        Calendar calendar = TimeUtils.getCalendarFromDate(videoModel.date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day != 1) {
            System.out.println("Today is the first day of the month");
            updateFirstDayVideoDate(videoModel.date, false);
        }
        updateFirstDayVideoDate(videoModel.date, true);
    }

    /**
     * Returns day and month summary rows together, latest date first.
     */
    public static List<VideoDate> getAllVideoDates() {
        return new Select().from(VideoDate.class).orderBy("date DESC").execute();
    }

    /**
     * Both keys empty gives an empty list, and a missing hashKey searches all live entries by
     * text. Otherwise the entries linked to matching hashtags are gathered by local id, then
     * narrowed by searchKey when one is given.
     */
    public static List<LocalVournalModel> getVideosByFilterHashTag(String searchKey, String hashKey) {

        List<LocalVournalModel> filteredVideos = new ArrayList<>();
        if (TextUtils.isEmpty(hashKey) && TextUtils.isEmpty(searchKey)) {
            return filteredVideos;
        }

        if (TextUtils.isEmpty(hashKey)) {
            return filterVideos(selectAllLocalVideos(), searchKey);
        }



        List<HashTagModel> hashTags = HashTagDBRepository.getHashTagByFilter(hashKey);
        for (HashTagModel hashTag : hashTags) {
            // Hashtag rows point at entries by local id; an id with no entry row is skipped.
            LocalVournalModel videoModel = findVideoById(hashTag.videoLocalId);
            if (videoModel != null)
                filteredVideos.add(videoModel);
        }
        if (TextUtils.isEmpty(searchKey)) {
            return filteredVideos;
        }

        return filterVideos(filteredVideos, searchKey);
    }


    /**
     * Returns an empty list when no criterion is set. Otherwise the criteria are applied one after
     * another to the live entries, so an entry must meet all the given ones. The date range
     * applies only when both bounds are positive, e.g. fromDate 0 with toDate set leaves dates
     * unfiltered.
     */
    public static List<LocalVournalModel> searchVideos(int type, String searchKey, ArrayList<ActivitySearch.LabelItem> labels, long fromDate, long toDate) {


        List<LocalVournalModel> filterVideos = selectAllLocalVideos();

        if ((labels == null || labels.size() == 0)
                && TextUtils.isEmpty(searchKey)
                && fromDate == 0
                && toDate == 0) {
            return new ArrayList<>();
        }

        if (filterVideos != null && filterVideos.size() != 0) {
            if (!TextUtils.isEmpty(searchKey)) {
                filterVideos = filterVideos(filterVideos, searchKey);
            }

            if (labels != null && labels.size() > 0) {
                filterVideos = filterVideosByLabels(filterVideos, labels);
            }

            if (fromDate > 0 && toDate > 0) {
                filterVideos = filterVideosByDate(filterVideos, fromDate, toDate);
            }
        }

        return filterVideos;
    }

    /**
     * Inclusive at both ends. It compares the stored date values directly, so the bounds must use
     * the same encoding as the date field.
     */
    private static List<LocalVournalModel> filterVideosByDate(List<LocalVournalModel> videoModels, long fromDate, long toDate) {

        if (videoModels == null || videoModels.size() == 0) {
            return videoModels;
        }
        List<LocalVournalModel> result = new ArrayList<>();
        for (LocalVournalModel videoModel : videoModels) {
            if (videoModel.date >= fromDate && videoModel.date <= toDate) {
                result.add(videoModel);
            }
        }
        return result;
    }

    /**
     * Labels combine as OR. For each label, the result collects each video whose description (for
     * hashtag labels) or mood (for mood labels) contains the label text, ignoring case. Labels of
     * any other type match nothing.
     */
    private static List<LocalVournalModel> filterVideosByLabels(List<LocalVournalModel> videoModels, ArrayList<ActivitySearch.LabelItem> labels) {

        List<LocalVournalModel> result = new ArrayList<>();
        for (ActivitySearch.LabelItem label : labels) {
            String searchKeyLowerCase = label.content.toLowerCase();
            for (LocalVournalModel model : videoModels) {

                if (label.type == ActivitySearch.TYPE_LABEL_HASHTAG
                        && !TextUtils.isEmpty(model.description) && model.description.toLowerCase().contains(searchKeyLowerCase)) {
                    result.add(model);
                }

                if (label.type == ActivitySearch.TYPE_LABEL_MOOD
                        && !TextUtils.isEmpty(model.mood) && model.mood.toLowerCase().contains(searchKeyLowerCase)) {
                    result.add(model);
                }

            }
        }
        return result;
    }

    /**
     * Filters live entries in memory with inclusive bounds and keeps ascending date order. An
     * empty store returns that same empty list.
     */
    public static List<LocalVournalModel> getVideosByDateRange(long fromDate, long toDate) {
        List<LocalVournalModel> videoModels;


        videoModels = selectAllLocalVideos();

        if (videoModels == null || videoModels.size() == 0) {
            return videoModels;
        }
        List<LocalVournalModel> result = new ArrayList<>();
        for (LocalVournalModel videoModel : videoModels) {
            if (videoModel.date >= fromDate && videoModel.date <= toDate) {
                result.add(videoModel);
            }
        }

        return result;
    }


    /**
     * Case-insensitive substring match on description, location or mood. && binds before ||, so
     * each field is tested only when it is non-empty. E.g. the key "Park" keeps an entry whose
     * location is "Central park". An empty key returns the input list itself.
     */
    private static List<LocalVournalModel> filterVideos(List<LocalVournalModel> videoModels, String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return videoModels;
        }

        String searchKeyLowerCase = searchKey.toLowerCase();
        List<LocalVournalModel> result = new ArrayList<>();

        for (LocalVournalModel model : videoModels) {
            if (!TextUtils.isEmpty(model.description) && model.description.toLowerCase().contains(searchKeyLowerCase)
                    || !TextUtils.isEmpty(model.location) && model.location.toLowerCase().contains(searchKeyLowerCase)
                    || !TextUtils.isEmpty(model.mood) && model.mood.toLowerCase().contains(searchKeyLowerCase)) {

                result.add(model);
            }
        }
        return result;
    }

    /**
     * Storage upload step: records cloudId and cloudLink and sets the action to UPLOADED_VIDEO. An
     * entry that already has a cloudId is left as it is, so a repeated callback cannot replace the
     * first id.
     */
    static void updateVournalAfterUploadStorage(long localId, final String cloudId, String cloudLink) {
        LocalVournalModel videoModel = findVideoById(localId);

        if (videoModel == null)
            return;
        if (!TextUtils.isEmpty(videoModel.cloudId)) {
            return;
        }

        videoModel.cloudId = cloudId;

        videoModel.cloudLink = cloudLink;
        videoModel.action = AppConstants.VideoAction.UPLOADED_VIDEO;

        videoModel.save();

    }

    /**
     * Image upload step. It needs the cloudId set by the storage step and does nothing without it.
     */
    static void updateVournalAfterUploadImage(long localId, String imageUrl) {

        LocalVournalModel videoModel = findVideoById(localId);

        if (videoModel == null)
            return;
        if (TextUtils.isEmpty(videoModel.cloudId)) {
            return;
        }

        videoModel.thumbnailUrl = imageUrl;
        videoModel.action = AppConstants.VideoAction.UPLOADED_IMAGE;
        videoModel.save();
    }

    /**
     * Final step: when a cloudId is present, marks the entry UPLOADED_DATABASE and synced, which
     * takes it out of selectUnSyncModels.
     */
    static void updateVournalAfterUpdateDatabase(long localId) {
        LocalVournalModel videoModel = findVideoById(localId);

        if (videoModel == null || TextUtils.isEmpty(videoModel.cloudId)) {
            AppLog.e("Vournally", "updateVournalAfterUpdateDatabase ==> cloudId is empty");
            return;
        }
        videoModel.action = AppConstants.VideoAction.UPLOADED_DATABASE;
        videoModel.syncStatus = "synced";
        videoModel.save();
    }


    /**
     * Builds the cloud copy of a local entry field by field, or returns null when the id has no
     * row.
     */
    public static CloudVournalModel convertLocalToCloudModel(long localId) {
        LocalVournalModel videoModel = findVideoById(localId);
        if (videoModel == null)
            return null;


        CloudVournalModel cloudVournal = new CloudVournalModel();
        cloudVournal.key = videoModel.key;
        cloudVournal.cloudId = videoModel.cloudId;
        cloudVournal.cloudLink = videoModel.cloudLink;
        cloudVournal.date = videoModel.date;
        cloudVournal.description = videoModel.description;
        cloudVournal.duration = videoModel.duration;
        cloudVournal.byUsername = videoModel.byUsername;
        cloudVournal.byUserUid = videoModel.byUserUid;
        cloudVournal.location = videoModel.location;
        cloudVournal.placeName = videoModel.placeName;
        cloudVournal.mood = videoModel.mood;
        cloudVournal.hashtags = videoModel.hashtags;
        cloudVournal.recordTime = videoModel.recordTime;
        // Only http thumbnails are copied. A local file path stays off the cloud model, whose
        // thumbnailUrl is then left unset.
        if (!TextUtils.isEmpty(videoModel.thumbnailUrl)) {
            if (videoModel.thumbnailUrl.startsWith("http"))
                cloudVournal.thumbnailUrl = videoModel.thumbnailUrl;
        }

        cloudVournal.title = videoModel.title;
        cloudVournal.updateTime = videoModel.updateTime;
        cloudVournal.isDeleted = videoModel.isDeleted;

        return cloudVournal;
    }


    /**
     * Merges a cloud entry into its local row, found by cloudId, and returns the row unsaved.
     * Returns null when nothing should change: a deleted cloud entry with no local row, or a cloud
     * updateTime that is not newer.
     */
    public static LocalVournalModel convertCloudToLocalModel(CloudVournalModel cloudModel) {
        LocalVournalModel result = findVideoByCloudId(cloudModel.cloudId);

        if (result == null) {
            if (cloudModel.isDeleted) {
                return null;
            } else
                result = new LocalVournalModel();
        }

        // An equal or newer local updateTime means the local copy is current, and it is left as it
        // is so an offline edit still syncs.
        if (cloudModel.updateTime <= result.updateTime) {
            return null;
        } else if (cloudModel.updateTime > result.updateTime) {
            result.byUsername = cloudModel.byUsername;
            result.byUserUid = cloudModel.byUserUid;
            result.cloudId = cloudModel.cloudId;
            result.cloudLink = cloudModel.cloudLink;
            result.date = cloudModel.date;
            result.description = cloudModel.description;
            result.duration = cloudModel.duration;
            result.isDeleted = cloudModel.isDeleted;
            result.location = cloudModel.location;
            result.placeName = cloudModel.placeName;
            result.mood = cloudModel.mood;
            result.hashtags = cloudModel.hashtags;
            result.recordTime = cloudModel.recordTime;
            result.updateTime = cloudModel.updateTime;
            result.title = cloudModel.title;
            // A local thumbnail path is kept while its file exists. A missing file or an empty
            // value takes the cloud thumbnail instead.
            if (!TextUtils.isEmpty(result.thumbnailUrl)) {
                File file = new File(result.thumbnailUrl);
                if (!file.exists()) {
                    result.thumbnailUrl = cloudModel.thumbnailUrl;
                }
            } else {
                result.thumbnailUrl = cloudModel.thumbnailUrl;
            }
        }

        // A newly created model has no key, so it takes the cloud key here. Its local link stays
        // empty, so it plays and shares from the cloud link.
        if (TextUtils.isEmpty(result.key)) {
            result.key = cloudModel.key;
        }

        // Anything returned here came from the cloud, so it is marked fully uploaded and synced.
        result.action = AppConstants.VideoAction.UPLOADED_DATABASE;
        result.syncStatus = "synced";

        return result;
    }

    /**
     * Soft delete: the row stays but is flagged and set not_synced. It is stamped with the current
     * time, so a cloud copy with an older updateTime will not overwrite it in
     * convertCloudToLocalModel.
     */
    public static void markVournalDelete(long videoLocalId) {
        LocalVournalModel videoModel = findVideoById(videoLocalId);
        if (videoModel == null)
            return;

        videoModel.isDeleted = true;
        videoModel.action = AppConstants.VideoAction.DELETED;
        videoModel.syncStatus = "not_synced";
        videoModel.updateTime = System.currentTimeMillis();
        // saveVideo also recounts the day and month rows, which no longer count the deleted entry.
        saveVideo(videoModel);
    }

    public static void logout() {

    }

    /**
     * Clears every day and month summary row; entries are untouched.
     */
    public static void deleteAllVideoDates() {
        new Delete().from(VideoDate.class).execute();
    }
}
