// Stands in for io.realm.RealmObject (Realm Java), whose library needs Android-native code.
package io.realm;

/**
 * Base class of the storage models.
 */
public abstract class RealmObject implements RealmModel {
}
