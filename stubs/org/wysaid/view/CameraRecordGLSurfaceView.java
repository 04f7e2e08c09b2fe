// Stand-in for org.wysaid android-gpuimage-plus (not served; plain stand-in): "records" by creating the
// output file it is given and keeping the recording state.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    private boolean mIsRecording;

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized boolean isRecording() {
        return mIsRecording;
    }

    /**
     * Records no video: it creates an empty file, or keeps one already there, and calls back at
     * once on the calling thread.
     */
    public void startRecording(String filename, StartRecordingCallback recordingCallback) {
        boolean success;
        try {
            File file = new File(filename);
            success = file.createNewFile() || file.isFile();
        } catch (IOException e) {
            success = false;
        }
        synchronized (this) {
            mIsRecording = success;
        }
        if (recordingCallback != null) {
            recordingCallback.startRecordingOver(success);
        }
    }

    public void endRecording(EndRecordingCallback callback) {
        synchronized (this) {
            mIsRecording = false;
        }
        if (callback != null) {
            callback.endRecordingOK();
        }
    }
}
