// Stand-in for ActiveAndroid's com.activeandroid.query.Update (library not on Maven Central):
// UPDATE of every row of a model's table with a ? SET clause.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public class Update {

    private final Class<? extends Model> type;

    public Update(Class<? extends Model> table) {
        this.type = table;
    }

    public Set set(String set, Object... args) {
        return new Set(set, args);
    }

    public class Set {
        private final String set;
        private final Object[] args;

        Set(String set, Object[] args) {
            this.set = set;
            this.args = args;
        }

        public void execute() {
            ActiveAndroid.execSQL("UPDATE " + ActiveAndroid.tableName(type) + " SET " + set, args);
        }
    }
}
