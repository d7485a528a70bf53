/*
 * Declares the remote fetch of the Country list, failing with IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Country;

import java.io.IOException;
import java.util.List;

public interface PaisesRepositoryCloud {

    List<Country> loadPaises() throws IOException;

}
