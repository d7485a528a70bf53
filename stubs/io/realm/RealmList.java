// Stands in for io.realm.RealmList (Realm Java), whose library needs Android-native code.
package io.realm;

import java.util.ArrayList;

/**
 * A to-many link of a model. Realm puts the stored object in place of every model element when the
 * owner is stored or a transaction is committed.
 */
public class RealmList<E> extends ArrayList<E> {
}
