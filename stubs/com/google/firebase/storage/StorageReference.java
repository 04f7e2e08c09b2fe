// Stand-in for Firebase Storage (not served): an object path; its download URL is an https URL naming the
// stored object, as Firebase's are (nothing serves it; the bytes stay in files/storage/<path>).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage mStorage;
    private final String mPath;

    StorageReference(FirebaseStorage storage, String path) {
        mStorage = storage;
        mPath = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder path = new StringBuilder(mPath);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                path.append(path.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(mStorage, path.toString());
    }

    public String getPath() {
        return "/" + mPath;
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(mStorage.mContext, uri, new File(mStorage.mRoot, mPath));
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(mStorage.mRoot, mPath);
        if (mPath.isEmpty() || !file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location."));
        }
        return Tasks.forResult(Uri.parse("https://firebasestorage.invalid/" + Uri.encode(mPath, "/")));
    }
}
