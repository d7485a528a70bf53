/*
 * Retrofit call that fetches the list of countries from the countries endpoint.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.storage.model.Country;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PaisesService {
    //> Paises

    @GET("countries")
    Call<List<Country>> getPaises();
}
