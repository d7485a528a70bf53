/*
 * Retrofit interface that POSTs a TPVInfoRequest as JSON to a per-call URL, resolved against the
 * base URL, and parses the reply as TPVResponse.
 */
package com.melsalix.tpv.network.retrofit.service;

import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PayService {

    @POST
    @Headers("Content-Type: application/json")
    Call<TPVResponse> prepareTpvData(@Url String url, @Body TPVInfoRequest tpvInfo);

}
