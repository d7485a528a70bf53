/*
 * Fetches hotel lists, single hotel details, availability searches and bookings from a remote
 * hotel service, and turns the raw responses into app models using mappers registered in
 * MapperFactory. Each method creates a HotelService through the ServiceGenerator singleton, builds
 * a request body, and runs the call synchronously with execute(), so callers are blocked until the
 * network call returns. On HTTP 200 the body is mapped; any other status becomes an IOException
 * whose message is the error body text, or "No Error Body" when there is none. searchHoteles also
 * stores the raw availability response on the CubanacanApplication instance, which is state shared
 * beyond this class.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context

import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.domain.model.migration.BookedRoomHoldersRequest
import com.melsalix.cubanacan.domain.model.migration.BookedRoomRequest
import com.melsalix.cubanacan.domain.model.migration.BookingHolderRequest
import com.melsalix.cubanacan.domain.model.migration.BookingRequest
import com.melsalix.cubanacan.domain.model.migration.CountryRequest
import com.melsalix.cubanacan.domain.model.migration.CustomerRequest
import com.melsalix.cubanacan.domain.model.migration.HotelRequest
import com.melsalix.cubanacan.domain.model.migration.HotelRoomTypeRequest
import com.melsalix.cubanacan.domain.model.migration.HotelsPriceRequest
import com.melsalix.cubanacan.domain.model.migration.MealPlanPriceRequest
import com.melsalix.cubanacan.domain.model.migration.MealPlanRequest
import com.melsalix.cubanacan.domain.model.migration.RetryBooking
import com.melsalix.cubanacan.domain.model.migration.SearchCriteriaRequest
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.HotelService
import com.melsalix.cubanacan.presentation.model.reserve.Reservation
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability
import com.melsalix.cubanacan.presentation.model.search.migration.Availability
import com.melsalix.cubanacan.presentation.model.search.migration.RoomCriteria
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Hotel
import com.melsalix.cubanacan.storage.model.migration.AvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.HotelPriceRaw
import com.melsalix.cubanacan.storage.model.migration.HotelRaw
import com.melsalix.cubanacan.storage.model.migration.ServiceRaw
import com.melsalix.cubanacan.storage.repository.ParentRepository
import com.melsalix.tpv.domain.model.ReservationResponse

import java.io.IOException

/**
 * Remote implementation of HotelesRepositoryCloud; the Context is only passed on to
 * ParentRepository.
 */
class HotelesRepositoryCloudImpl(context: Context) : ParentRepository(context), HotelesRepositoryCloud {

    /**
     * Looks up the registered mapper from [T] to [V]; fails when none is registered.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any, reified V : Any> findMapper(): Mapper<T, V> {
        // The lookup key is the pair of KClass objects, available at runtime because both type
        // parameters are reified; require throws IllegalArgumentException with this message when
        // no mapper is registered for the pair.
        require(MapperFactory.dictionary.containsKey(Pair(T::class, V::class))) {
            "Missing mapper for ${T::class} to ${V::class}"
        }
        // The cast is unchecked, so generic types are not verified here; a mapper stored under the
        // right key but with other type arguments would only fail once map is called.
        return MapperFactory.dictionary[Pair(T::class, V::class)] as Mapper<T, V>
    }

    /**
     * Gets the list of all hotels.
     *
     * @throws IOException
     * @return the list of the hotels
     */
    @Throws(IOException::class)
    override fun loadHoteles(): List<Hotel>? {
        // Stays null when the 200 response has no body or its elements are null, so callers can
        // get null rather than an empty list.
        var items: List<Hotel>? = null

        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)

