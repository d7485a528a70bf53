package com.melsalix.cubanacan.storage.realm.table;

public interface RealmTable {

    /**
     * Name of the id field, the one the repositories query and sort by.
     */
    String ID = "id";
}
