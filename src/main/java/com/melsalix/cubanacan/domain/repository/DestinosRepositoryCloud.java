/*
 * Declares remote fetching of all Destino records or one by numeric id, with failures surfaced as
 * IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Destino;

import java.io.IOException;
import java.util.List;

public interface DestinosRepositoryCloud {

    List<Destino> loadDestinos() throws IOException;

    Destino loadDestino(int id) throws IOException;

}
