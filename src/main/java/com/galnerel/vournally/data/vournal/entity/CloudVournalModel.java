/*
 * Plain value object that VournalRepositoryImpl writes with setValue to the per-user and global
 * database nodes; it has LocalVournalModel's fields except syncStatus, action and localLink.
 */
package com.galnerel.vournally.data.vournal.entity;

public class CloudVournalModel {
    public String cloudId;
    public String byUserUid;
    public String byUsername;
    public String title;
    public String description;
    public String mood;
    public long date;
    public long duration;
    public String hashtags;
    public String location;
    public String cloudLink;
    public long recordTime;
    public long updateTime;
    public String placeName;
    public String key;
    public boolean isDeleted;
    public String thumbnailUrl;
}
