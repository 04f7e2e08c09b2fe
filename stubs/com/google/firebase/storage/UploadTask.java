// Stand-in for Firebase Storage (not served): copies the file into the local store on a background
// thread, reporting progress per 64 KiB block.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Context context, Uri uri, File target) {
        new Thread(() -> upload(context, uri, target), "UploadTask").start();
    }

    private void upload(Context context, Uri uri, File target) {
        long total = "file".equals(uri.getScheme()) ? new File(uri.getPath()).length() : -1;
        long transferred = 0;
        target.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
                transferred += count;
                notifyProgress(new TaskSnapshot(transferred, total));
            }
        } catch (IOException e) {
            mSource.setException(e);
            return;
        }
        mSource.setResult(new TaskSnapshot(transferred, total));
    }

    /**
     * Holds only the two byte counts, unlike Firebase's snapshot, which also gives the metadata,
     * the storage reference and the task.
     */
    public static class TaskSnapshot {
        private final long mBytesTransferred;
        private final long mTotalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            mBytesTransferred = bytesTransferred;
            mTotalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return mBytesTransferred;
        }

        public long getTotalByteCount() {
            return mTotalByteCount;
        }
    }
}
