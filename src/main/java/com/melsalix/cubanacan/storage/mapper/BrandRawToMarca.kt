/*
 * Turns a raw brand into the Marca storage model by copying the id and using the brand name as
 * both the code and the name.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.Marca
import com.melsalix.cubanacan.storage.model.migration.BrandRaw

class BrandRawToMarca : Mapper<BrandRaw, Marca> {
    override fun map(brandRaw: BrandRaw, args: List<Any?>?): Marca {
        val marca = Marca()
        marca.id = brandRaw.id
        marca.code = brandRaw.name
        marca.name = brandRaw.name
        return marca
    }
}
