/*
 * Callback for a mood row's clear icon, given that row's adapter position.
 */
package com.galnerel.vournally.view.video;

public interface IMoodEventListener {
    void onClearMood(int position);
}
