/*
 * Static ActiveAndroid queries on the hash_tag table, where each row ties one tag text to a video
 * by local row id and cloud id. saveHashTags replaces a video's whole tag set by deleting its
 * current rows and then saving the given models. Suggestions come from all stored tags,
 * deduplicated by text.
 */
package com.galnerel.vournally.data.hashTag;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class HashTagDBRepository {

    /**
     * The filter is used as the LIKE pattern itself, so the caller has to add any % wildcards.
     */
    public static List<HashTagModel> getHashTagByFilter(CharSequence filter) {
        return new Select()
                .from(HashTagModel.class)
                .where("content LIKE ?", filter)
                .execute();
    }

    public static List<HashTagModel> getSuggestedHashTag() {
        List<HashTagModel> hashTags = new Select()
                .from(HashTagModel.class)
                .execute();
        // A null or empty query result is returned as it is, not replaced with a new empty list.
        if (hashTags == null || hashTags.size() < 1) {
            return hashTags;
        }
        ArrayList<HashTagModel> result = new ArrayList<HashTagModel>();
        ArrayList<String> content = new ArrayList<>();
        for (HashTagModel tag : hashTags) {
            // The check runs before each add, so the loop stops once 11 tags are collected. The
            // first row seen for each text wins: rows "a", "a", "b" give "a", "b".
            if (result.size() > 10) {
                break;
            }
            if (!content.contains(tag.content)) {
                content.add(tag.content);
                result.add(tag);
            }
        }
        return result;
    }


    public static List<HashTagModel> getHashTagByLocalVideoId(long localVideoId) {
        return new Select()
                .from(HashTagModel.class)
                .where("video_local_id = ?", localVideoId)
                .execute();
    }

    public static void saveHashTags(List<HashTagModel> tags, long localVideoId, String cloudVideoId) {

        // Old rows go first, so saving the same video twice replaces its tags instead of adding to
        // them.
        List<HashTagModel> hashTagModels = getHashTagByLocalVideoId(localVideoId);
        if (hashTagModels != null && hashTagModels.size() > 0) {
            for (HashTagModel hashTag : hashTagModels) {
                hashTag.delete();
            }
        }

        if (tags != null && tags.size() != 0) {
            // The given model objects are changed and saved directly, so after the loop they carry
            // this video's ids.
            for (HashTagModel tag : tags) {
                tag.videoLocalId = localVideoId;
                tag.videoCloudId = cloudVideoId;
                tag.save();
            }
        }
    }

    public static void deleteAllHashTags() {
        new Delete().from(HashTagModel.class).execute();
    }

}
