/*
 * Declares the Retrofit calls for customer accounts: login, sign-up, lookup by email and token,
 * profile and password updates, and validation. Each method returns an unexecuted Call that the
 * caller runs, and each path is relative to the Retrofit base URL. Calls that send a body set a
 * JSON Content-Type header.
 */
package com.melsalix.cubanacan.network.retrofit.service;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount;
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AccountService {
    //> Account

    @Headers({
            "Content-Type: application/json"
    })
    @POST("customers")
    Call<com.melsalix.cubanacan.storage.model.Account> loginUser(@Body Account account);

    /**
     * Posts to the singular "customer" path, unlike the other calls, and reads the reply as
     * ResponseAccount rather than an Account.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("customer")
    Call<ResponseAccount> createAccount(@Body Account account);

    @GET("customers")
    Call<Account> checkAccount(@Query("email") String email, @Query("token") String token);

    @Headers({
            "Content-Type: application/json"
    })
    @PUT("customers")
    Call<com.melsalix.cubanacan.storage.model.Account> updateAccount(@Body Account account);

    @Headers({
            "Content-Type: application/json"
    })
    @PUT("customers/change-password")
    Call<com.melsalix.cubanacan.storage.model.Account> updatePassword(@Body UpdatePassword updatePassword);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("customers/validate")
    Call<Account> validateAccount(@Body Account account);
}
