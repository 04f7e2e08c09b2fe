/*
 * ActiveAndroid mood row: mood text tied to a video by local and cloud id.
 */
package com.galnerel.vournally.data.mood;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "mood")
public class MoodModel extends Model {

    public boolean isCreatNew;

    /**
     -1 for default moods that belong to no video
     **/
    @Column(name = "video_local_id")
    public long videoLocalId;

    @Column(name = "video_cloud_id")
    public String videoCloudId;

    @Column(name = "content")
    public String content;

}
