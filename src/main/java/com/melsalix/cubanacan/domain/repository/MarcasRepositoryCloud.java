/*
 * Declares the remote fetch of the Marca list, which may throw IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Marca;

import java.io.IOException;
import java.util.List;

public interface MarcasRepositoryCloud {

    List<Marca> loadMarcas() throws IOException;

}
