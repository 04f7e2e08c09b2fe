/*
 * Gson-serialized description of one recording built from numbered mp4 parts, all kept under one
 * output directory. The constructor derives every file path from the key and directory and creates
 * the part subfolder. generateOutputMediaPartFile appends a new part and makes it current, and
 * removeCurrentPart drops the last part, subtracts its duration and moves current back one step.
 * The part list and the duration have to change together, because the duration is only reduced by
 * removeCurrentPart here.
 */
package com.galnerel.vournally.data.media;

import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.FileUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;

public class MediaTrack {

    @SerializedName("key")
    public String key;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    /**
     * Recorded time
     */
    @SerializedName("duration")
    public int duration;

    /**
     * The title of the vournal entry by the user.
     * Can be null.
     */
    @SerializedName("title")
    public String title;

    /**
     * The description of the vournal entry.
     * Can be null.
     */
    @SerializedName("description")
    public String description;

    @SerializedName("recordedTime")
    public long recordedTime;

    @SerializedName("dateInTimeMillis")
    public long dateInTimeMillis;

    @SerializedName("location")
    public String location;

    @SerializedName("speed")
    public float speed;

    @SerializedName("mediaParts")
    public ArrayList<MediaPart> mediaParts = new ArrayList<>();

    @SerializedName("objectPath")
    public String objectPath;

    @SerializedName("outputVideoPath")
    public String outputVideoPath;

    @SerializedName("outputDirectory")
    public String outputDirectory;

    @SerializedName("outputMediaPartDirectory")
    public String outputMediaPartDirectory;

    @SerializedName("joinVideoTextFilePath")
    public String joinVideoTextFilePath;

    /**
     * Not annotated, but Gson still writes it under its field name because it isn't transient.
     */
    public String inputVideoPath;

    /**
     * Transient, so Gson skips it, and a restored track has it null until a part is generated or
     * removed.
     */
    public transient MediaPart currentMediaPart;

    @SerializedName("state")
    public int state;

    public MediaTrack(String key, String path) {
        initialize(key, path);
    }

    private void initialize(String key, String path) {
        // paths for the .obj file, the join .txt file and the media part files
        this.key = key;
        this.outputDirectory = path;

        // With key "k1" and path "/v/k1" this gives "/v/k1/k1.obj", "/v/k1/k1.mp4" and
        // "/v/k1/k1.png".
        this.objectPath = path + File.separator + this.key + ".obj";
        this.outputVideoPath = path + File.separator + this.key + ".mp4";
        this.thumbnailUrl = path + File.separator + this.key + ".png";

        // Parts go into a "part" subfolder, created here if absent, and its absolute path is
        // stored for naming parts and the join list.
        File file = new File(path + "/part");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.outputMediaPartDirectory = file.getAbsolutePath();

        this.joinVideoTextFilePath = this.outputMediaPartDirectory + File.separator + "join.txt";

        // Playback speed starts at 1 for a new track.
        this.speed = 1;
    }

    public MediaPart generateOutputMediaPartFile() {
        return generateOutputMediaPart();
    }

    private MediaPart generateOutputMediaPart() {
        int size = mediaParts.size();
        currentMediaPart = new MediaPart();
        // The index is the part count before the add, so the first part is key_0.mp4 and the next
        // key_1.mp4. After removeCurrentPart the count drops, so the next part reuses the removed
        // file's name.
        currentMediaPart.mediaPath = this.outputMediaPartDirectory + File.separator + this.key + "_" + size + ".mp4";
        mediaParts.add(currentMediaPart);
        return currentMediaPart;
    }

    public void delete() {
        AppLog.e("Vournally", "=======delete due to DISABLE OFFLINE:" + this.key);
        FileUtils.deleteDir(this.outputDirectory);
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<MediaPart> getMediaParts() {
        return mediaParts;
    }

    public void removeCurrentPart() {
        if (mediaParts == null || mediaParts.size() == 0) {
            return;
        }

        int partSize = mediaParts.size();
        MediaPart part = mediaParts.get(partSize - 1);
        // The track's total duration loses the part's duration before the part's file is passed to
        // FileUtils.deleteDir and the entry is removed.
        duration = duration - part.duration;
        FileUtils.deleteDir((new File(part.mediaPath)));
        mediaParts.remove(partSize - 1);
        MediaPart newPart = null;
        if (mediaParts.size() > 0) {
            newPart = mediaParts.get(mediaParts.size() - 1);
        }
        // Current becomes the new last part, or null when no parts remain.
        currentMediaPart = newPart;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Int values stored in the state field through setState.
     */
    public class State {
        public static final int STATE_INIT = 0;
        public static final int STATE_TERMINATED = 1;
        public static final int STATE_PROCESSING = 2;
        public static final int STATE_SAVE = 3;
        public static final int STATE_EDIT = 4;
    }

    /**
     * One recorded segment: its mp4 path and its duration. The remove flag has no annotation but
     * is still serialized by its field name.
     */
    public class MediaPart {
        @SerializedName("mediaPath")
        public String mediaPath;

        @SerializedName("duration")
        public int duration;

        public boolean remove;

        public int getDuration() {
            return duration;
        }
    }
}
