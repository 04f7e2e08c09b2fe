/*
 * The kind of task that a VournalBusMessage reports.
 */
package com.galnerel.vournally.service.eventbus.data;

public enum VournalBusTask {
    UPLOAD_VIDEO,
    UPLOAD_IMAGE,
    UPDATE_VOURNAL_DB
}
