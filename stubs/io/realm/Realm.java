// Stands in for io.realm.Realm (Realm Java), which needs Android-native code that no desktop JVM
// loads: a small in-memory object store with the calls the app makes.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store per process, shared by all threads. The stored ("managed") objects are the instances
 * themselves, so setters called on an object read from the store change the stored data.
 * Storing an object whose class has a @PrimaryKey field copies its fields onto the stored object
 * with the same key, if there is one; otherwise the object itself is added. Linked models and
 * RealmList elements are stored the same way and replaced by the stored instances; links set on
 * stored objects are resolved so at commit. Fields are read and written by reflection.
 */
public final class Realm {

    private static final Realm INSTANCE = new Realm();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    /** Per model class: primary-key value (or the object itself, without a key) to stored object. */
    private final Map<Class<?>, Map<Object, Object>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** The tables as they were when the write transaction began, for cancelTransaction. */
    private Map<Class<?>, Map<Object, Object>> before;

    private Realm() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance().");
        }
        return INSTANCE;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Blocks while another thread is in a write transaction.
     */
    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            before = new HashMap<>();
            tables.forEach((clazz, table) -> before.put(clazz, new LinkedHashMap<>(table)));
        }
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Drops the objects the transaction stored and brings back the tables it deleted; values
     * set through the setters of stored objects stay as they are.
     */
    public synchronized void cancelTransaction() {
        checkInTransaction();
        tables.clear();
        tables.putAll(before);
        writeLock.unlock();
    }

    /** The one store lives as long as the process, so closing an instance releases nothing. */
    public void close() {
    }

    public synchronized void commitTransaction() {
        checkInTransaction();
        Map<Object, Object> stored = new IdentityHashMap<>();
        for (Map<Object, Object> table : new ArrayList<>(tables.values())) {
            for (Object object : new ArrayList<>(table.values())) {
                store(object, stored);
            }
        }
        writeLock.unlock();
    }

    public synchronized <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store(object, new IdentityHashMap<>());
    }

    public synchronized <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        Map<Object, Object> stored = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(store(object, stored));
        }
        return result;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyToRealmOrUpdate(objects);
    }

    public synchronized void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        tables.remove(clazz);
    }

    /** The stored objects of one class, in the order they were first stored. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((Collection<E>) tables.getOrDefault(clazz, Collections.emptyMap()).values());
    }

    /** The value at a field name or dotted link path; null when a link on the way is null. */
    static Object value(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = read(field(object.getClass(), name), object);
        }
        return object;
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify a Realm outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E store(E object, Map<Object, Object> stored) {
        Object done = stored.get(object);
        if (done != null) {
            return (E) done;
        }
        Field key = primaryKey(object.getClass());
        Map<Object, Object> table = tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
        Object target = table.putIfAbsent(key == null ? object : read(key, object), object);
        if (target == null) {
            target = object;
        }
        stored.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = store(value, stored);
            } else if (field.getType() == RealmList.class) {
                RealmList<Object> list = value == null ? new RealmList<>() : (RealmList<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmModel) {
                        list.set(i, store(list.get(i), stored));
                    }
                }
                value = list;
            }
            write(field, target, value);
        }
        return (E) target;
    }

    private static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field '" + name + "' in class " + clazz.getName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
