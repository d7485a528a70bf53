/*
 * Declares local storage of Tema records: storing a list, reading all or one by id, saving or
 * updating one, and refresh.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Tema;

import io.realm.RealmResults;

import java.util.List;

public interface TemasRepositoryStorage extends ParentRepository{

    void storeTemas(List<Tema> temas);

    RealmResults<Tema> loadTemas();

    Tema loadTema(int idTema);

    void saveOrUpdate(Tema tema);

}
