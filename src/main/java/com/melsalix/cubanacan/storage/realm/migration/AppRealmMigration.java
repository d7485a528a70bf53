/*
 * Realm migration hook whose migrate leaves schema and data unchanged for every old and new
 * version pair.
 */
package com.melsalix.cubanacan.storage.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class AppRealmMigration implements RealmMigration {

    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
    }
}
