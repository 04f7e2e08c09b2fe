// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): base class of a table row.
// save() inserts when the row has no id yet, else updates the row with that Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(getClass())) {
                putValue(values, columnName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = tableName(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insert(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(tableName(getClass()), "Id=?", new String[]{String.valueOf(mId)});
    }

    public final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : columnFields(getClass())) {
            int index = cursor.getColumnIndex(columnName(field));
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(this, null);
                }
            } else if (type == String.class) {
                field.set(this, cursor.getString(index));
            } else if (type == long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == int.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == boolean.class) {
                field.set(this, cursor.getInt(index) != 0);
            }
        }
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Long || value instanceof Integer) {
            values.put(key, ((Number) value).longValue());
        } else {
            // Every other value is bound as its toString() text here, where ActiveAndroid binds
            // doubles and floats as numbers.
            values.put(key, value.toString());
        }
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
