/*
 * Builds a registry that keys each mapper by the pair of its source and target classes, so one raw
 * type can have several mappers, one per target. AccountRaw, for example, has three entries: to
 * ResponseAccount, to the storage Account and to the domain Account. The getter builds a fresh
 * HashMap with new mapper instances on every read, so reading the property repeatedly repeats that
 * work.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Criteria
import com.melsalix.cubanacan.domain.model.Room
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion
import com.melsalix.cubanacan.presentation.model.notification.migration.RoomReservationRaw
import com.melsalix.cubanacan.presentation.model.search.migration.RoomCriteria
import com.melsalix.cubanacan.storage.mapper.core.DictionaryMapper
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.Account
import com.melsalix.cubanacan.storage.model.Country
import com.melsalix.cubanacan.storage.model.Destino
import com.melsalix.cubanacan.storage.model.Habitacion
import com.melsalix.cubanacan.storage.model.Hotel
import com.melsalix.cubanacan.storage.model.Imagen
import com.melsalix.cubanacan.storage.model.Localizacion
import com.melsalix.cubanacan.storage.model.Marca
import com.melsalix.cubanacan.storage.model.Oferta
import com.melsalix.cubanacan.storage.model.Tema
import com.melsalix.cubanacan.storage.model.VinculoHotel
import com.melsalix.cubanacan.storage.model.migration.AccountRaw
import com.melsalix.cubanacan.storage.model.migration.AvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.BrandRaw
import com.melsalix.cubanacan.storage.model.migration.CategoryRaw
import com.melsalix.cubanacan.storage.model.migration.CountryRaw
import com.melsalix.cubanacan.storage.model.migration.HotelPriceRaw
import com.melsalix.cubanacan.storage.model.migration.HotelRaw
import com.melsalix.cubanacan.storage.model.migration.HotelRoomTypeRaw
import com.melsalix.cubanacan.storage.model.migration.ImageRaw
import com.melsalix.cubanacan.storage.model.migration.LocationRaw
import com.melsalix.cubanacan.storage.model.migration.OfferRaw
import com.melsalix.cubanacan.storage.model.migration.RoomAvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.ServiceRaw
import com.melsalix.cubanacan.storage.model.migration.ThemeRaw
import com.melsalix.cubanacan.storage.model.migration.TouristicDestinyRaw
import com.melsalix.cubanacan.domain.model.Account as DomainAccount
import com.melsalix.cubanacan.domain.model.Hotel as DomainHotel
import com.melsalix.cubanacan.domain.model.Imagen as DomainImage
import com.melsalix.cubanacan.domain.model.Localizacion as DomainLocalizacion

import kotlin.Pair

/**
 * Supplies the mapper property of DictionaryMapper with the full table of raw-to-model conversions
 * listed below.
 */
class MappersImpl : DictionaryMapper {
	/**
	 * Keys are Pairs of KClass objects compared by Pair's structural equality, so a lookup must
	 * build its pair from Kotlin ::class references in source-then-target order; Java Class
	 * objects or the reversed order find nothing. A repeated key would let the later put replace
	 * the earlier one, but all 23 keys here differ.
	 */
	override val mapper: Map<Pair<*, *>, Mapper<*, *>> get() = hashMapOf<Pair<*, *>, Mapper<*, *>>().apply {
		put(Pair(ImageRaw::class, Imagen::class), ImageRawToImage())
		put(Pair(ImageRaw::class, DomainImage::class), ImageRawToImageDomain())
		put(Pair(CountryRaw::class, Country::class), CountryRawToCountry())
		put(Pair(LocationRaw::class, Destino::class), LocationRawToDestino())
		// CategoryRaw, BrandRaw and ServiceRaw all map to String; their keys stay distinct only
		// because the source class differs.
		put(Pair(CategoryRaw::class, String::class), CategoryRawToCategoryString())
		// HotelRaw and HotelPriceRaw both produce the storage Hotel, while AvailabilityRaw
		// produces the domain Hotel, a separate class kept apart by its alias.
		put(Pair(HotelRaw::class, Hotel::class), HotelRawToHotel())
		put(Pair(TouristicDestinyRaw::class, Localizacion::class), TouristicDestinyRawToLocalizacion())
		// Domain-prefixed aliases name domain classes that share a simple name with storage
		// classes, so TouristicDestinyRaw gets two separate keys.
		put(Pair(TouristicDestinyRaw::class, DomainLocalizacion::class), TouristicDestinyRawToLocalizacionDomain())
		put(Pair(BrandRaw::class, String::class), BrandRawToBrandString())
		put(Pair(BrandRaw::class, Marca::class), BrandRawToMarca())
		put(Pair(ThemeRaw::class, Tema::class), ThemeRawToTema())
		put(Pair(HotelPriceRaw::class, Hotel::class), HotelPriceRawToHotel())
		put(Pair(OfferRaw::class, Oferta::class), OfferRawToOferta())
		put(Pair(HotelRoomTypeRaw::class, Habitacion::class), HotelRoomTypeRawToHabitacion())
		put(Pair(HotelRaw::class, VinculoHotel::class), HotelRawToVinculoHotel())
		put(Pair(AvailabilityRaw::class, DomainHotel::class), AvailabilityRawToHotel())
		put(Pair(ServiceRaw::class, String::class), ServiceRawToString())
		put(Pair(RoomCriteria::class, Criteria::class), RoomCriteriaToCriteria())
		put(Pair(RoomAvailabilityRaw::class, Room::class), RoomAvailabilityRawToRoomDomain())
		put(Pair(AccountRaw::class, ResponseAccount::class), AccountRawToResponseAccount())
		put(Pair(AccountRaw::class, Account::class), AccountRawToStorageAccount())
		put(Pair(AccountRaw::class, DomainAccount::class), AccountRawToDomainAccount())
		put(Pair(RoomReservationRaw::class, RoomReservacion::class), RoomReservationRawToRoomReservacionDomain())
	}
}
