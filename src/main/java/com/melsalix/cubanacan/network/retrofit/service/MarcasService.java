/*
 * Retrofit call that fetches every brand from the brands endpoint as a list.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.storage.model.Marca;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MarcasService {
    //> Marcas

    @GET("brands")
    Call<List<Marca>> getMarcas();
}
