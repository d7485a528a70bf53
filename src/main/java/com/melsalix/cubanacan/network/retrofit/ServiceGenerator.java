/*
 * Builds Retrofit service proxies that share one Gson converter, one base URL and one OkHttp
 * configuration. A single instance is kept on the CubanacanApplication object and is created on
 * the first getInstance call. Every repository implementation here asks it for a service interface
 * before each request.
 */
package com.melsalix.cubanacan.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.network.retrofit.interceptor.AuthenticationInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Retrofit resolves endpoint paths against this base URL, which must end in a slash. The system
     * property cubanacan.api.url points the app at another server.
     */
    private final String API_BASE_URL = System.getProperty("cubanacan.api.url", "https://crs2.booking.example/crs-api/");

    private Retrofit.Builder builder;

    private OkHttpClient.Builder httpClient;

    /**
     * Creates the instance lazily and stores it on the application, so later calls get that same
     * object while the application instance lives.
     */
    public static ServiceGenerator getInstance() {
        if (CubanacanApplication.getInstance().getServiceGenerator() == null) {
            ServiceGenerator serviceGenerator = new ServiceGenerator();
            CubanacanApplication.getInstance().setServiceGenerator(serviceGenerator);
        }
        return CubanacanApplication.getInstance().getServiceGenerator();
    }

    private ServiceGenerator() {

        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson));

        httpClient = new OkHttpClient.Builder();
        // Connect, read and write each time out after 10 seconds (10000 ms), and the timeout
        // surfaces as an IOException from execute.
        httpClient.connectTimeout(10000, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(10000, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(10000, TimeUnit.MILLISECONDS);
        // Every request built from this client passes through AuthenticationInterceptor.
        httpClient.addInterceptor(new AuthenticationInterceptor());
    }

    /**
     * Each call builds a fresh OkHttpClient from the shared builder, attaches it, and builds a new
     * Retrofit. Settings on httpClient therefore apply to services created after they are set.
     */
    public <S> S createService(
            Class<S> serviceClass) {
        builder.client(httpClient.build());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }
}
