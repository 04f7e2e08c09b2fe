/*
 * Static helpers that create MediaTrack objects, store them as JSON in each track's .obj file and
 * read them back, and write or remove a vournal's database rows. The layout is
 * BASE_FOLDER/key/key.obj. restoreMediaTrackByKey and deleteVournal both rebuild that path, which
 * matches a track created with parent path plus key as its directory. saveLocalVideo saves the
 * video row first, and its new id then links the hashtag and mood rows.
 */
package com.galnerel.vournally.data.media;

import android.text.TextUtils;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.FileUtils;
import com.galnerel.vournally.data.hashTag.HashTagDBRepository;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaTrackManager {

    public static MediaTrack createMediaTrack(String key, String outputDirectory) {
        // the directory holds the .obj file, the join .txt file and the media part files
        if (TextUtils.isEmpty(outputDirectory) || !FileUtils.createNewDir(outputDirectory)) {
            // Returns null when the directory is empty or can't be created, so callers must check
            // for null before using the track.
            return null;
        }

        return new MediaTrack(key, outputDirectory);
    }

    public static String getParentFilePath() {
        // Ends with a separator so callers can append a key directly.
        return AppConstants.BASE_FOLDER.getAbsolutePath() + File.separator;
    }

    /***************************
     * Save MediaTrack
     *************************/
    public static boolean saveMediaTrack(MediaTrack track) {
        try {

            if (track == null || TextUtils.isEmpty(track.objectPath)) {
                return false;
            }

            // try-with-resources closes the stream even when the write fails. Any exception, such
            // as a missing folder, is logged and reported as false.
            try (FileOutputStream fos = new FileOutputStream(track.objectPath)) {
                Gson gson = new Gson();
                fos.write((gson.toJson(track)).getBytes());
                fos.flush();
            }
            return true;
        } catch (Exception e) {
            AppLog.e("Vournally", "Exception:" + e.getMessage());
        }
        return false;
    }

    public static MediaTrack restoreMediaTrack(String objectPath) {
        MediaTrack mediaTrack = null;
        try {
            String json = FileUtils.readFile(new File(objectPath));
            AppLog.d("Vournally", "str readFile:" + json);
            AppLog.d("Vournally", "str readFiles:" + objectPath);
            Gson gson = new Gson();
            // MediaTrack has no no-arg constructor, so Gson builds it without running field
            // initializers. A JSON file without mediaParts leaves the list null, which
            // preparedMediaTrack then replaces.
            mediaTrack = gson.fromJson(json, MediaTrack.class);
            preparedMediaTrack(mediaTrack);
        } catch (Exception e) {
            AppLog.e("Vournally", "readFile" + e.getMessage());
        }

        // Returns null when the file can't be read or parsed.
        return mediaTrack;
    }

    public static MediaTrack restoreMediaTrackByKey(String localId) {
        String parentFilePath = getParentFilePath();
        // Key "k1" gives BASE_FOLDER/k1/k1.obj.
        String path = parentFilePath + localId + File.separator + localId + ".obj";
        MediaTrack mediaTrack = null;
        try {
            String json = FileUtils.readFile(new File(path));
            AppLog.d("Vournally", "str readFile:" + json);
            Gson gson = new Gson();
            mediaTrack = gson.fromJson(json, MediaTrack.class);
            preparedMediaTrack(mediaTrack);
        } catch (Exception e) {
            AppLog.e("Vournally", "readFile" + e.getMessage());
        }

        return mediaTrack;
    }

    private static void preparedMediaTrack(MediaTrack mediaTrack) {
        if (mediaTrack == null) {
            AppLog.e("Vournally", "mediaTrack is null");
            return;
        }
        if (mediaTrack.mediaParts == null) {
            mediaTrack.mediaParts = new ArrayList<>();
        }
    }

    public static long saveLocalVideo(LocalVournalModel video, List<HashTagModel> hashTags, List<MoodModel> userMoods) {

        long localVideoId = VideoDBRepository.saveVideo(video);

        // A -1 id from saveVideo means failure, and then no hashtags or moods are written.
        if (localVideoId == -1) {
            return -1;
        }

        // The tag and mood rows get both the new local id and the video's cloudId.
        HashTagDBRepository.saveHashTags(hashTags, localVideoId, video.cloudId);
        MoodDBRepository.saveMoodModel(userMoods, localVideoId, video.cloudId);

        return localVideoId;
    }

    public static void deleteVournal(LocalVournalModel model) {

        if (model == null) return;

        // The track is loaded only to delete its directory. If the .obj file can't be read, no
        // files are deleted.
        MediaTrack track = restoreMediaTrack(getParentFilePath() + model.key + File.separator + model.key + ".obj");
        if (track != null) {
            track.delete();
        }

        if (model.getId() > 0) {
            VideoDBRepository.deleteVideoById(model.getId());
        }
    }

    public static void removeLocalVournals() {
        // Clears every mood row, including the defaults with local id -1, so initMoods has to run
        // again to get them back.
        VideoDBRepository.deleteAllLocalVideos();
        VideoDBRepository.deleteAllVideoDates();
        HashTagDBRepository.deleteAllHashTags();
        MoodDBRepository.deleteAllLocalMoods();
    }

}
