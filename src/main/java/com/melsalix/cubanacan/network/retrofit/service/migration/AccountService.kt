/*
 * Declares Retrofit endpoints for customer accounts: password change, validation, create, update,
 * lookup by email and an email-plus-token check. Each method only builds a Call, and nothing goes
 * out until the caller executes or enqueues it.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.domain.model.Account
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword
import com.melsalix.cubanacan.storage.model.migration.AccountRaw
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountService {

    @Headers("Content-Type: application/json")
    @PUT("customers/change-password")
    fun updatePassword(@Body updatePassword: UpdatePassword): Call<com.melsalix.cubanacan.storage.model.Account?>

    @Headers("Content-Type: application/json")
    @POST("customers/validate")
    fun validateAccount(@Body user: Account): Call<Account?>

    @Headers("Content-Type: application/json")
    @POST("sales/direct-customer")
    fun createAccount(@Body account: AccountRaw): Call<AccountRaw?>

    @Headers("Content-Type: application/json")
    @PUT("sales/direct-customer/{id}")
    fun updateAccount(@Path("id")userId:Long, @Body account: AccountRaw): Call<AccountRaw?>

    @GET("sales/direct-customer/{email}")
    @Headers("Content-Type: application/json")
    fun loginUser(@Path("email")email:String): Call<AccountRaw?>


    @GET("customers")
    fun checkAccount(@Query("email")email:String,@Query("token")token:String): Call<Account?>
}
