/*
 * Retrofit call that fetches the special offers from the special-offers endpoint as a list of
 * Oferta.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.storage.model.Oferta;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OfertasEspecialesService {
    //> Ofertas Especiales

    @GET("special-offers")
    Call<List<Oferta>> getOfertasEspeciales();
}
