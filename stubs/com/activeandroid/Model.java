// Stand-in for ActiveAndroid's com.activeandroid.Model (library not on Maven Central):
// a row of the subclass's @Table, written from its @Column fields.
package com.activeandroid;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public abstract class Model {

    /** Row id; null until the model is first saved or when not read from the table. */
    Long id;

    public final Long getId() {
        return id;
    }

    /** Inserts the row (first call) or updates it, returning its id. */
    public final Long save() {
        String table = ActiveAndroid.tableName(getClass());
        List<Field> columns = ActiveAndroid.columns(getClass());
        Object[] values = new Object[columns.size()];
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = columns.get(i).get(this);
                String name = columns.get(i).getAnnotation(Column.class).name();
                names.append(i == 0 ? "" : ", ").append(name).append(id == null ? "" : " = ?");
                marks.append(i == 0 ? "?" : ", ?");
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        synchronized (ActiveAndroid.class) {
            if (id == null) {
                ActiveAndroid.execSQL("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")", values);
                id = ActiveAndroid.lastInsertId();
            } else {
                Object[] args = Arrays.copyOf(values, values.length + 1);
                args[values.length] = id;
                ActiveAndroid.execSQL("UPDATE " + table + " SET " + names + " WHERE Id = ?", args);
            }
        }
        return id;
    }
}
