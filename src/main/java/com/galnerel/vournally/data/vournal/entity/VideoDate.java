/*
 * ActiveAndroid row in the video_date table holding a date, a thumbnail link, a video count, a
 * first-day-of-month flag and a sync status.
 */
package com.galnerel.vournally.data.vournal.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "video_date")
public class VideoDate extends Model {

    @Column(name = "date")
    public long date;

    @Column(name = "thumbnail_url")
    public String thumnailVideoUrl;

    @Column(name = "video_numbers")
    public int videoNumbers;

    @Column(name = "first_day_in_month")
    public boolean isFirstDayInMonth;

    @Column(name = "sync_status")
    public String syncStatus;
}
