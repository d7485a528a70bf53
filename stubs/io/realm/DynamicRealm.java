// Stands in for io.realm.DynamicRealm (Realm Java), whose library needs Android-native code.
package io.realm;

/**
 * The schema-less Realm a migration receives; the app's migration uses none of its members.
 */
public class DynamicRealm {
}
