// Stands in for io.realm.RealmMigration (Realm Java), whose library needs Android-native code.
package io.realm;

/**
 * Schema migration step between two schema versions.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
