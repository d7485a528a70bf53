/*
 * Lists Marca rows by ascending id and upserts incoming ones in a single transaction. For an id
 * already stored, only name and code are copied onto the stored row, leaving its other fields as
 * they were; an unknown id is inserted whole. Rows absent from the incoming list are kept.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.MarcasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Marca;
import com.melsalix.cubanacan.storage.realm.table.RealmTable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class MarcasRepositoryStorageImpl
        extends ParentRepository
        implements MarcasRepositoryStorage {

    public MarcasRepositoryStorageImpl(Context context){
        super(context);
    }

    @Override
    public RealmResults<Marca> loadMarcas() {
        return Realm.getDefaultInstance().where(Marca.class).findAll().sort(RealmTable.ID);
    }

    @Override
    public void storeMarcas(List<Marca> marcas) {
        if (marcas != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                for (Marca marca : marcas) {
                    // Looked up inside the transaction, so a repeated id updates the row that the
                    // earlier entry inserted.
                    Marca dest = realm.where(Marca.class).equalTo(RealmTable.ID, marca.getId()).findFirst();
                    if (dest != null) {
                        dest.setName(marca.getName());
                        dest.setCode(marca.getCode());
                        realm.copyToRealmOrUpdate(dest);
                    } else {

                        realm.insertOrUpdate(marca);
                    }
                }
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }
}
