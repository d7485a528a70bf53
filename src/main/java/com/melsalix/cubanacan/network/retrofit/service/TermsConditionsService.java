/*
 * Fetches the terms and conditions as a raw ResponseBody, left unconverted for the caller to read.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TermsConditionsService {
    //> Terms & Conditions
    @GET("terms-conditions")
    Call<ResponseBody> getTermsAndConditions();
}
