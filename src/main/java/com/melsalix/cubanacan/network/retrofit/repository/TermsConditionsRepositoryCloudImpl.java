/*
 * Fetches the terms-and-conditions document as a raw response body through TermsConditionsService
 * in one blocking Retrofit call. It returns the body on HTTP 200 and throws IOException with the
 * error body text, or "No Error Body", otherwise.
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.TermsConditionsRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.TermsConditionsService;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class TermsConditionsRepositoryCloudImpl extends ParentRepository implements TermsConditionsRepositoryCloud {

    public TermsConditionsRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public ResponseBody getTermsAndConditions() throws IOException {
        TermsConditionsService termsConditionsService = ServiceGenerator.getInstance().createService(TermsConditionsService.class);
        Call<ResponseBody> callsync = termsConditionsService.getTermsAndConditions();
        Response<ResponseBody> response = callsync.execute();
        if (response.code() == 200) {
            // The body is handed back unread; the caller reads it, and as with any OkHttp
            // ResponseBody, closing it is the caller's job.
            return response.body();
        } else {
            throw new IOException(response.errorBody() != null ? response.errorBody().string() : "No Error Body");
        }
    }

}
