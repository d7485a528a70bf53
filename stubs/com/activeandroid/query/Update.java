// Stand-in for ActiveAndroid's com.activeandroid.query.Update (library not on Maven Central):
// UPDATE of a model's table with a ? SET clause, of every row or of those a ? WHERE clause picks.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.Arrays;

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

        /**
         * ActiveAndroid's where returns the same Set with the clause stored, where this stub
         * returns a separate Where object whose execute adds the clause.
         */
        public Where where(String where, Object... whereArgs) {
            return new Where(where, whereArgs);
        }

        public void execute() {
            ActiveAndroid.execSQL("UPDATE " + ActiveAndroid.tableName(type) + " SET " + set, args);
        }

        public class Where {
            private final String where;
            private final Object[] whereArgs;

            Where(String where, Object[] whereArgs) {
                this.where = where;
                this.whereArgs = whereArgs;
            }

            public void execute() {
                Object[] all = Arrays.copyOf(args, args.length + whereArgs.length);
                System.arraycopy(whereArgs, 0, all, args.length, whereArgs.length);
                ActiveAndroid.execSQL("UPDATE " + ActiveAndroid.tableName(type) + " SET " + set + " WHERE " + where, all);
            }
        }
    }
}
