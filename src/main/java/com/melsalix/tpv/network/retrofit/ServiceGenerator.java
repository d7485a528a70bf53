/*
 * Builds Retrofit service proxies for one base URL, with Gson converting request and response
 * bodies. The constructor prepares a Retrofit builder and an OkHttp client builder. Both stay in
 * fields across createService calls on the same instance, so an interceptor added in one call
 * stays on the clients built by later calls. When a token is given, createService adds an
 * AuthenticationInterceptor built from it and rebuilds the Retrofit instance with that client.
 */
package com.melsalix.tpv.network.retrofit;

import android.text.TextUtils;

import com.melsalix.tpv.network.retrofit.interceptor.AuthenticationInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private OkHttpClient.Builder httpClient;
    private Retrofit.Builder builder;

    public ServiceGenerator(String urlBase) {
    	builder = new Retrofit.Builder()
                .baseUrl(urlBase)
                .addConverterFactory(GsonConverterFactory.create());
        this.httpClient = new OkHttpClient.Builder();
    }

    public <S> S createService(Class<S> serviceClass, String authToken) {
    	OkHttpClient client = httpClient.build();
    	Retrofit retrofit = builder.client(client).build();

        // With a null or empty token, the proxy uses the client built above and no interceptor is
        // added.
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(authToken);

            // The check relies on the interceptor's equals; when an equal one is already present,
            // the Retrofit instance built above is used, and its client already includes that
            // interceptor.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);
                builder.client(httpClient.build());
                retrofit = builder.build();
            }
        }

        return retrofit.create(serviceClass);
    }
}
