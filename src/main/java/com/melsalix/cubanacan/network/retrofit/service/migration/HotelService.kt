/*
 * Declares the Retrofit calls for hotels: catalog reads by id, price lists, availability search,
 * booking and booking retry. All price queries POST a HotelsPriceRequest to one endpoint,
 * availability takes an Availability body, and the two booking calls share the BookingResponse
 * type. Every method returns an unexecuted Call.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.domain.model.migration.BookingRequest
import com.melsalix.cubanacan.domain.model.migration.HotelsPriceRequest
import com.melsalix.cubanacan.domain.model.migration.RetryBooking
import com.melsalix.cubanacan.presentation.model.search.migration.Availability
import com.melsalix.cubanacan.storage.model.migration.AvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.HotelPriceRaw
import com.melsalix.cubanacan.storage.model.migration.HotelRaw
import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import com.melsalix.cubanacan.storage.model.migration.ServiceRaw
import com.melsalix.tpv.domain.model.BookingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface HotelService {

    /**
     * Plain catalog read; the POST getHotels below shares this name but returns price records from
     * another endpoint.
     */
    @GET("hotel/hotels?size=1000")
    fun getHotels(): Call<ParentListResponse<HotelRaw>?>

    @GET("hotel/hotels/{id}")
    fun getHotel(@Path("id") hotelId: Int): Call<HotelRaw?>

    /**
     * The body is a bare list, not the ParentListResponse wrapper that the list calls use.
     */
    @GET("hotel/hotels/{id}/services")
    fun getHotelServices(@Path("id") hotelId: Int): Call<List<ServiceRaw>?>

    /**
     * This getHotels overload POSTs to the price endpoint. A call without an argument binds to the
     * GET overload above, so callers pass the request.
     */
    @Headers("Content-Type: application/json")
    @POST("hotel/sales/prices?size=1000")
    fun getHotels(@Body hotelsPriceRequest: HotelsPriceRequest? = HotelsPriceRequest()): Call<ParentListResponse<HotelPriceRaw>?>

    /**
     * This method and the next two send the same body type to the same URL as getHotels(request),
     * so the filter comes only from the fields the caller sets in HotelsPriceRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("hotel/sales/prices?size=1000")
    fun getHotelsByTouristicDestiny(@Body hotelsPriceRequest: HotelsPriceRequest): Call<ParentListResponse<HotelPriceRaw>?>

    @Headers("Content-Type: application/json")
    @POST("hotel/sales/prices?size=1000")
    fun getHotelsByBrand(@Body hotelsPriceRequest: HotelsPriceRequest): Call<ParentListResponse<HotelPriceRaw>?>

    @Headers("Content-Type: application/json")
    @POST("hotel/sales/prices?size=1000")
    fun getHotelsByTouristicThematics(@Body hotelsPriceRequest: HotelsPriceRequest): Call<ParentListResponse<HotelPriceRaw>?>

    /**
     * Elements of the returned list are typed nullable, so code that reads them must skip null
     * entries.
     */
    @Headers("Content-Type: application/json")
    @POST("hotel/booking/availability")
    fun searchHotels(@Body availability: Availability): Call<List<AvailabilityRaw?>?>

    @Headers("Content-Type: application/json")
    @POST("hotel/booking")
    fun booking(@Body bookingRequest: BookingRequest): Call<BookingResponse?>

    @Headers("Content-Type: application/json")
    @POST("booking/payment-order/retry")
    fun retryBooking(@Body retryBooking: RetryBooking): Call<BookingResponse?>


}
