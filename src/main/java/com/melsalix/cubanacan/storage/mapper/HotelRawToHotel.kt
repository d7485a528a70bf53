/*
 * Converts a raw migration hotel into the stored Hotel entity. Plain fields are copied directly,
 * and nested category, destination, brand and image objects go through MapperFactory.run with the
 * needed target class. Contacts and currency are resolved by the helper methods below.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Hotel
import com.melsalix.cubanacan.storage.model.Imagen
import com.melsalix.cubanacan.storage.model.Localizacion
import com.melsalix.cubanacan.storage.model.migration.HotelRaw
import io.realm.RealmList

class HotelRawToHotel: Mapper<HotelRaw, Hotel> {
    override fun map(hotelraw: HotelRaw, args: List<Any?>?): Hotel {

        val hotel = Hotel()

        hotel.id = hotelraw.id
        // A null category, destination or brand leaves the matching field null; only present
        // values are passed to MapperFactory.
        hotel.category = hotelraw.category?.run { MapperFactory.run(this, String::class.java)}
        hotel.location = hotelraw.touristicDestiny?.run{ MapperFactory.run(this, Localizacion::class.java)}
        hotel.brand = hotelraw.brand?.run{ MapperFactory.run(this, String::class.java)}
        hotel.name = hotelraw.name
        hotel.roomQuantity = hotelraw.roomQuantity
        hotel.code = hotelraw.code
        hotel.priority = hotelraw.priority
        hotel.description = hotelraw.description
        hotel.latitude = hotelraw.latitude
        hotel.longitude = hotelraw.longitude
        hotel.address = hotelraw.address
        hotel.phone = getPhone(hotelraw)
        hotel.fax = getFax(hotelraw)
        hotel.checkInTime = hotelraw.checkInTime
        hotel.checkOutTime = hotelraw.checkOutTime
        hotel.currency = getCurrency()
        hotel.active = hotelraw.enabled
        // Services are set only when the first extra argument is a String; a null list, an empty
        // list or a non-String first element gives null.
        hotel.services = args?.firstOrNull() as? String
        hotel.images = RealmList<Imagen>().apply {
            addAll(
                hotelraw.images
                    .sortedBy { it.priority }
                    ?.map { MapperFactory.run(it,Imagen::class.java) }
                    .orEmpty()
            )
        }

        return hotel
    }

    /**
     * The currency comes from the current session's customer, not from the raw hotel; any null
     * link in the chain yields an empty string.
     */
    private fun getCurrency(): String {
        val session = CubanacanApplication.getInstance().sessionInstance.session
        val customer = session?.identity?.profile?.customer
        return customer?.currency?.isoCode ?: ""
    }
    /**
     * Takes the first contact whose type exactly equals "Phone", or null if none matches; getFax
     * works the same way with "Fax".
     */
    private fun getPhone(hotelraw: HotelRaw) = hotelraw.contacts.firstOrNull { it.type == "Phone" }?.value
    private fun getFax(hotelraw: HotelRaw) = hotelraw.contacts.firstOrNull { it.type == "Fax" }?.value
}
