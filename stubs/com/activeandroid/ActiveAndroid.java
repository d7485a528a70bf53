// Stand-in for ActiveAndroid's com.activeandroid.ActiveAndroid (library not on Maven Central):
// keeps one SQLite database for the @Table models, creating each table on first use.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";
    private static SQLiteDatabase database;
    private static boolean logging;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /** Opens (creating if needed) the application database. */
    public static synchronized void initialize(Context context, boolean loggingEnabled) {
        if (database != null) database.close();
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        logging = loggingEnabled;
        createdTables.clear();
    }

    // ---- plumbing shared by Model and the query classes ----

    /** Runs one statement with its ? values bound (booleans as 0/1). */
    public static synchronized void execSQL(String sql, Object... args) {
        if (logging) Log.v("ActiveAndroid", sql);
        Object[] bound = new Object[args.length];
        for (int i = 0; i < args.length; i++) bound[i] = sqlValue(args[i]);
        database.execSQL(sql, bound);
    }

    /** Runs a query with its ? values bound as text (booleans as "0"/"1"), reading each row into a new model. */
    public static synchronized <T extends Model> List<T> query(Class<? extends Model> type, String sql, Object... args) {
        if (logging) Log.v("ActiveAndroid", sql);
        String[] bound = new String[args.length];
        for (int i = 0; i < args.length; i++) bound[i] = String.valueOf(sqlValue(args[i]));
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, bound)) {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked") T model = (T) type.getDeclaredConstructor().newInstance();
                model.id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (!cursor.isNull(index)) field.set(model, readValue(cursor, index, field.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /** Id of the row inserted last on this connection. */
    static synchronized long lastInsertId() {
        try (Cursor cursor = database.rawQuery("SELECT last_insert_rowid()", null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** The model's table name, creating the table the first time the class is used. */
    public static synchronized String tableName(Class<? extends Model> type) {
        String name = type.getAnnotation(Table.class).name();
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType(field.getType()));
            }
            execSQL(sql.append(')').toString());
        }
        return name;
    }

    /** The @Column fields of the class and its superclasses below Model, made accessible. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object sqlValue(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1L : 0L) : value;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) return "INTEGER";
        return type == byte[].class ? "BLOB" : "TEXT";
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return cursor.getLong(index) != 0;
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }
}
