// Stands in for io.realm.RealmQuery (Realm Java), whose library needs Android-native code.
package io.realm;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Equality conditions on fields or dotted link paths (e.g. "location.key"), all of which must hold.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Map.Entry<String, Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new AbstractMap.SimpleEntry<>(fieldName, value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(new AbstractMap.SimpleEntry<>(fieldName, value));
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : realm.rows(clazz)) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : conditions) {
                match &= Objects.equals(Realm.value(object, condition.getKey()), condition.getValue());
            }
            if (match) {
                matches.add(object);
            }
        }
        return new RealmResults<>(matches);
    }

    /**
     * The first match, or null when nothing matches.
     */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
