/*
 * Fetches the configuration with one blocking request and hands back the decoded body when the
 * status is exactly 200. Every other status is turned into an IOException whose message is the
 * server's error text.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import com.melsalix.cubanacan.domain.model.migration.Configuration
import com.melsalix.cubanacan.domain.repository.migration.ConfigurationRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.ConfigurationService
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException

class ConfigurationRepositoryCloudImpl : ParentRepository(), ConfigurationRepositoryCloud {

    override fun loadConfigurationResponse(): Configuration?  {
        val call = ServiceGenerator.getInstance().createService(ConfigurationService::class.java).getConfiguration()
        val response = call.execute()

        if (response.code() == 200) {
            // A null body on a 200 is returned as null rather than thrown.
            return response.body()
        } else {
            val errorString: String? = if (null != response.errorBody()) {
                response.errorBody()?.string()
            } else "No Error Body"
            throw IOException(errorString)
        }
    }

}
