/*
 * Reads Oferta rows by ascending id and replaces the whole table with each stored list, in one
 * transaction.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Oferta;
import com.melsalix.cubanacan.storage.realm.table.RealmTable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class OfertasEspecialesRepositoryStorageImpl
        extends ParentRepository
        implements OfertasEspecialesRepositoryStorage {
    public OfertasEspecialesRepositoryStorageImpl(Context context) {
        super(context);
    }

    @Override
    public RealmResults<Oferta> loadOfertas() {
        // Initialises Realm with the context from the constructor before the default instance is
        // fetched.
        Realm.init(mContext);
        return Realm.getDefaultInstance().where(Oferta.class).findAll().sort(RealmTable.ID);
    }

    @Override
    public void storeOfertas(List<Oferta> ofertas) {
        if (ofertas != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // Deleting first drops offers missing from the new list; an empty list leaves the
                // table empty, while a null list leaves it untouched.
                realm.delete(Oferta.class);
                realm.insertOrUpdate(ofertas);
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }
}
