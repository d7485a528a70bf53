/*
 * Builds a domain Hotel from one availability search result. It copies the raw hotel's own fields
 * and hands category, destination, brand and images to other mappers through MapperFactory. Each
 * room availability is expanded into one Room per search-criteria price, with prices rebased on
 * the cheapest meal plan. The hotel's fromPrice is the lowest of those base prices, the currency
 * comes from the current session and an optional first argument gives the services text.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.domain.model.Criteria
import com.melsalix.cubanacan.domain.model.Hotel
import com.melsalix.cubanacan.domain.model.Imagen
import com.melsalix.cubanacan.domain.model.Localizacion
import com.melsalix.cubanacan.domain.model.MealPlan
import com.melsalix.cubanacan.domain.model.Room
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.migration.AvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.BrandRaw
import com.melsalix.cubanacan.storage.model.migration.CategoryRaw
import com.melsalix.cubanacan.storage.model.migration.HotelRaw
import com.melsalix.cubanacan.storage.model.migration.ImageRaw
import com.melsalix.cubanacan.storage.model.migration.MealPlanRaw
import com.melsalix.cubanacan.storage.model.migration.RoomAvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.TouristicDestinyRaw
import java.util.Locale

class AvailabilityRawToHotel : Mapper<AvailabilityRaw, Hotel> {
    override fun map(availabilityRaw: AvailabilityRaw, args: List<Any?>?): Hotel {
        val hotelRaw = availabilityRaw.hotel
        val hotel = Hotel()
        hotel.id = hotelRaw.id
        hotel.category = hotelRaw.category?.let { MapperFactory.map<CategoryRaw, String>(it) }
        hotel.location = hotelRaw.touristicDestiny?.let { MapperFactory.map<TouristicDestinyRaw, Localizacion>(it) }
        hotel.brand = hotelRaw.brand?.let { MapperFactory.map<BrandRaw, String>(it) }
        hotel.name = hotelRaw.name
        hotel.roomQuantity = hotelRaw.roomQuantity
        hotel.code = hotelRaw.code
        hotel.priority = hotelRaw.priority
        hotel.description = hotelRaw.description
        hotel.latitude = hotelRaw.latitude
        hotel.longitude = hotelRaw.longitude
        hotel.address = hotelRaw.address
        hotel.phone = hotelRaw.getPhone()
        hotel.fax = hotelRaw.getFax()
        hotel.checkInTime = hotelRaw.checkInTime
        hotel.checkOutTime = hotelRaw.checkOutTime
        hotel.currency = getCurrency()
        hotel.active = hotelRaw.enabled
        // Rooms must be set before fromPrice, because getFromPrice reads hotel.rooms rather than
        // the raw rooms.
        hotel.rooms = getRooms(availabilityRaw.rooms)
        hotel.fromPrice = getFromPrice(hotel.rooms)
        // Services are taken only when the first argument is a String; a missing, null or
        // non-string argument leaves them null.
        hotel.services = args?.firstOrNull() as? String
        // Images are sorted by ascending priority before mapping, so the list order follows
        // priority.
        hotel.images =
            hotelRaw.images.sortedBy { it.priority }.map { MapperFactory.map<ImageRaw, Imagen>(it) }
        hotel.allInclusive = isAllInclusive(availabilityRaw.rooms)
        return hotel
    }

    /**
     * Produces one Room for every pair of room availability and search-criteria price, so a raw
     * room priced for two criteria yields two Rooms.
     */
    private fun getRooms(originalRooms: List<RoomAvailabilityRaw>): List<Room> {
        val rooms = mutableListOf<Room>()
        for (originalRoom in originalRooms) {
            for (searchCriteryPrice in originalRoom.searchCriteriaPrices) {
                val room = Room()
                room.roomTypeId = originalRoom.hotelRoomType.id
                room.roomName = originalRoom.hotelRoomType.name
                // The raw availability is split evenly across the room's criteria prices; e.g. 6
                // with 3 prices gives 2 per Room. The size is never zero inside this loop.
                room.availability = originalRoom.availability / originalRoom.searchCriteriaPrices.size
                room.facilities = mutableListOf()
                room.mealPlans = mutableListOf()
                var minor: MealPlan? = null
                for (criteriaPrice in searchCriteryPrice.criteriaPrices) {
                    val mealPlan = MealPlan()
                    mealPlan.id = criteriaPrice.mealPlan?.id
                    mealPlan.code = criteriaPrice.mealPlan?.code
                    mealPlan.price = criteriaPrice.price
                    room.mealPlans.add(mealPlan)
                    // Missing prices count as Double.MAX_VALUE, so any priced plan beats an
                    // unpriced one; on a tie the earlier plan is kept.
                    if (minor == null || (minor.price ?: Double.MAX_VALUE) > (mealPlan.price ?: Double.MAX_VALUE)) {
                        minor = mealPlan
                    }
                }
                // The cheapest meal plan becomes the room's base price; the others are stored as surcharges over it.
                // With no priced plan the base price is zero.
                val basePrice = minor?.price ?: 0.0
                // E.g. plans priced 100 and 130 give a base of 100 and stored prices of 0 and 30.
                room.mealPlans.forEach {
                    it.price = it.price - basePrice
                }
                room.basePrice = basePrice
                room.services = listOf()
                room.criteria = Criteria()
                // The children ages are copied into a new list, which is empty when the criteria
                // or its ages are missing.
                room.criteria.childrenAges =
                    ArrayList(searchCriteryPrice.searchCriteria?.childrenAges ?: listOf())
                room.criteria.adults = searchCriteryPrice.searchCriteria?.adults
                // The children count is derived from the ages list, so it is 0 whenever no ages
                // are given.
                room.criteria.childrens = searchCriteryPrice.searchCriteria?.childrenAges?.size ?: 0
                room.criteria.occupancy = searchCriteryPrice.searchCriteria?.occupancy ?: 0
                // Each Room stands for exactly one pair from the loops above, so the quantity is
                // always 1.
                room.criteria.quantity = 1
                rooms.add(room)
            }
        }
        return rooms
    }

    /**
     * Returns the smallest room base price, or null when there are no rooms.
     */
    private fun getFromPrice(rooms: List<Room>): Double? {
        return rooms.minByOrNull { it.basePrice }?.basePrice
    }

    /**
     * True when any meal plan in any criteria price of any room has a code that matches the ALL
     * code once it is upper-cased with the default locale.
     */
    private fun isAllInclusive(originalRooms: List<RoomAvailabilityRaw>): Boolean {
        return originalRooms.any { room ->
            room.searchCriteriaPrices.any { criteria ->
                criteria.criteriaPrices.any {
                    it.mealPlan?.code?.uppercase(Locale.getDefault()) == MealPlanRaw.CODE.ALL.toString()
                }
            }
        }
    }

    /**
     * Falls back to an empty string when any link from the session to the customer's currency is
     * null.
     */
    private fun getCurrency(): String {
        return CubanacanApplication.getInstance().sessionInstance.session?.identity?.profile?.customer?.currency?.isoCode
            ?: ""
    }

    /**
     * Uses the first contact whose type is exactly "Phone" or "Fax"; the result is null when there
     * is none.
     */
    private fun HotelRaw.getPhone() = this.contacts.firstOrNull { it.type == "Phone" }?.value
    private fun HotelRaw.getFax() = this.contacts.firstOrNull { it.type == "Fax" }?.value
}
