/*
 * Reads and writes Tema records in the default Realm. The two load methods query Realm directly.
 * The two write methods look up an existing record by ID inside a write transaction. If one is
 * found they copy the incoming fields onto it, and otherwise they insert the incoming object. Both
 * write methods hand their Realm to the parent's release in a finally block.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Tema;
import com.melsalix.cubanacan.storage.realm.table.RealmTable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class TemasRepositoryStorageImpl extends ParentRepository implements TemasRepositoryStorage {

    public TemasRepositoryStorageImpl(Context context) {
        super(context);
    }

    @Override
    public RealmResults<Tema> loadTemas() {
        // The results are live objects bound to the Realm instance obtained on this line, sorted
        // ascending by ID.
        return Realm.getDefaultInstance().where(Tema.class)
                .findAll().sort(RealmTable.ID);
    }

    @Override
    public Tema loadTema(int id) {
        // Returns null when no Tema has the given ID.
        return Realm.getDefaultInstance().where(Tema.class)
                .equalTo(RealmTable.ID, id).findFirst();
    }

    @Override
    public void saveOrUpdate(Tema t) {
        if (t != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                Tema temaTmp = realm.where(Tema.class)
                        .equalTo(RealmTable.ID, t.getId())
                        .findFirst();

                // An existing record is updated field by field in place rather than replaced, so
                // the managed object keeps its identity.
                if (temaTmp != null) {
                    realm.beginTransaction();
                    temaTmp.setName(t.getName());
                    temaTmp.setCode(t.getCode());
                    temaTmp.setDescription(t.getDescription());
                    // Clearing before adding makes the stored image list equal the incoming one
                    // instead of a union of old and new images.
                    temaTmp.getImagens().clear();
                    temaTmp.getImagens().addAll(t.getImagens());
                    realm.copyToRealmOrUpdate(temaTmp);
                    realm.commitTransaction();
                } else {
                    realm.beginTransaction();
                    // No stored record has this ID, so the whole incoming object is written.
                    realm.insertOrUpdate(t);
                    realm.commitTransaction();
                }
            } finally {
                // Runs whether or not the lookup or transaction throws.
                release(realm);
            }
        }
    }

    @Override
    public void storeTemas(List<Tema> temas) {
        if (temas != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // One transaction covers the whole list, so all items are committed together at
                // the commit below.
                realm.beginTransaction();
                for (Tema t : temas) {
                    // Each item is matched by ID against what is already stored, including items
                    // inserted earlier in this same loop.
                    Tema temaTmp = realm.where(Tema.class).equalTo(RealmTable.ID, t.getId()).findFirst();
                    if (temaTmp != null) {
                        temaTmp.setName(t.getName());
                        temaTmp.setCode(t.getCode());
                        temaTmp.getImagens().clear();
                        temaTmp.getImagens().addAll(t.getImagens());
                        temaTmp.setDescription(t.getDescription());
                    } else {
                        realm.insertOrUpdate(t);
                    }
                }
                realm.commitTransaction();
            } finally {
                release(realm);
            }
        }
    }

}
