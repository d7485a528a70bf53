/*
 * Turns a raw country into the Country storage model by copying the id and name and using the
 * three-letter ISO code as the country code.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.Country
import com.melsalix.cubanacan.storage.model.migration.CountryRaw

class CountryRawToCountry : Mapper<CountryRaw, Country> {
    override fun map(countryRaw: CountryRaw, args: List<Any?>?): Country {
        val country = Country()
        country.id = countryRaw.id
        country.name = countryRaw.name
        country.code = countryRaw.isoCodeAlpha3
        return country
    }
}
