/*
 * Retrofit calls for the server's current time, the customer's room reservations and the
 * reservation tax.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReservationsService {
    @GET("now")
    Call<String> getTimeServer();

    /**
     * The customer is identified by posting the whole Account as JSON, and the reply is that
     * customer's list of reservations.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("customers/roomreservations")
    Call<List<RoomReservacion>> getReservations(@Body Account account);

    @GET("reservations/tax")
    Call<Double> getTax();
}
