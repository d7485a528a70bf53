/*
 * Lists a customer's bookings and cancels one. Both calls use RoomReservationRaw, so a cancel
 * result has the same shape as a list entry.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.presentation.model.notification.migration.RoomReservationRaw
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion
import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ReservationsService {

    @GET("hotel/booking?size=1000")
    @Headers("Content-Type: application/json")
    fun getReservations(@Query("holderCustomerId") customerId: Long): Call<ParentListResponse<RoomReservationRaw>?>

    /**
     * Cancels the booking whose id the body carries and answers it as it now stands.
     */
    @POST("hotel/booking/cancel")
    @Headers("Content-Type: application/json")
    fun cancelReservation(@Body cancelarReservacion: CancelarReservacion): Call<RoomReservationRaw?>
}
