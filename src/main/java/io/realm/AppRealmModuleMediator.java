/*
 * Routes Realm's generic per-class operations to the generated proxy for each of six model
 * classes: Imagen, Habitacion, Oferta, Destino, VinculoHotel and Marca. Most methods pick the
 * model class, either from a Class argument or from the object passed in. They walk an if/else
 * chain of equals checks in a fixed order and call the matching static method on that class's
 * proxy; anything outside the six ends in the exception from getMissingProxyClassException. The
 * MODEL_CLASSES set, the schema map and every chain list the same six classes, so a model added to
 * one has to be added to all of them.
 */
package io.realm;

import android.util.JsonReader;

import com.melsalix.cubanacan.storage.model.Destino;
import com.melsalix.cubanacan.storage.model.Habitacion;
import com.melsalix.cubanacan.storage.model.Imagen;
import com.melsalix.cubanacan.storage.model.Marca;
import com.melsalix.cubanacan.storage.model.Oferta;
import com.melsalix.cubanacan.storage.model.VinculoHotel;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class AppRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the six model classes, built once in the static block below with an initial
     * capacity matching the six entries. Wrapping it with Collections.unmodifiableSet lets
     * getModelClasses hand out the shared instance without callers being able to add or remove
     * classes.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(6);
        modelClasses.add(Imagen.class);
        modelClasses.add(Habitacion.class);
        modelClasses.add(Oferta.class);
        modelClasses.add(Destino.class);
        modelClasses.add(VinculoHotel.class);
        modelClasses.add(Marca.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call, with one entry per model class. Each value comes from that
     * proxy's static getExpectedObjectSchemaInfo(), and the six keys are the same classes as
     * MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(6);
        infoMap.put(Imagen.class, ImagenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Habitacion.class, HabitacionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Oferta.class, OfertaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Destino.class, DestinoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VinculoHotel.class, VinculoHotelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Marca.class, MarcaRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns column metadata for one model class by passing the given schema info to its proxy's
     * createColumnInfo. Each class matches at most one branch, so the chain order only changes how
     * many equals checks run.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The Class argument goes to checkClass before any branch is tested, as in every method
        // here that receives a Class rather than an object.
        checkClass(clazz);

        if (clazz.equals(Imagen.class)) {
            return ImagenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Habitacion.class)) {
            return HabitacionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Oferta.class)) {
            return OfertaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Destino.class)) {
            return DestinoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VinculoHotel.class)) {
            return VinculoHotelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Marca.class)) {
            return MarcaRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class other than the six, for example a RealmModel type from another
            // module. The exception object is built by the base class and thrown here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Delegates to the static getFieldNames() of the matched proxy.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Imagen.class)) {
            return ImagenRealmProxy.getFieldNames();
        } else if (clazz.equals(Habitacion.class)) {
            return HabitacionRealmProxy.getFieldNames();
        } else if (clazz.equals(Oferta.class)) {
            return OfertaRealmProxy.getFieldNames();
        } else if (clazz.equals(Destino.class)) {
            return DestinoRealmProxy.getFieldNames();
        } else if (clazz.equals(VinculoHotel.class)) {
            return VinculoHotelRealmProxy.getFieldNames();
        } else if (clazz.equals(Marca.class)) {
            return MarcaRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns whatever name string the matched proxy reports through getSimpleClassName().
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Imagen.class)) {
            return ImagenRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Habitacion.class)) {
            return HabitacionRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Oferta.class)) {
            return OfertaRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Destino.class)) {
            return DestinoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(VinculoHotel.class)) {
            return VinculoHotelRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Marca.class)) {
            return MarcaRealmProxy.getSimpleClassName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a new proxy object for the requested model class, tied to the given row and column
     * info.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The realm, row, column info, default-value flag and excluded field names are staged in
        // the object context before any proxy is constructed, because the proxy constructors
        // themselves receive no arguments.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of another type
            // fails with ClassCastException before checkClass runs, and the finally block still
            // runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(Imagen.class)) {
                // clazz.cast checks the new proxy against the requested class at runtime, so the
                // generic return type holds without an unchecked cast.
                return clazz.cast(new ImagenRealmProxy());
            } else if (clazz.equals(Habitacion.class)) {
                return clazz.cast(new HabitacionRealmProxy());
            } else if (clazz.equals(Oferta.class)) {
                return clazz.cast(new OfertaRealmProxy());
            } else if (clazz.equals(Destino.class)) {
                return clazz.cast(new DestinoRealmProxy());
            } else if (clazz.equals(VinculoHotel.class)) {
                return clazz.cast(new VinculoHotelRealmProxy());
            } else if (clazz.equals(Marca.class)) {
                return clazz.cast(new MarcaRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally empties the context after every call, whether a proxy was
            // returned or checkClass or the missing-class branch threw. This keeps staged values
            // from carrying over to a later call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set from the static block, not a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Delegates to the matched proxy's copyOrUpdate, passing the update flag and the caller's
     * cache through unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The class comes from the object, not from an argument, and checkClass is not called. A
        // proxy instance is castable to its model class, as newInstance shows, so its superclass
        // is used: a HabitacionRealmProxy instance resolves to Habitacion. A plain object such as
        // new Habitacion() already has the model class.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(Imagen.class)) {
            // The cast to E is unchecked because clazz is a raw Class; clazz.cast adds a runtime
            // check against the resolved model class.
            return (E) clazz.cast(ImagenRealmProxy.copyOrUpdate(realm, (Imagen) obj, update, cache));
        } else if (clazz.equals(Habitacion.class)) {
            return (E) clazz.cast(HabitacionRealmProxy.copyOrUpdate(realm, (Habitacion) obj, update, cache));
        } else if (clazz.equals(Oferta.class)) {
            return (E) clazz.cast(OfertaRealmProxy.copyOrUpdate(realm, (Oferta) obj, update, cache));
        } else if (clazz.equals(Destino.class)) {
            return (E) clazz.cast(DestinoRealmProxy.copyOrUpdate(realm, (Destino) obj, update, cache));
        } else if (clazz.equals(VinculoHotel.class)) {
            return (E) clazz.cast(VinculoHotelRealmProxy.copyOrUpdate(realm, (VinculoHotel) obj, update, cache));
        } else if (clazz.equals(Marca.class)) {
            return (E) clazz.cast(MarcaRealmProxy.copyOrUpdate(realm, (Marca) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the matched proxy, handing on the caller's cache unchanged.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Uses the same proxy-or-model class resolution as copyOrUpdate.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(Imagen.class)) {
            ImagenRealmProxy.insert(realm, (Imagen) object, cache);
        } else if (clazz.equals(Habitacion.class)) {
            HabitacionRealmProxy.insert(realm, (Habitacion) object, cache);
        } else if (clazz.equals(Oferta.class)) {
            OfertaRealmProxy.insert(realm, (Oferta) object, cache);
        } else if (clazz.equals(Destino.class)) {
            DestinoRealmProxy.insert(realm, (Destino) object, cache);
        } else if (clazz.equals(VinculoHotel.class)) {
            VinculoHotelRealmProxy.insert(realm, (VinculoHotel) object, cache);
        } else if (clazz.equals(Marca.class)) {
            MarcaRealmProxy.insert(realm, (Marca) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert that dispatches once, on the first element's class, instead of once per element.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A single cache, sized to the collection, is shared by the first single-object insert and
        // the iterator insert that follows it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            // The first element's class is used for all remaining elements.
            object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(Imagen.class)) {
                ImagenRealmProxy.insert(realm, (Imagen) object, cache);
            } else if (clazz.equals(Habitacion.class)) {
                HabitacionRealmProxy.insert(realm, (Habitacion) object, cache);
            } else if (clazz.equals(Oferta.class)) {
                OfertaRealmProxy.insert(realm, (Oferta) object, cache);
            } else if (clazz.equals(Destino.class)) {
                DestinoRealmProxy.insert(realm, (Destino) object, cache);
            } else if (clazz.equals(VinculoHotel.class)) {
                VinculoHotelRealmProxy.insert(realm, (VinculoHotel) object, cache);
            } else if (clazz.equals(Marca.class)) {
                MarcaRealmProxy.insert(realm, (Marca) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already yielded the first element, so the proxy's iterator overload
            // starts at the second. For three Marca objects, the first goes through
            // MarcaRealmProxy.insert(realm, object, cache) and the other two through
            // MarcaRealmProxy.insert(realm, iterator, cache). A one-element collection stops after
            // the first call.
            if (iterator.hasNext()) {
                if (clazz.equals(Imagen.class)) {
                    ImagenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Habitacion.class)) {
                    HabitacionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Oferta.class)) {
                    OfertaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Destino.class)) {
                    DestinoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VinculoHotel.class)) {
                    VinculoHotelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Marca.class)) {
                    MarcaRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object counterpart of insert that delegates to the proxy's insertOrUpdate with the
     * caller's cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(Imagen.class)) {
            ImagenRealmProxy.insertOrUpdate(realm, (Imagen) obj, cache);
        } else if (clazz.equals(Habitacion.class)) {
            HabitacionRealmProxy.insertOrUpdate(realm, (Habitacion) obj, cache);
        } else if (clazz.equals(Oferta.class)) {
            OfertaRealmProxy.insertOrUpdate(realm, (Oferta) obj, cache);
        } else if (clazz.equals(Destino.class)) {
            DestinoRealmProxy.insertOrUpdate(realm, (Destino) obj, cache);
        } else if (clazz.equals(VinculoHotel.class)) {
            VinculoHotelRealmProxy.insertOrUpdate(realm, (VinculoHotel) obj, cache);
        } else if (clazz.equals(Marca.class)) {
            MarcaRealmProxy.insertOrUpdate(realm, (Marca) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Uses the same first-element dispatch and shared cache as the bulk insert above, calling
     * insertOrUpdate on both paths.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing here as well.
        if (iterator.hasNext()) {
            // The first element's class is used for all remaining elements.
            object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(Imagen.class)) {
                ImagenRealmProxy.insertOrUpdate(realm, (Imagen) object, cache);
            } else if (clazz.equals(Habitacion.class)) {
                HabitacionRealmProxy.insertOrUpdate(realm, (Habitacion) object, cache);
            } else if (clazz.equals(Oferta.class)) {
                OfertaRealmProxy.insertOrUpdate(realm, (Oferta) object, cache);
            } else if (clazz.equals(Destino.class)) {
                DestinoRealmProxy.insertOrUpdate(realm, (Destino) object, cache);
            } else if (clazz.equals(VinculoHotel.class)) {
                VinculoHotelRealmProxy.insertOrUpdate(realm, (VinculoHotel) object, cache);
            } else if (clazz.equals(Marca.class)) {
                MarcaRealmProxy.insertOrUpdate(realm, (Marca) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Again the iterator now points past the first element, so only the remaining elements
            // reach the proxy's iterator overload.
            if (iterator.hasNext()) {
                if (clazz.equals(Imagen.class)) {
                    ImagenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Habitacion.class)) {
                    HabitacionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Oferta.class)) {
                    OfertaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Destino.class)) {
                    DestinoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VinculoHotel.class)) {
                    VinculoHotelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Marca.class)) {
                    MarcaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object from a JSONObject through the matched proxy, passing the update
     * flag through. A JSONException from the proxy propagates to the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        if (clazz.equals(Imagen.class)) {
            return clazz.cast(ImagenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Habitacion.class)) {
            return clazz.cast(HabitacionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Oferta.class)) {
            return clazz.cast(OfertaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Destino.class)) {
            return clazz.cast(DestinoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VinculoHotel.class)) {
            return clazz.cast(VinculoHotelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Marca.class)) {
            return clazz.cast(MarcaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from an Android JsonReader stream through the matched proxy. This path has
     * no update flag, and any IOException propagates.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);

        if (clazz.equals(Imagen.class)) {
            return clazz.cast(ImagenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Habitacion.class)) {
            return clazz.cast(HabitacionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Oferta.class)) {
            return clazz.cast(OfertaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Destino.class)) {
            return clazz.cast(DestinoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VinculoHotel.class)) {
            return clazz.cast(VinculoHotelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Marca.class)) {
            return clazz.cast(MarcaRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of realmObject through its proxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Each proxy call starts at current depth 0 and receives the caller's maxDepth and cache
        // map unchanged.
        if (clazz.equals(Imagen.class)) {
            return clazz.cast(ImagenRealmProxy.createDetachedCopy((Imagen) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Habitacion.class)) {
            return clazz.cast(HabitacionRealmProxy.createDetachedCopy((Habitacion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Oferta.class)) {
            return clazz.cast(OfertaRealmProxy.createDetachedCopy((Oferta) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Destino.class)) {
            return clazz.cast(DestinoRealmProxy.createDetachedCopy((Destino) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VinculoHotel.class)) {
            return clazz.cast(VinculoHotelRealmProxy.createDetachedCopy((VinculoHotel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Marca.class)) {
            return clazz.cast(MarcaRealmProxy.createDetachedCopy((Marca) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true unconditionally; nothing in this mediator changes the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
