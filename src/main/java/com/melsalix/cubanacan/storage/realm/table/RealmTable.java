package com.melsalix.cubanacan.storage.realm.table;

public interface RealmTable {

    /**
     * Name of the id field, the same literal the repositories pass to their queries.
     */
    String ID = "id";
}
