/*
 * Declares local storage of Country records: storing a list, reading all as Realm query results,
 * reading one by id, and refresh.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Country;

import io.realm.RealmResults;

import java.util.List;

public interface PaisesRepositoryStorage extends ParentRepository{

    void storePaises(List<Country> paises);

    RealmResults<Country> loadPaises();

    Country loadPais(int id);

}
