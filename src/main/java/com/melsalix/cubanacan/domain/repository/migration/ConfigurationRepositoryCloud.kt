/*
 * Contract for loading the Configuration remotely; the result may be null, and failures surface as
 * IOException.
 */
package com.melsalix.cubanacan.domain.repository.migration

import com.melsalix.cubanacan.domain.model.migration.Configuration
import java.io.IOException

interface ConfigurationRepositoryCloud {

    @Throws(IOException::class)
    fun loadConfigurationResponse(): Configuration?

}
