// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): opens "vournally.db" and creates
// one table per model (column "Id" INTEGER PRIMARY KEY AUTOINCREMENT plus the @Column fields).
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    @SafeVarargs
    public static synchronized void initialize(Context context, Class<? extends Model>... models) {
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "vournally.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> model : models) {
                    db.execSQL(createTableSql(model));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(Model.tableName(type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : Model.columnFields(type)) {
            sql.append(", ").append(Model.columnName(field)).append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        // Every type but String becomes INTEGER in this stub, unlike ActiveAndroid, which maps
        // float and double fields to REAL and byte arrays to BLOB.
        return type == String.class ? "TEXT" : "INTEGER";
    }
}
