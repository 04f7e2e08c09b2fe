/*
 * ActiveAndroid row for the hash_tag table: one tag text linked to a video by its local row id and
 * cloud id.
 */
package com.galnerel.vournally.data.hashTag;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "hash_tag")
public class HashTagModel extends Model {

    @Column(name = "video_local_id")
    public long videoLocalId;

    @Column(name = "video_cloud_id")
    public String videoCloudId;

    @Column(name = "content")
    public String content;

}
