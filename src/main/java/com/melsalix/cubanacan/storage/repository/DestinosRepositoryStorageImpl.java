/*
 * Reads Destino rows from the default Realm, listed by ascending id, and merges incoming
 * destinations into them. For each incoming destination both writers gather every Hotel whose
 * location key equals its id and attach them as its hotels. An existing row then takes the new
 * name, code and images, and the description only when the new one is non-empty, while an unknown
 * id is inserted as given. saveOrUpdate commits one destination per transaction; storeDestinos
 * commits the whole list in one, so a failure part way rolls all of it back through release.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Destino;
import com.melsalix.cubanacan.storage.model.Hotel;
import com.melsalix.cubanacan.storage.realm.table.RealmTable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

public class DestinosRepositoryStorageImpl
        extends ParentRepository
        implements DestinosRepositoryStorage {

    public DestinosRepositoryStorageImpl(Context context) {
        super(context);
    }

    @Override
    public RealmResults<Destino> loadDestinos() {
        return Realm.getDefaultInstance().where(Destino.class).findAll().sort(RealmTable.ID);
    }

    @Override
    public Destino loadDestino(int id) {
        // Null when no destination has this id.
        return Realm.getDefaultInstance().where(Destino.class).equalTo(RealmTable.ID, id).findFirst();
    }

    @Override
    public void saveOrUpdate(Destino destino) {
        if (destino != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                Destino dest = realm.where(Destino.class).equalTo(RealmTable.ID, destino.getId()).findFirst();
                realm.beginTransaction();
                // Follows each hotel's location link to its key, so a hotel joins this destination
                // only when that key equals the destination id.
                RealmResults<Hotel> hots = realm.where(Hotel.class).equalTo("location.key", destino.getId()).findAll();
                RealmList<Hotel> temp = new RealmList<>();
                for (Hotel h : hots) {
                    temp.add(h);
                }
                if (dest != null) {
                    dest.setName(destino.getName());
                    dest.setCode(destino.getCode());
                    // A null or empty incoming description keeps the stored text instead of
                    // blanking it.
                    if (destino.getDescription() != null && !destino.getDescription().isEmpty()) {
                        dest.setDescription(destino.getDescription());
                    }
                    // Clearing before addAll replaces the image list rather than appending to it.
                    dest.getImagens().clear();
                    dest.getImagens().addAll(destino.getImagens());
                    dest.setHotels(temp);
                    realm.copyToRealmOrUpdate(dest);
                } else {
                    destino.setHotels(temp);
                    realm.insertOrUpdate(destino);
                }
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }

    @Override
    public void storeDestinos(List<Destino> destinos) {
        if (destinos != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                for (Destino destino : destinos) {
                    // Queried inside the open transaction, so if the list repeats an id the second
                    // entry finds the row inserted by the first and takes the update branch.
                    Destino dest = realm.where(Destino.class).equalTo(RealmTable.ID, destino.getId()).findFirst();
                    RealmResults<Hotel> hots = realm.where(Hotel.class).equalTo("location.key", destino.getId()).findAll();
                    RealmList<Hotel> temp = new RealmList<>();
                    for (Hotel h : hots) {
                        temp.add(h);
                    }
                    // Set on the incoming object in both branches, but only the insert branch
                    // stores that object.
                    destino.setHotels(temp);
                    if (dest != null) {
                        dest.setName(destino.getName());
                        dest.setCode(destino.getCode());
                        if (destino.getDescription() != null && !destino.getDescription().isEmpty()) {
                            dest.setDescription(destino.getDescription());
                        }
                        dest.getImagens().clear();
                        dest.getImagens().addAll(destino.getImagens());
                        dest.setHotels(temp);
                        realm.copyToRealmOrUpdate(dest);
                    } else {

                        realm.insertOrUpdate(destino);
                    }
                }
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }
}
