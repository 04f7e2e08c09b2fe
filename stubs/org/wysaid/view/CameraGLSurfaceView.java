// Stand-in for org.wysaid android-gpuimage-plus (not served; plain stand-in): a camera preview surface with
// no camera or GL renderer behind it.
package org.wysaid.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends SurfaceView {

    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    protected boolean mIsCameraBackForward = true;
    private OnCreateCallback mOnCreateCallback;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void presetCameraForward(boolean isBackForward) {
        mIsCameraBackForward = isBackForward;
    }

    public boolean isCameraBackForward() {
        return mIsCameraBackForward;
    }

    public void switchCamera() {
        mIsCameraBackForward = !mIsCameraBackForward;
    }

    public void presetRecordingSize(int width, int height) {
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
    }

    public void setClearColor(float r, float g, float b, float a) {
    }

    /**
     * Touches no camera: it gives true for the back camera and false for the front, whatever the
     * mode.
     */
    public boolean setFlashLightMode(String mode) {
        return mIsCameraBackForward;
    }

    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback focusCallback) {
        if (focusCallback != null) {
            focusCallback.onAutoFocus(false, null);
        }
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        mOnCreateCallback = callback;
    }

    /**
     * Reports success at once, on the calling thread, with no camera or GL surface behind it.
     */
    public void onResume() {
        if (mOnCreateCallback != null) {
            mOnCreateCallback.createOver(true);
        }
    }

    public void onPause() {
    }

    public void release(ReleaseOKCallback callback) {
        if (callback != null) {
            callback.releaseOK();
        }
    }
}
