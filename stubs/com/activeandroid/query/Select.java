// Stand-in for ActiveAndroid's com.activeandroid.query.Select (library not on Maven Central):
// SELECT * FROM a model's table with ? conditions, rows read back into model instances.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }

    public static class From {
        private final Class<? extends Model> type;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> arguments = new ArrayList<>();

        From(Class<? extends Model> type) {
            this.type = type;
        }

        public From where(String clause, Object... args) {
            where.setLength(0);
            arguments.clear();
            return and(clause, args);
        }

        public From and(String clause, Object... args) {
            where.append(where.length() == 0 ? "" : " AND ").append('(').append(clause).append(')');
            arguments.addAll(Arrays.asList(args));
            return this;
        }

        public <T extends Model> List<T> execute() {
            String sql = "SELECT * FROM " + ActiveAndroid.tableName(type) + (where.length() == 0 ? "" : " WHERE " + where);
            // Every call builds fresh model objects, while ActiveAndroid's own Select hands back
            // the cached instance for an id it has already loaded.
            return ActiveAndroid.query(type, sql, arguments.toArray());
        }
    }
}
