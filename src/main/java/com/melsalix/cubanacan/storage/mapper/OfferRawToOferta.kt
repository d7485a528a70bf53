/*
 * Turns an OfferRaw into a storage Oferta, delegating the image and each room type to the generic
 * map helper and wrapping the results in RealmLists. Null collections and fields become empty
 * lists, zero or the current time, and the offer is flagged last-minute when its offer type id is
 * 1.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.DatePattern
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.map
import com.melsalix.cubanacan.storage.mapper.core.toDate
import com.melsalix.cubanacan.storage.model.Habitacion
import com.melsalix.cubanacan.storage.model.Imagen
import com.melsalix.cubanacan.storage.model.Oferta
import com.melsalix.cubanacan.storage.model.migration.HotelRoomTypeRaw
import com.melsalix.cubanacan.storage.model.migration.ImageRaw
import com.melsalix.cubanacan.storage.model.migration.OfferRaw

import io.realm.RealmList

import java.util.Date

/**
 * Concrete implementation of [Mapper] that can map between [OfferRaw] and [Oferta].
 *
 */
class OfferRawToOferta : Mapper<OfferRaw, Oferta> {
	override fun map(offerRaw: OfferRaw, args: List<Any?>?): Oferta {
		// fallback for any missing or unparsable date
		val currentTime = Date().time
		return Oferta().apply {
			id = offerRaw.id
			// A present image gives a one-element list; a null image gives an empty list.
			imagens = offerRaw.image?.let<ImageRaw, Imagen> { map<ImageRaw, Imagen, Any>(it, null) }?.let { imagen ->  RealmList<Imagen>().apply { addAll(listOf(imagen)) } } ?: RealmList<Imagen>()
			name = offerRaw.name
			rooms = (offerRaw.hotelRoomTypes?.map { map<HotelRoomTypeRaw, Habitacion, Any>(it, null) } ?: emptyList()).let { RealmList<Habitacion>().apply { addAll(it) }}
			amount = offerRaw.discount?.toInt() ?: 0
			// All three dates fall back to the same instant captured once above, so missing dates
			// come out equal.
			publishDate = offerRaw.publicationStartDate?.toDate(DatePattern.NORMAL_DATE_PATTERN)?.time ?: currentTime
			startDate = offerRaw.startDate?.toDate(DatePattern.NORMAL_DATE_PATTERN)?.time ?: currentTime
			endDate = offerRaw.endDate?.toDate(DatePattern.NORMAL_DATE_PATTERN)?.time ?: currentTime
			description = offerRaw.description
			lastMinute = isLastTime(offerRaw)
		}
	}

	companion object {
        private const val LAST_TIME_ID = 1
    }

	/**
	 * The == true turns a null offerType into false.
	 */
	private fun isLastTime(offerRaw: OfferRaw) = offerRaw.offerType?.let { offerType -> offerType.id == LAST_TIME_ID } == true

}
