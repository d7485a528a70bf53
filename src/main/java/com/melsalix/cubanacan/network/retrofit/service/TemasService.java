/*
 * Retrofit calls that list all themes or fetch one theme by the id placed in the path.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.storage.model.Tema;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TemasService {
    //> Temas

    @GET("themes")
    Call<List<Tema>> getTemas();

    @GET("themes/{id}")
    Call<Tema> getTema(@Path("id") String id);
}
