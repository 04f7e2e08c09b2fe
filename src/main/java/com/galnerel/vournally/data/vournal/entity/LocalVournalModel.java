/*
 * ActiveAndroid row in the vournal table holding one video journal entry on the device;
 * VideoDBRepository converts it into a CloudVournalModel for upload.
 */
package com.galnerel.vournally.data.vournal.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "vournal")
public class LocalVournalModel extends Model {
    /**
     * When this is empty, VournalRepositoryImpl uploads the files first on save, and on delete
     * removes only the local media.
     */
    @Column(name = "cloud_id")
    public String cloudId;

    @Column(name = "from_user_uid")
    public String byUserUid;

    @Column(name = "from_user_name")
    public String byUsername;

    @Column(name = "title")
    public String title;

    @Column(name = "description")
    public String description;

    @Column(name = "mood")
    public String mood;

    @Column(name = "date")
    public long date;

    @Column(name = "duration")
    public long duration;

    @Column(name = "hashtag")
    public String hashtags;

    @Column(name = "location")
    public String location;

    @Column(name = "download_link")
    public String cloudLink;

    @Column(name = "record_time")
    public long recordTime;

    @Column(name = "update_time")
    public long updateTime;

    @Column(name = "place_name")
    public String placeName;

    /**
     * Names both the folder and the .obj file from which saveVournal restores the media track.
     */
    @Column(name = "key")
    public String key;

    @Column(name = "sync_status")
    public String syncStatus;

    @Column(name = "is_deleted")
    public boolean isDeleted;

    @Column(name = "vournal_action")
    public int action;

    @Column(name = "local_link")
    public String localLink;

    @Column(name = "thumbnail_url")
    public String thumbnailUrl;
}
