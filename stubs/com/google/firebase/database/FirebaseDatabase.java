// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): the whole
// database lives in this process and is kept in the app's files dir as firebase_database.json. Value
// listeners get the data now and again whenever a write changes it, until removed; they are called on the
// main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase sInstance;

    private final FirebaseApp mApp;
    private final File mFile;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> mRegistrations = new ArrayList<>();
    private Object mRoot;

    private FirebaseDatabase(FirebaseApp app) {
        mApp = app;
        mFile = new File(app.getApplicationContext().getFilesDir(), "firebase_database.json");
        if (mFile.exists()) {
            try {
                byte[] bytes = Files.readAllBytes(mFile.toPath());
                mRoot = fromJson(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
            } catch (IOException | JSONException e) {
                throw new DatabaseException("Cannot read " + mFile + ": " + e);
            }
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseDatabase(app);
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void write(String path, Object tree) {
        mRoot = set(mRoot, segments(path), 0, tree);
        try {
            // Every write rewrites the whole JSON file on the calling thread, so a main-thread
            // setValue does its file I/O there. Firebase does its disk and network work on its own
            // thread.
            Files.write(mFile.toPath(), String.valueOf(toJson(mRoot)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Cannot write " + mFile + ": " + e);
        }
        for (Registration registration : mRegistrations) {
            String listened = registration.query.mPath;
            if (listened.isEmpty() || path.isEmpty() || listened.equals(path)
                    || listened.startsWith(path + "/") || path.startsWith(listened + "/")) {
                deliver(registration);
            }
        }
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(query, listener);
        if (!single) {
            mRegistrations.add(registration);
        }
        deliver(registration);
    }

    synchronized void unlisten(ValueEventListener listener) {
        mRegistrations.removeIf(registration -> registration.listener == listener);
    }

    private void deliver(Registration registration) {
        Object node = mRoot;
        for (String segment : segments(registration.query.mPath)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        DataSnapshot snapshot = registration.query.snapshot(copy(node));
        if (registration.delivered && Objects.equals(registration.lastValue, snapshot.getValue())) {
            return;
        }
        registration.delivered = true;
        registration.lastValue = snapshot.getValue();
        mMainHandler.post(() -> registration.listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private static Object set(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = set(map.get(segments[index]), segments, index + 1, value);
        if (child == null) {
            map.remove(segments[index]);
        } else {
            map.put(segments[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        List<String> keys = new ArrayList<>();
        for (Object key : ((Map<?, ?>) node).keySet()) {
            keys.add((String) key);
        }
        keys.sort(FirebaseDatabase::compareKeys);
        Map<String, Object> copy = new LinkedHashMap<>();
        for (String key : keys) {
            copy.put(key, copy(((Map<?, ?>) node).get(key)));
        }
        return copy;
    }

    private static Object toJson(Object node) throws JSONException {
        if (!(node instanceof Map)) {
            return node == null ? JSONObject.NULL : node;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            json.put((String) entry.getKey(), toJson(entry.getValue()));
        }
        return json;
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = ((JSONObject) json).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }

    static String[] segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }

    static int compareKeys(String a, String b) {
        Integer intA = asInt(a);
        Integer intB = asInt(b);
        if (intA != null && intB != null) {
            return intA.compareTo(intB);
        }
        if (intA != null || intB != null) {
            return intA != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            int value = Integer.parseInt(key);
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        boolean delivered;
        Object lastValue;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
