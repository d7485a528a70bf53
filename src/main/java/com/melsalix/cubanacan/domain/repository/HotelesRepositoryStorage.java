/*
 * Declares local hotel storage: the full list, lists keyed by Tema, Destino or Marca id,
 * single-hotel lookup, and updates from either Hotel model.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Hotel;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

/**
 * Unlike most storage interfaces here, this one does not extend ParentRepository, so it has no
 * refresh.
 */
public interface HotelesRepositoryStorage{

    void storeHoteles(List<Hotel> hoteles);

    void storeHotelesFromIdTema(int idTema, List<Hotel> hoteles);

    void storeHotelesFromIdDestino(int idDestino, List<Hotel> hoteles);

    void storeHotelesFromIdMarca(int idMarca, List<Hotel> hoteles);

    RealmResults<Hotel> loadHoteles();

    Hotel loadHotel(int id);

    RealmList<Hotel> loadHotelesFromIdTema(int idTema);

    RealmList<Hotel> loadHotelesFromIdDestino(int idDestino);

    RealmList<Hotel> loadHotelesFromIdMarca(int idMarca);

    public void saveOrUpdate(Hotel hotel);

    void update(com.melsalix.cubanacan.domain.model.Hotel hotel);
}
