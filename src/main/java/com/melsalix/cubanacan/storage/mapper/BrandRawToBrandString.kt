/*
 * Maps a raw brand to plain text by taking the string form of its name, as used for Hotel.brand.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.BrandRaw

class BrandRawToBrandString : Mapper<BrandRaw, String> {
    override fun map(brandRaw: BrandRaw, args: List<Any?>?): String {
        return brandRaw.name.toString()
    }
}
