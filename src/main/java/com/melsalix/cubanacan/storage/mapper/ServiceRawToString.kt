/*
 * Reduces a raw service to its name, returning an empty string when the name is null; args are
 * ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.ServiceRaw

class ServiceRawToString : Mapper<ServiceRaw, String> {
    override fun map(serviceRaw: ServiceRaw, args: List<Any?>?): String {
        return serviceRaw.name ?: ""
    }
}
