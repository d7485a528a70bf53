/*
 * Builds the notification-model RoomReservacion from a raw reservation, taking the client id from
 * the first entry of args. Scalar fields are copied and date strings are parsed into epoch
 * milliseconds. Then one Room is created per booked room, all sharing a single Hotel and repeating
 * the booking holder's name. The hotel category goes through the CategoryRaw-to-String mapper held
 * in MapperFactory.dictionary, so that mapper must be registered before map runs whenever the raw
 * hotel has a category.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Imagen
import com.melsalix.cubanacan.presentation.model.notification.DataRoomRequest
import com.melsalix.cubanacan.presentation.model.notification.Hotel
import com.melsalix.cubanacan.presentation.model.notification.Room
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion
import com.melsalix.cubanacan.presentation.model.notification.TipoHabitacion
import com.melsalix.cubanacan.presentation.model.notification.User
import com.melsalix.cubanacan.presentation.model.notification.migration.RoomReservationRaw
import com.melsalix.cubanacan.storage.mapper.core.DatePattern
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.mapper.core.toDate
import com.melsalix.cubanacan.storage.mapper.core.toNotNullable
import com.melsalix.cubanacan.storage.model.migration.CategoryRaw
import java.util.TimeZone

class RoomReservationRawToRoomReservacionDomain : Mapper<RoomReservationRaw, RoomReservacion> {
    override fun map(roomReservationRaw: RoomReservationRaw, args: List<Any?>?): RoomReservacion {
        // args must be non-null and hold a Long at index 0. A null list, an empty list or a
        // non-Long value makes this line throw, so no reservation is built.
        val clientId = args?.get(0) as Long
        val roomReservation = RoomReservacion().apply {
            id = roomReservationRaw.id
            code = roomReservationRaw.code
            totalAmount = roomReservationRaw.totalAmount
            currency = roomReservationRaw.currency?.isoCode
            // Expects a UTC timestamp ending in 'Z'; a missing creation date leaves bookDate null.
            bookDate = roomReservationRaw.creationDate?.toDate(DatePattern.SERVER_DATE_PATTERN, TimeZone.getTimeZone("UTC"))?.time
            paid = roomReservationRaw.paid.toNotNullable()
            state = roomReservationRaw.bookingState
            // Check-in and check-out carry only a date part, a day in Cuba, so they become the start
            // of that day in Cuba's zone, the one the reservations list reads them in; missing
            // values stay null.
            checkInDate = roomReservationRaw.checkIn?.toDate(DatePattern.NORMAL_DATE_PATTERN, TimeZone.getTimeZone("Cuba"))?.time
            checkOutDate = roomReservationRaw.checkOut?.toDate(DatePattern.NORMAL_DATE_PATTERN, TimeZone.getTimeZone("Cuba"))?.time
            nights = roomReservationRaw.nights
            user = User().apply {
                // toInt keeps only the low 32 bits, so a client id outside the Int range gives a
                // different userId.
                userId = clientId.toInt()
                email = roomReservationRaw.bookingHolder?.email
            }
            rooms = mutableListOf<Room>().apply {
                // One hotel instance is shared by every booked room
                val bookingHotel = Hotel().apply {
                    id = roomReservationRaw.hotel?.id
                    name = roomReservationRaw.hotel?.name
                    images = mutableListOf<Imagen>().apply {
                        // A null images list gives an empty list. A null entry is still added, as
                        // an Imagen with a null url.
                        roomReservationRaw.hotel?.images?.forEach { img ->
                            add(Imagen(img?.url, ""))
                        }
                    }
                    // Runs only when the hotel has a category; otherwise category stays null and
                    // no mapper lookup happens. When a category is present and no mapper is
                    // registered for the pair, require throws IllegalArgumentException.
                    category = roomReservationRaw.hotel?.category?.let { categoryRaw ->
                        val key = Pair(CategoryRaw::class, String::class)
                        require(MapperFactory.dictionary.containsKey(key)) {
                            "Missing mapper for ${CategoryRaw::class} to ${String::class}"
                        }
                        @Suppress("UNCHECKED_CAST")
                        val mapper = MapperFactory.dictionary[key] as Mapper<CategoryRaw, String>
                        mapper.map(categoryRaw, null)
                    }
                }
                for (bookedRoom in roomReservationRaw.bookedRooms) {
                    add(Room().apply {
                        roomType = TipoHabitacion().apply {
                            value = bookedRoom.hotelRoomType?.name
                        }
                        adultOccupancy = bookedRoom.adults
                        childrenAges = mutableListOf<Int>().apply {
                            // Only the number of children is known, so each child gets a
                            // placeholder age of 0. For example, 2 children give [0, 0], while
                            // null or 0 give an empty list.
                            for (i in 0 until (bookedRoom.children ?: 0))
                                add(0)
                        }
                        hotel = bookingHotel
                        // Every room gets one rooming naming the booking holder, so a two-room
                        // booking repeats the same name in both rooms.
                        roomings = mutableListOf(DataRoomRequest().apply {
                            principalFirstname = roomReservationRaw.bookingHolder?.firstName
                            principalLastname = roomReservationRaw.bookingHolder?.lastName
                        })
                    })
                }
            }
        }
        return roomReservation
    }
}
