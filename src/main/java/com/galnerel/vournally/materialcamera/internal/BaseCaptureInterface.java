/*
 * Operations a capture host provides: capture options, the recording's start and end times, a
 * did-record flag, and the hand-off to preview.
 */
package com.galnerel.vournally.materialcamera.internal;

public interface BaseCaptureInterface {

    boolean shouldHideCameraFacing();

    void toggleFlashMode();

    boolean countdownImmediately();

    void setRecordingStart(long start);

    void setDidRecord(boolean didRecord);

    long getRecordingStart();

    long getRecordingEnd();

    void onShowPreview(String outputPath, boolean countdownIsAtZero, String key);
}
