/*
 * Retrofit call that posts a ReportMessage as JSON to the commons/log endpoint and reads the
 * server's reply as a plain String.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.util.crash.beans.ReportMessage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportService {

    @Headers({
            "Content-Type: application/json"
    })
    @POST("commons/log")
    Call<String> sendReport(@Body ReportMessage reportMessage);
}
