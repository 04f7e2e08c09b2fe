// Stand-in for Firebase Realtime Database (not served): a location, optionally ordered by a child value,
// filtered with equalTo and cut with limitToLast. Listeners are called on the main thread.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase mDatabase;
    final String mPath;
    private final String mOrderByChild;
    private final boolean mHasEqualTo;
    private final Object mEqualTo;
    private final int mLimitToLast;

    Query(FirebaseDatabase database, String path) {
        this(database, path, null, false, null, 0);
    }

    private Query(FirebaseDatabase database, String path, String orderByChild, boolean hasEqualTo, Object equalTo,
                  int limitToLast) {
        mDatabase = database;
        mPath = path;
        mOrderByChild = orderByChild;
        mHasEqualTo = hasEqualTo;
        mEqualTo = equalTo;
        mLimitToLast = limitToLast;
    }

    public Query orderByChild(String path) {
        return new Query(mDatabase, mPath, path, mHasEqualTo, mEqualTo, mLimitToLast);
    }

    public Query equalTo(String value) {
        return new Query(mDatabase, mPath, mOrderByChild, true, value, mLimitToLast);
    }

    /**
     * Unlike Firebase, which throws IllegalArgumentException for a limit that is not positive,
     * this stub takes any int; in snapshot, 0 or less means no limit.
     */
    public Query limitToLast(int limit) {
        return new Query(mDatabase, mPath, mOrderByChild, mHasEqualTo, mEqualTo, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        mDatabase.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.unlisten(listener);
    }

    DataSnapshot snapshot(Object node) {
        int slash = mPath.lastIndexOf('/');
        String key = mPath.isEmpty() ? null : mPath.substring(slash + 1);
        if (!(node instanceof Map) || (mOrderByChild == null && !mHasEqualTo && mLimitToLast == 0)) {
            return new DataSnapshot(key, node);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            Object value = orderValue(entry.getValue());
            if (!mHasEqualTo || (value != null && value.equals(mEqualTo))) {
                children.add(new AbstractMap.SimpleEntry<>((String) entry.getKey(), entry.getValue()));
            }
        }
        children.sort((a, b) -> {
            int order = FirebaseDatabase.compareValues(orderValue(a.getValue()), orderValue(b.getValue()));
            return order != 0 ? order : FirebaseDatabase.compareKeys(a.getKey(), b.getKey());
        });
        if (mLimitToLast > 0 && children.size() > mLimitToLast) {
            children = children.subList(children.size() - mLimitToLast, children.size());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            result.put(child.getKey(), child.getValue());
        }
        return new DataSnapshot(key, result.isEmpty() ? null : result);
    }

    private Object orderValue(Object child) {
        if (mOrderByChild == null) {
            return null;
        }
        Object node = child;
        for (String segment : FirebaseDatabase.segments(mOrderByChild)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }
}
