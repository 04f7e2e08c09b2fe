// Stand-in for org.wysaid android-gpuimage-plus (not served; plain stand-in): the camera singleton, with no
// camera behind it.
package org.wysaid.camera;

public class CameraInstance {

    private static CameraInstance mThisInstance;

    private CameraInstance() {
    }

    public static synchronized CameraInstance getInstance() {
        if (mThisInstance == null) {
            mThisInstance = new CameraInstance();
        }
        return mThisInstance;
    }

    public void setFocusMode(String focusMode) {
    }

    public void stopCamera() {
    }
}
