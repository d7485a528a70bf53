// Stands in for io.realm.RealmModel (Realm Java), whose library needs Android-native code.
package io.realm;

/**
 * Marker for classes the in-memory Realm stand-in can store.
 */
public interface RealmModel {
}
