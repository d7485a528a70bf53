/*
 * Declares remote fetching of all Tema records or one by its id, failing with IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Tema;

import java.io.IOException;
import java.util.List;

public interface TemasRepositoryCloud {

    List<Tema> loadTemas() throws IOException;

    Tema loadTema(int idTema) throws IOException;

}
