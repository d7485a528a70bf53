/*
 * Declares local caching of Destino records: storing a list, loading all as Realm query results,
 * loading one by id, and saving or updating one.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Destino;

import io.realm.RealmResults;

import java.util.List;

public interface DestinosRepositoryStorage extends ParentRepository{

    void storeDestinos(List<Destino> destinos);

    RealmResults<Destino> loadDestinos();

    Destino loadDestino(int id);

    void saveOrUpdate(Destino destino);

}
