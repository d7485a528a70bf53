/*
 * Declares the remote fetch of the Oferta list; network or server failures come back as
 * IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Oferta;

import java.io.IOException;
import java.util.List;

public interface OfertasEspecialesRepositoryCloud {

    List<Oferta> loadOfertas() throws IOException;

}
