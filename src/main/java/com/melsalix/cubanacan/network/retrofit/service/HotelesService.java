/*
 * Retrofit calls that list hotels, filter them by destination, brand or theme, fetch one by id,
 * search availability and book rooms. Lists and single hotels come back as the storage model
 * Hotel, while search results use the domain model Hotel.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.storage.model.Hotel;
import com.melsalix.tpv.domain.model.ReservationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HotelesService {
    //> Hoteles

    @GET("hotels")
    Call<List<Hotel>> getHoteles();

    /**
     * The fixed size=1000 stays in the URL and Retrofit appends the destination id, giving
     * hotel/hotels?size=1000&touristicDestinyId=<id>.
     */
    @GET("hotel/hotels?size=1000")
    Call<List<Hotel>> getHotelesFromDestino(@Query("touristicDestinyId") String touristicDestinyId);

    @GET("brands/{id}/hotels")
    Call<List<Hotel>> getHotelesFromMarca(@Path("id") String id);

    @GET("themes/{id}/hotels")
    Call<List<Hotel>> getHotelesFromTema(@Path("id") String id);

    @GET("hotels/{id}")
    Call<Hotel> getHotel(@Path("id") String id);

    /**
     * Search criteria travel as a JSON body rather than as query parameters.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("hotels/search-hotels")
    Call<List<com.melsalix.cubanacan.domain.model.Hotel>> searchHotels(@Body SearchAvailability body);

    /**
     * The reply type is ReservationResponse from the com.melsalix.tpv package, not from this app's
     * model packages.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("reservations")
    Call<ReservationResponse> reserveRoom(@Body Reservation body);
}
