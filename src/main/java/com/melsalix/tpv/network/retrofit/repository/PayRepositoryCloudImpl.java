/*
 * Performs the payment-preparation call with Retrofit. Each prepareTpvData call builds a fresh
 * ServiceGenerator for the given base URL, gets a PayService carrying the optional token, and
 * posts the request to urlPay synchronously.
 */
package com.melsalix.tpv.network.retrofit.repository;

import android.content.Context;

import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;
import com.melsalix.tpv.domain.repository.PayRepositoryCloud;
import com.melsalix.tpv.network.retrofit.ServiceGenerator;
import com.melsalix.tpv.network.retrofit.service.PayService;
import com.melsalix.tpv.storage.repository.ParentRepository;

import java.io.IOException;

import retrofit2.Call;

public class PayRepositoryCloudImpl extends ParentRepository implements PayRepositoryCloud {

    public PayRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public TPVResponse prepareTpvData(String urlBase, String urlPay, String authToken, TPVInfoRequest tpvInfo) throws IOException {
        TPVResponse response;
        ServiceGenerator serviceGenerator = new ServiceGenerator(urlBase);
        PayService service = serviceGenerator.createService(PayService.class, authToken);
        Call<TPVResponse> requestCall = service.prepareTpvData(urlPay, tpvInfo);
        // execute() blocks until the response arrives, so this must not run on Android's main
        // thread; network errors throw IOException, and a non-success HTTP status gives a null
        // body, not an exception.
        response = requestCall.execute().body();
        return response;
    }
}
