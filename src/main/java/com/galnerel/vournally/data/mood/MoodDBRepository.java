/*
 * Static ActiveAndroid queries on the mood table. initMoods reseeds the default moods, stored with
 * local id -1, from a string array resource. saveMoodModel replaces a video's moods with fresh
 * rows copied from the given list. Suggestions mix default and per-video moods, deduplicated by
 * text.
 */
package com.galnerel.vournally.data.mood;

import android.content.Context;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MoodDBRepository {

    public static void initMoods(Context context) {

        // Deletes only the default moods (video_local_id -1) before reseeding them; moods linked to videos stay.
        new Delete().from(MoodModel.class).where("video_local_id = ?", -1).execute();

        // Each string becomes its own row. Repeated strings in the array become repeated rows,
        // which only getSuggestedMoods collapses.
        String[] defaultMoods = context.getResources().getStringArray(R.array.default_moods_2);
        AppLog.d("Vournally","defaultMoods size:" + defaultMoods.length);
        for (String content: defaultMoods) {
            MoodModel model = new MoodModel();
            model.videoLocalId = -1;
            model.videoCloudId = null;
            model.content = content;
            model.save();
        }
    }

    public static List<MoodModel> getSuggestedMoods() {
        List<MoodModel> moods = new Select()
                .from(MoodModel.class)
                .execute();
        // A null or empty result is returned as it is.
        if (moods == null || moods.size() < 1) {
            return moods;
        }
        ArrayList<MoodModel> result = new ArrayList<MoodModel>();
        ArrayList<String> content = new ArrayList<>();
        for (MoodModel mood : moods) {
            // Stops once 11 moods are collected. Rows come in table order and the first row for
            // each text is kept, so "sad", "sad", "ok" gives "sad", "ok".
            if (result.size() > 10) {
                break;
            }
            if (!content.contains(mood.content)) {
                content.add(mood.content);
                result.add(mood);
            }
        }
        return result;
    }

    public static void saveMoodModel(List<MoodModel> userMoods, long localVideoId, String cloudVideoId) {
        // When update, we just remove old user moods
        List<MoodModel> oldUserMoods = getMoodModelsByVideoId(localVideoId);
        if (oldUserMoods != null && oldUserMoods.size() > 0) {
            for (MoodModel mood : oldUserMoods) {
                mood.delete();
            }
        }

        if (userMoods == null) return;

        for (MoodModel userMood : userMoods) {
            // Only the content is copied into new rows. The passed models are neither saved nor
            // changed, unlike saveHashTags, which saves the given objects.
            MoodModel mood = new MoodModel();
            mood.content = userMood.content;
            mood.videoLocalId = localVideoId;
            mood.videoCloudId = cloudVideoId;
            mood.save();
        }
    }

    public static List<MoodModel> getMoodModelsByVideoId(long localVideoId) {
        return new Select()
                .from(MoodModel.class)
                .where("video_local_id = ?", localVideoId)
                .execute();
    }

    /**
     * executeSingle gives one matching row, or null when none matches.
     */
    public static MoodModel getMoodModelByVideoId(long localVideoId) {
        return new Select()
                .from(MoodModel.class)
                .where("video_local_id = ?", localVideoId)
                .executeSingle();
    }

    /**
     * Moods whose content matches the given LIKE pattern
     */
    public static List<MoodModel> getMoodByFilter(String text) {
        // The caller supplies any % wildcards in text.
        return new Select()
                .from(MoodModel.class)
                .where("content LIKE ?", text)
                .execute();
    }

    public static void deleteAllLocalMoods() {
        // Default moods are removed too, and initMoods restores them.
        new Delete().from(MoodModel.class).execute();
    }

    public static List<MoodModel> getAllMoods() {
        // Sorted by content in reverse order.
        return new Select().from(MoodModel.class).orderBy("content DESC").execute(); // order list
    }
}
