/*
 * Declares local storage of Oferta records, taking a list in and giving Realm query results out;
 * it has no refresh.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Oferta;

import io.realm.RealmResults;

import java.util.List;

public interface OfertasEspecialesRepositoryStorage{

    void storeOfertas(List<Oferta> ofertas);

    RealmResults<Oferta> loadOfertas();

}
