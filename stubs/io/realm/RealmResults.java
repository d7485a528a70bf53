// Stands in for io.realm.RealmResults (Realm Java), whose library needs Android-native code.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Read-only list of the stored objects a query matched, in store order.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * A new result sorted ascending by the field or link path; null values come first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName) {
        List<E> sorted = new ArrayList<>(rows);
        Comparator<Comparable> order = Comparator.nullsFirst(Comparator.naturalOrder());
        sorted.sort((a, b) -> order.compare((Comparable) Realm.value(a, fieldName), (Comparable) Realm.value(b, fieldName)));
        return new RealmResults<>(sorted);
    }
}
