/*
 * Reads Country rows, all by ascending id or one by id, and upserts incoming lists in one
 * transaction without deleting anything, so countries missing from a new list stay stored.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.PaisesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Country;
import com.melsalix.cubanacan.storage.realm.table.RealmTable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class PaisesRepositoryStorageImpl
        extends ParentRepository
        implements PaisesRepositoryStorage {

    public PaisesRepositoryStorageImpl(Context context) {
        super(context);
    }

    @Override
    public RealmResults<Country> loadPaises() {
        return Realm.getDefaultInstance().where(Country.class).findAll().sort(RealmTable.ID);
    }

    @Override
    public Country loadPais(int id) {
        // Null when no country has this id.
        return Realm.getDefaultInstance().where(Country.class).equalTo(RealmTable.ID, id).findFirst();
    }

    @Override
    public void storePaises(List<Country> paises) {
        if (paises != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // Incoming rows overwrite stored rows with the same id, and the others are added.
                realm.insertOrUpdate(paises);
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }
}