        // The request is sent with no filter ids added, unlike the destination, brand and thematic
        // variants below.
        val response = service.getHotels(HotelsPriceRequest()).execute()
        if (response.code() == 200) {
            val rawList = response.body()
            if (rawList != null) {
                val elements = rawList.elements
                if (elements != null) {
                    val mapper = findMapper<HotelPriceRaw, Hotel>()
                    // Each HotelPriceRaw is mapped with a null second argument, keeping the order
                    // of the response.
                    items = elements.map { mapper.map(it, null) }
                }
            }
            return items
        } else {
            // string() reads the error body to build the message; the same pattern ends every
            // method in this class.
            throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
        }
    }

    /**
     * Gets the list of all hotels from the id touristic destinity
     *
     * @param id: the parent destination
     * @throws IOException
     * @return the list of the hotels
     */
    @Throws(IOException::class)
    override fun loadHotelesFromDestino(id: Int): List<Hotel>? {
        var items: List<Hotel>? = null

        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)
        val body = HotelsPriceRequest()
        // Only the single given destination id is added, so the result covers one destination.
        body.touristicDestinyIds.add(id)

        val response = service.getHotelsByTouristicDestiny(body).execute()
        if (response.code() == 200) {
            val rawList = response.body()
            if (rawList != null) {
                val elements = rawList.elements
                if (elements != null) {
                    val mapper = findMapper<HotelPriceRaw, Hotel>()
                    items = elements.map { mapper.map(it, null) }
                }
            }
            return items
        } else {
            throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
        }
    }

    /**
     * Gets the list of all hotels from the id marca
     *
     * @param id: the brand
     * @throws IOException
     * @return the list of the hotels
     */
    @Throws(IOException::class)
    override fun loadHotelesFromMarca(id: Int): List<Hotel>? {
        var items: List<Hotel>? = null

        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)
        val body = HotelsPriceRequest()
        // Filters by exactly one brand id; the rest of the method matches loadHotelesFromDestino.
        body.brandIds.add(id)

        val response = service.getHotelsByBrand(body).execute()
        if (response.code() == 200) {
            val rawList = response.body()
            if (rawList != null) {
                val elements = rawList.elements
                if (elements != null) {
                    val mapper = findMapper<HotelPriceRaw, Hotel>()
                    items = elements.map { mapper.map(it, null) }
                }
            }
            return items
        } else {
            throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
        }
    }

    /**
     * Gets the list of all hotels from the id thematics
     *
     * @param id: the touristic thematic
     * @throws IOException
     * @return the list of the hotels
     */
    @Throws(IOException::class)
    override fun loadHotelesFromTema(id: Int): List<Hotel>? {
        var items: List<Hotel>? = null

        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)
        val body = HotelsPriceRequest()
        // Filters by exactly one thematic id; mapping and error handling match the other list
        // loaders.
        body.touristicThematicIds.add(id)

        val response = service.getHotelsByTouristicThematics(body).execute()
        if (response.code() == 200) {
            val rawList = response.body()
            if (rawList != null) {
                val elements = rawList.elements
                if (elements != null) {
                    val mapper = findMapper<HotelPriceRaw, Hotel>()
                    items = elements.map { mapper.map(it, null) }
                }
            }
            return items
        } else {
            throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
        }
    }

    @Throws(IOException::class)
    override fun loadHotel(id: Int): Hotel? {
        // Two separate requests are made: one for the hotel itself and one for its services.
        val hotel = ServiceGenerator.getInstance().createService(HotelService::class.java).getHotel(id).execute()
        // The services call's status code is not checked; body() is null for a non-200 reply,
        // which leaves hotelString null.
        val list = ServiceGenerator.getInstance().createService(HotelService::class.java).getHotelServices(id).execute().body()
        var hotelString: String? = null

        list?.let {
            val serviceMapper = findMapper<ServiceRaw, String>()
            // Each service is mapped to a String and joined with ", ", so two services mapped to
            // "A" and "B" give "A, B".
            hotelString = it.map { serviceMapper.map(it, null) }.joinToString(", ")
        }

        // Only the hotel request's status decides between returning and throwing.
        return if (hotel.code() == 200) {
            val rawList = hotel.body()

            rawList?.let {
                val mapper = findMapper<HotelRaw, Hotel>()
                // The joined services string is passed as a one-element list, whose element may be
                // null when the services call returned nothing.
                mapper.map(it, listOf(hotelString))
            }
        } else {
            throw IOException(if (hotel.errorBody() != null) hotel.errorBody()!!.string() else "No Error Body")
        }
    }

    @Throws(IOException::class)
    override fun searchHoteles(searchAvailability: SearchAvailability): List<com.melsalix.cubanacan.domain.model.Hotel> {
        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)

        val body = Availability()
        // Null or empty dates are skipped, so the Availability body keeps its own defaults for
        // them.
        searchAvailability.checkInDate?.let {
            if (it.isNotEmpty()) body.checkInDate = it
        }
        searchAvailability.checkOutDate?.let {
            if (it.isNotEmpty()) body.checkOutDate = it
        }

        searchAvailability.hotelId?.let {
            // A hotel id of 0 is treated as no hotel filter; the Int is widened to Long for the
            // request.
            if (it != 0) body.hotelIds.add(it.toLong())
        }

        searchAvailability.location?.let {
            // Same rule for location: 0 means no destination filter.
            if (it != 0) body.touristicDestinyIds.add(it.toLong())
        }

        if (!searchAvailability.rooms.isNullOrEmpty()) {
            // One RoomCriteria is added per requested room, copying adults and children ages.
            searchAvailability.rooms.forEach {
                val room = RoomCriteria()
                room.adults = it.adults
                room.childrenAges = it.childrenAges
                body.roomCriteria.add(room)
            }
        }

        // Uses the currency id of the logged-in customer's profile; if the application, session or
        // any link in the chain is null, currency id 1 is sent.
        body.currencyId = CubanacanApplication.getInstance()?.sessionInstance?.session?.identity?.profile?.customer?.currency?.id?:1
        val response = service.searchHotels(body).execute()
        if (response.code() == 200) {
            val responseData = response.body()
            // The raw response is stored on the application before mapping, and is stored even
            // when it is null.
            CubanacanApplication.getInstance().availabilityRawList = responseData

            var resultList: List<com.melsalix.cubanacan.domain.model.Hotel> = listOf()
            responseData?.let{
                val mapper = findMapper<AvailabilityRaw, com.melsalix.cubanacan.domain.model.Hotel>()
                // Each AvailabilityRaw becomes a domain Hotel; a null response body leaves the
                // empty list.
                resultList = responseData.map { mapper.map(it!!, null) }
            }

            return resultList
        } else {
            throw IOException(if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body")
        }
    }

    @Throws(IOException::class)
    override fun reservar(reservacion: Reservation, accountId: Int): ReservationResponse {
        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)
        // The booking holder is identified only by the customer id taken from accountId.
        val body = BookingRequest()
        val bookingHolder = BookingHolderRequest()
        val customer = CustomerRequest()
        customer.id = accountId
        bookingHolder.customer = customer
        body.bookingHolder = bookingHolder
        body.checkIn = reservacion.checkIn
        body.checkOut = reservacion.checkOut

        // Builds one BookedRoomRequest per room in the reservation, each with its room type,
        // occupancy, meal plan and holders.
        reservacion.rooms.forEach {
            val bookedRoom = BookedRoomRequest()

            // Room
            val hotelRoomType = HotelRoomTypeRequest()
            hotelRoomType.id = it.roomTypeId
            bookedRoom.hotelRoomType = hotelRoomType

            // Room Criteria
            val searchCriteria = SearchCriteriaRequest()
            searchCriteria.adults = it.adults
            searchCriteria.childrenAges = it.childrenAges
            bookedRoom.searchCriteria = searchCriteria

            // Meal Plan Price
            val mealPlanPrice = MealPlanPriceRequest()

            // Only the meal plan id is sent; no price is filled into MealPlanPriceRequest.
            val mealPlanRequest = MealPlanRequest()
            mealPlanRequest.id = it.mealPlanId
            mealPlanPrice.mealPlan = mealPlanRequest
            bookedRoom.mealPlanPrice = mealPlanPrice

            // Roomings
            it.roomings.forEach {
                val bookedR = BookedRoomHoldersRequest()
                // The holder name is the principal's first and last name joined by one space.
                bookedR.name = it.principalFirstname + " " + it.principalLastname
                bookedR.smoking = it.isSmoking
                bookedR.observation = it.requirements
                val country = CountryRequest()
                country.id = it.principalCountryId
                bookedR.country = country

                // Every rooming of the room adds one holder, and roomCount below is set to that
                // holder count.
                bookedRoom.bookedRoomHolders.add(bookedR)
            }

            // Cantidad de cuartos
            bookedRoom.roomCount = bookedRoom.bookedRoomHolders.size
            // The hotel is set on each pass of the loop with the same hotelId; when the
            // reservation has no rooms, body.hotel is never set.
            val hotel = HotelRequest()
            hotel.id = reservacion.hotelId
            // Hotel
            body.hotel = hotel
            // Cuartos
            body.bookedRooms.add(bookedRoom)

        }

        // Like the other calls, the booking request runs synchronously.
        val rawList = service.booking(body).execute()
        if (rawList.code() == 200) {
            val responseData = rawList.body()
            val reservationResponse = ReservationResponse()
            // The order number from the payment response becomes the id, or "" when the body or
            // payment response is missing.
            reservationResponse.id = responseData?.paymentResponse?.orderNumber ?: ""
            // Only the first booking code is kept as the reference; no codes gives "".
            reservationResponse.referenceCode = responseData?.bookingCodes?.firstOrNull() ?: ""
            // The message is fixed to "OK" for any 200 reply, whatever the body holds.
            reservationResponse.operationMessage = "OK"
            // Total amount falls back to 0.0 when no payment response is present.
            reservationResponse.price = responseData?.paymentResponse?.totalAmount ?: 0.0
            // The full response body is kept as well, so callers can read fields not copied above.
            reservationResponse.bookingResponse = responseData
            return reservationResponse
        } else {
            throw IOException(if (rawList.errorBody() != null) rawList.errorBody()!!.string() else "No Error Body")
        }
    }

    @Throws(IOException::class)
    override fun retryBooking(retryBooking: RetryBooking): ReservationResponse {
        val service = ServiceGenerator.getInstance().createService(HotelService::class.java)
        // The RetryBooking object is sent unchanged as the request body.
        val rawList = service.retryBooking(retryBooking).execute()

        if (rawList.code() == 200) {
            val responseData = rawList.body()
            // The response is turned into a ReservationResponse field by field with the same
            // fallbacks as reservar: "" for id and reference code, 0.0 for price, and "OK" as the
            // message.
            val reservationResponse = ReservationResponse()
            reservationResponse.id = responseData?.paymentResponse?.orderNumber ?: ""
            reservationResponse.operationMessage = "OK"
            reservationResponse.price = responseData?.paymentResponse?.totalAmount ?: 0.0
            reservationResponse.referenceCode = responseData?.bookingCodes?.firstOrNull() ?: ""
            reservationResponse.bookingResponse = responseData
            return reservationResponse
        } else {
            throw IOException(if (rawList.errorBody() != null) rawList.errorBody()!!.string() else "No Error Body")
        }
    }
}
