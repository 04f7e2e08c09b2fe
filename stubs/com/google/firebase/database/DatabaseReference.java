// Stand-in for Firebase Realtime Database (not served): a location that can be written.
// setValue(null) removes the location; the write is stored at once and the task succeeds.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null || pathString.isEmpty() || pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + pathString
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
        String child = String.join("/", FirebaseDatabase.segments(pathString));
        return new DatabaseReference(mDatabase, mPath.isEmpty() ? child : mPath + "/" + child);
    }

    public Task<Void> setValue(Object value) {
        mDatabase.write(mPath, ClassMapper.toTree(value));
        return Tasks.forResult(null);
    }
}
