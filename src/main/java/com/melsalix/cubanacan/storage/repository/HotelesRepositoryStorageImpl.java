/*
 * Persists Hotel rows in the default Realm and keeps the hotel lists of Destino, Marca and Tema in
 * step with incoming hotel lists. Before an incoming hotel is written, persistAttributes fills its
 * empty fields from the stored row with the same id, so a sparse payload does not wipe saved
 * values. The three storeHotelesFromId methods reconcile a parent's list in two passes: replace or
 * drop existing entries by id, then append incoming hotels not yet present. storeHoteles instead
 * upserts a flat list and slots each hotel into the Destino named by its location key. Reads
 * filter to active hotels only where they query Hotel directly; the parent-list loaders return the
 * lists unfiltered.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Destino;
import com.melsalix.cubanacan.storage.model.Hotel;
import com.melsalix.cubanacan.storage.model.Marca;
import com.melsalix.cubanacan.storage.model.Tema;
import com.melsalix.cubanacan.storage.realm.table.RealmTable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

public class HotelesRepositoryStorageImpl
        extends ParentRepository
        implements HotelesRepositoryStorage {

    public HotelesRepositoryStorageImpl(Context context) {
        super(context);
    }

    @Override
    public Hotel loadHotel(int id) {
        // Null when the id is unknown or the row's active flag is not true.
        return Realm.getDefaultInstance()
                .where(Hotel.class)
                .equalTo(RealmTable.ID, id)
                .equalTo("active", true)
                .findFirst();
    }

    @Override
    public void saveOrUpdate(Hotel hotel) {
        if (hotel != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // Null when the hotel is new; persistAttributes then does nothing and the incoming
                // object is inserted as is.
                Hotel dest = realm.where(Hotel.class).equalTo(RealmTable.ID, hotel.getId()).findFirst();
                persistAttributes(dest, hotel);
                // Writes the incoming object, now carrying the stored values for its empty fields,
                // under the same id.
                realm.insertOrUpdate(hotel);
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }

    @Override
    public void update(com.melsalix.cubanacan.domain.model.Hotel hotel) {
        if (hotel != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                Hotel dest = realm.where(Hotel.class).equalTo(RealmTable.ID, hotel.getId()).findFirst();
                if (dest != null) {
                    realm.beginTransaction();
                    // Only favorito changes; the domain hotel's other fields are not read, and an
                    // id with no stored row writes nothing.
                    dest.setFavorito(hotel.getFavorito());
                    realm.copyToRealmOrUpdate(dest);
                    realm.commitTransaction();
                }
            } finally {
                release(realm);
            }
        }
    }

    @Override
    public RealmResults<Hotel> loadHoteles() {
        // Active hotels only, ascending by id.
        return Realm.getDefaultInstance().where(Hotel.class).equalTo("active", true).findAll().sort(RealmTable.ID);
    }

    @Override
    public RealmList<Hotel> loadHotelesFromIdDestino(int id) {
        // Returns the destination's own hotel list with no active filter, or a new unmanaged empty
        // list when the id is unknown.
        Destino destino = Realm.getDefaultInstance().where(Destino.class).equalTo(RealmTable.ID, id).findFirst();
        if (destino != null) {
            return destino.getHotels();
        }
        return new RealmList<>();

    }

    @Override
    public void storeHotelesFromIdDestino(int id, List<Hotel> hotels) {
        // A null list changes nothing, while an empty list empties the destination's hotel list
        // through the first pass.
        if (hotels == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            Destino destino = realm.where(Destino.class).equalTo(RealmTable.ID, id).findFirst();
            // An unknown destination id writes nothing and opens no transaction.
            if (destino != null) {
                realm.beginTransaction();
                for (int i = 0; i < destino.getHotels().size(); i++) {
                    Hotel hotelRealm = destino.getHotels().get(i);
                    // Matched by id against the incoming list; a hotel absent from it is removed
                    // from the destination's list below.
                    Hotel hotelApi = findHotelById(hotelRealm.getId(), hotels);
                    if (hotelApi != null) {
                        // Actualizar el hotel
                        persistAttributes(hotelRealm, hotelApi);
                        realm.insertOrUpdate(hotelApi);
                        destino.getHotels().set(i, hotelApi);
                    } else {
                        // El hotel ya no esta en la lista recibida, se quita
                        destino.getHotels().remove(i);
                        // Stepping back makes the loop re-check index i, which now holds the next
                        // element; for [A, B, C] with B missing, C moves to index 1 and is still
                        // checked.
                        i--;
                    }
                }
                //verificar si se adicionan hoteles nuevos
                for (int i = 0; i < hotels.size(); i++) {
                    Hotel hotelApi = hotels.get(i);
                    Hotel search = findHotelById(hotelApi.getId(), destino.getHotels());
                    if (search == null) {
                        //  No existe ese hotel en la BD local
                        realm.insertOrUpdate(hotelApi);
                        destino.getHotels().add(hotelApi);

                    }
                }
                realm.copyToRealmOrUpdate(destino);
                realm.commitTransaction();
            }
        } finally {
            release(realm);
        }
    }

    /**
     * Busca un hotel en una lista por el id
     *
     * @param id     id del hotel a buscar
     * @param list   lista donde buscar
     * @return el hotel si lo encuentra, si no devuelve null
     */
    private Hotel findHotelById(int id, List<Hotel> list) {
        // Linear scan returning the first entry whose id equals the given one; an entry with a
        // null id throws NullPointerException when unboxed.
        for (Hotel hotel : list) {
            if (hotel.getId().intValue() == id) {
                return hotel;
            }
        }
        return null;
    }

    @Override
    public RealmList<Hotel> loadHotelesFromIdMarca(int id) {
        // Same contract as loadHotelesFromIdDestino, keyed by Marca id.
        Marca marca = Realm.getDefaultInstance().where(Marca.class).equalTo(RealmTable.ID, id).findFirst();
        if (marca != null) {
            return marca.getHotels();
        }
        return new RealmList<>();
    }

    @Override
    public RealmList<Hotel> loadHotelesFromIdTema(int id) {
        // Same contract as loadHotelesFromIdDestino, keyed by Tema id.
        Tema tema = Realm.getDefaultInstance().where(Tema.class).equalTo(RealmTable.ID, id).findFirst();
        if (tema != null) {
            return tema.getHotels();
        }
        return new RealmList<>();
    }

    @Override
    public void storeHoteles(List<Hotel> hoteles) {
        if (hoteles != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                for (Hotel hotel : hoteles) {
                    // Null for a new hotel, in which case persistAttributes leaves the incoming
                    // object untouched.
                    Hotel dest = realm.where(Hotel.class).equalTo(RealmTable.ID, hotel.getId()).findFirst();
                    persistAttributes(dest, hotel);
                    // A hotel with no location or no location key, or whose key matches no
                    // destination, is still stored below but linked to no destination.
                    if (hotel.getLocation() != null && hotel.getLocation().getKey() != null) {
                        Destino destino = realm.where(Destino.class).equalTo(RealmTable.ID, hotel.getLocation().getKey()).findFirst();
                        if (destino != null) {
                            //Buscar si existe el hotel en el destino y sustituirlo o adicionarlo
                            boolean find=false;
                            for (int idHotel = 0; idHotel < destino.getHotels().size(); idHotel++) {
                                Hotel hotelDestino = destino.getHotels().get(idHotel);
                                // Compares boxed ids with equals and treats two null ids as a
                                // match; == on Integer would compare references.
                                if (hotelDestino.getId() == null ? hotel.getId() == null : hotelDestino.getId().equals(hotel.getId())) {
                                    //el hotel esta incluido en el destino
                                    destino.getHotels().set(idHotel, hotel);
                                    find=true;
                                    break;
                                }
                            }
                            // Appended only when no entry in the destination's list had this id.
                            if(!find){
                                //el hotel no esta guardado en el destino se adiciona
                                destino.getHotels().add(hotel);
                            }
                        }
                    }
                }
                // Writes every incoming hotel, including ones linked to no destination, in the
                // same transaction as the list changes.
                realm.copyToRealmOrUpdate(hoteles);
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }

    @Override
    public void storeHotelesFromIdMarca(int id, List<Hotel> hotels) {
        if (hotels == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            Marca marca = realm.where(Marca.class).equalTo(RealmTable.ID, id).findFirst();
            if (marca != null) {
                realm.beginTransaction();
                // Same two passes as storeHotelesFromIdDestino, applied to the Marca's hotel list.
                for (int i = 0; i < marca.getHotels().size(); i++) {
                    Hotel hotelRealm = marca.getHotels().get(i);
                    Hotel hotelApi = findHotelById(hotelRealm.getId(), hotels);
                    if (hotelApi != null) {
                        // Actualizar el hotel
                        persistAttributes(hotelRealm, hotelApi);
                        realm.insertOrUpdate(hotelApi);
                        marca.getHotels().set(i, hotelApi);
                    } else {
                        // El hotel ya no esta en la lista recibida, se quita
                        marca.getHotels().remove(i);
                        i--;
                    }
                }
                //verificar si se adicionan hoteles nuevos
                for (int i = 0; i < hotels.size(); i++) {
                    Hotel hotelApi = hotels.get(i);
                    Hotel search = findHotelById(hotelApi.getId(), marca.getHotels());
                    if (search == null) {
                        //  No existe ese hotel en la BD local
                        realm.insertOrUpdate(hotelApi);
                        marca.getHotels().add(hotelApi);

                    }
                }
                realm.copyToRealmOrUpdate(marca);
                realm.commitTransaction();
            }
        } finally {
            release(realm);
        }
    }

    @Override
    public void storeHotelesFromIdTema(int id, List<Hotel> hotels) {
        if (hotels == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            Tema tema = realm.where(Tema.class).equalTo(RealmTable.ID, id).findFirst();
            if (tema != null) {
                realm.beginTransaction();
                // Same two passes as the other parent lists, applied to the Tema's hotel list; the
                // edits to this managed list are saved by the commit below.
                for (int i = 0; i < tema.getHotels().size(); i++) {
                    Hotel hotelRealm = tema.getHotels().get(i);
                    Hotel hotelApi = findHotelById(hotelRealm.getId(), hotels);
                    if (hotelApi != null) {
                        // Actualizar el hotel
                        persistAttributes(hotelRealm, hotelApi);
                        realm.insertOrUpdate(hotelApi);
                        tema.getHotels().set(i, hotelApi);
                    } else {
                        // El hotel ya no esta en la lista recibida, se quita
                        tema.getHotels().remove(i);
                        i--;
                    }
                }
                //verificar si se adicionan hoteles nuevos
                for (int i = 0; i < hotels.size(); i++) {
                    Hotel hotelApi = hotels.get(i);
                    Hotel search = findHotelById(hotelApi.getId(), tema.getHotels());
                    if (search == null) {
                        //  No existe ese hotel en la BD local
                        realm.insertOrUpdate(hotelApi);
                        tema.getHotels().add(hotelApi);

                    }
                }
                realm.commitTransaction();
            }
        } finally {
            release(realm);
        }
    }

    /**
     * Completa los datos vacios de hotelApi con los del hotel guardado en la BD.
     * @param hotelRealmResults hotel guardado en la BD
     * @param hotelApi actual, el que se esta procesando o guardando
     */
    private void persistAttributes(Hotel hotelRealmResults, Hotel hotelApi) {
        // Does nothing when either hotel is null, so callers can pass the result of a lookup that
        // found no row.
        if (hotelRealmResults != null && hotelApi != null) {
            if (hotelRealmResults.getId() != null) {
                // The stored id, when set, always replaces the incoming one.
                hotelApi.setId(hotelRealmResults.getId());
            }
            // Collections come from the stored hotel when the incoming one is null or empty, even
            // if the stored list is empty as well.
            if (hotelRealmResults.getRoomTypes() != null && (hotelApi.getRoomTypes() == null || hotelApi.getRoomTypes().isEmpty())) {
                hotelApi.setRoomTypes(hotelRealmResults.getRoomTypes());
            }
            if (hotelRealmResults.getAmenities() != null && (hotelApi.getAmenities() == null || hotelApi.getAmenities().isEmpty())) {
                hotelApi.setAmenities(hotelRealmResults.getAmenities());
            }
            // Stored images also win when the stored list is longer; 5 stored against 3 incoming
            // keeps the 5, while 3 stored against 5 incoming keeps the incoming 5.
            if ((hotelRealmResults.getImages() != null && (hotelApi.getImages() == null || hotelApi.getImages().isEmpty())) || (hotelRealmResults.getImages() != null && hotelApi.getImages() != null && hotelRealmResults.getImages().size() > hotelApi.getImages().size())) {
                hotelApi.setImages(hotelRealmResults.getImages());
            }
            // Text fields from here on take the stored value only when it is non-empty and the
            // incoming one is null or empty.
            if (hotelRealmResults.getCategory() != null && !hotelRealmResults.getCategory().isEmpty() && (hotelApi.getCategory() == null || hotelApi.getCategory().isEmpty())) {
                hotelApi.setCategory(hotelRealmResults.getCategory());
            }
            // Location is taken from the stored hotel only when the incoming one is null, not when
            // it merely lacks a key.
            if (hotelRealmResults.getLocation() != null && hotelApi.getLocation() == null) {
                hotelApi.setLocation(hotelRealmResults.getLocation());
            }
            if (hotelRealmResults.getName() != null && !hotelRealmResults.getName().isEmpty() && (hotelApi.getName() == null || hotelApi.getName().isEmpty())) {
                hotelApi.setName(hotelRealmResults.getName());
            }
            if (hotelRealmResults.getPhone() != null && !hotelRealmResults.getPhone().isEmpty() && (hotelApi.getPhone() == null || hotelApi.getPhone().isEmpty())) {
                hotelApi.setPhone(hotelRealmResults.getPhone());
            }
            if (hotelRealmResults.getFax() != null && !hotelRealmResults.getFax().isEmpty() && (hotelApi.getFax() == null || hotelApi.getFax().isEmpty())) {
                hotelApi.setFax(hotelRealmResults.getFax());
            }
            if (hotelRealmResults.getCheckInTime() != null && !hotelRealmResults.getCheckInTime().isEmpty() && (hotelApi.getCheckInTime() == null || hotelApi.getCheckInTime().isEmpty())) {
                hotelApi.setCheckInTime(hotelRealmResults.getCheckInTime());
            }
            if (hotelRealmResults.getCheckOutTime() != null && !hotelRealmResults.getCheckOutTime().isEmpty() && (hotelApi.getCheckOutTime() == null || hotelApi.getCheckOutTime().isEmpty())) {
                hotelApi.setCheckOutTime(hotelRealmResults.getCheckOutTime());
            }
            if (hotelRealmResults.getAddress() != null && !hotelRealmResults.getAddress().isEmpty() && (hotelApi.getAddress() == null || hotelApi.getAddress().isEmpty())) {
                hotelApi.setAddress(hotelRealmResults.getAddress());
            }
            if (hotelRealmResults.getCode() != null && !hotelRealmResults.getCode().isEmpty() && (hotelApi.getCode() == null || hotelApi.getCode().isEmpty())) {
                hotelApi.setCode(hotelRealmResults.getCode());
            }
            if (hotelRealmResults.getBrand() != null && !hotelRealmResults.getBrand().isEmpty() && (hotelApi.getBrand() == null || hotelApi.getBrand().isEmpty())) {
                hotelApi.setBrand(hotelRealmResults.getBrand());
            }
            if (hotelRealmResults.getDescription() != null && !hotelRealmResults.getDescription().isEmpty() && (hotelApi.getDescription() == null || hotelApi.getDescription().isEmpty())) {
                hotelApi.setDescription(hotelRealmResults.getDescription());
            }
            if (hotelRealmResults.getServices() != null && !hotelRealmResults.getServices().isEmpty() && (hotelApi.getServices() == null || hotelApi.getServices().isEmpty())) {
                hotelApi.setServices(hotelRealmResults.getServices());
            }
            // Values from here on are filled only when the incoming one is null, so any non-null
            // incoming value, even false or zero, is kept.
            if (hotelRealmResults.getRoomQuantity() != null && hotelApi.getRoomQuantity() == null) {
                hotelApi.setRoomQuantity(hotelRealmResults.getRoomQuantity());
            }
            if (hotelRealmResults.getPriority() != null && hotelApi.getPriority() == null) {
                hotelApi.setPriority(hotelRealmResults.getPriority());
            }
            if (hotelRealmResults.getActive() != null && hotelApi.getActive() == null) {
                hotelApi.setActive(hotelRealmResults.getActive());
            }
            if (hotelRealmResults.getAllInclusive() != null && hotelApi.getAllInclusive() == null) {
                hotelApi.setAllInclusive(hotelRealmResults.getAllInclusive());
            }
            if (hotelRealmResults.getLatitude() != null && hotelApi.getLatitude() == null) {
                hotelApi.setLatitude(hotelRealmResults.getLatitude());
            }
            if (hotelRealmResults.getLongitude() != null && hotelApi.getLongitude() == null) {
                hotelApi.setLongitude(hotelRealmResults.getLongitude());
            }
            if (hotelRealmResults.getFromPrice() != null && hotelApi.getFromPrice() == null) {
                hotelApi.setFromPrice(hotelRealmResults.getFromPrice());
            }
            // A favorito set locally through update survives a payload that carries no favorito
            // value.
            if (hotelRealmResults.getFavorito() != null && hotelApi.getFavorito() == null) {
                hotelApi.setFavorito(hotelRealmResults.getFavorito());
            }
            if (hotelRealmResults.getCurrency() != null && !hotelRealmResults.getCurrency().isEmpty() && (hotelApi.getCurrency() == null || hotelApi.getCurrency().isEmpty())) {
                hotelApi.setCurrency(hotelRealmResults.getCurrency());
            }
        }
    }
}
