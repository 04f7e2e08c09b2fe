/*
 * Carries the outcome of a vournal task, which is posted over EventBus.
 */
package com.galnerel.vournally.service.eventbus.data;

public class VournalBusMessage {
    public VournalBusTask busTask;
    public boolean success;
    public int localId;
    public String cloudId;
    public String key;
    public String message;
}
