// Stand-in for org.wysaid android-gpuimage-plus (not served; plain stand-in): the native filters' image
// loader; with no native filters here, nothing loads images through it.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }
}
