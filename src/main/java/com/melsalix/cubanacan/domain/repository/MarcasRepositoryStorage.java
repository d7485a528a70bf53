/*
 * Declares local storage of Marca records: storing a list, reading them back as Realm query
 * results, and refresh.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Marca;

import io.realm.RealmResults;

import java.util.List;

public interface MarcasRepositoryStorage extends ParentRepository{

    void storeMarcas(List<Marca> marcas);

    RealmResults<Marca> loadMarcas();

}
