/*
 * Retrofit calls for destinations: one GET returns the full list, and the other fetches a single
 * destination by the id placed in the path.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.storage.model.Destino;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DestinosService {
    //> Destinos

    @GET("locations")
    Call<List<Destino>> getDestinos();

    @GET("locations/{id}")
    Call<Destino> getDestino(@Path("id") String id);
}
