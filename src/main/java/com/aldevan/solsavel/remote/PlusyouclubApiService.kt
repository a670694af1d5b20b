package com.aldevan.solsavel.remote

import com.aldevan.solsavel.model.PurchaseVerifyRequest
import com.aldevan.solsavel.model.PurchaseVerifyResponse
import com.aldevan.solsavel.model.ResponseAddOTP
import com.aldevan.solsavel.model.ResponseSendOTP
import com.aldevan.solsavel.model.ResponseVerifyUser
import com.aldevan.solsavel.model.ShortenedUrlModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The partner club's services: OTP, sign-in, link shortening and purchase verification. */
interface PlusyouclubApiService {
    @POST("plusyouclub_otp.php")
    fun sendOTP(@Query("METHOD") method: String?, @Query("mobile") mobile: String?, @Query("email") email: String?,
                @Query("country") country: String?): Single<Response<ResponseSendOTP>>

    @POST("plusyouclub_otp.php")
    fun verifyOTP(@Query("METHOD") method: String?, @Query("mobile") mobile: String?, @Query("otp") otp: String?,
                  @Query("country") country: String?): Single<Response<ResponseSendOTP>>

    @POST("plusyouclub_otp.php")
    fun addOTP(@Query("VERSION") version: String?, @Query("ENCODING") encoding: String?, @Query("mobile") mobile: String?,
               @Query("otp") otp: String?, @Query("METHOD") method: String?): Single<Response<ResponseAddOTP>>

    @POST("plusyouclub_customer.php")
    suspend fun verifyUser(@Query("VERSION") version: String?, @Query("ENCODING") encoding: String?, @Query("USERID") userId: String?,
                           @Query("METHOD") method: String?, @Query("detail") detail: String?, @Query("client") client: String?,
                           @Query("APPKEY") appKey: String?, @Query("mobile") mobile: String?, @Query("name") name: String?,
                           @Query("otp") otp: String?, @Query("package_name") packageName: String?, @Query("request_code") requestCode: String?,
                           @Query("email") email: String?, @Query("gender") gender: String?, @Query("password") password: String?,
                           @Query("referrer") referrer: String?): Response<ResponseVerifyUser>

    @POST("plusyouclub_customer.php")
    suspend fun trustedCustomer(@Query("VERSION") version: String?, @Query("ENCODING") encoding: String?, @Query("USERID") userId: String?,
                                @Query("METHOD") method: String?, @Query("detail") detail: String?, @Query("client") client: String?,
                                @Query("APPKEY") appKey: String?, @Query("mobile") mobile: String?, @Query("name") name: String?,
                                @Query("otp") otp: String?, @Query("package_name") packageName: String?, @Query("request_code") requestCode: String?,
                                @Query("email") email: String?, @Query("gender") gender: String?, @Query("password") password: String?,
                                @Query("referrer") referrer: String?): Response<ResponseVerifyUser>

    @POST("plusyouclub_customer.php")
    suspend fun LoginUer(@Query("VERSION") version: String?, @Query("ENCODING") encoding: String?, @Query("USERID") userId: String?,
                         @Query("METHOD") method: String?, @Query("detail") detail: String?, @Query("client") client: String?,
                         @Query("otp") otp: String?, @Query("referrer") referrer: String?): Response<ResponseVerifyUser>

    @POST("shorten.php")
    fun getShortenedLink(@Query("long_url") longUrl: String?): Single<Response<ShortenedUrlModel>>

    @POST("verify_purchase.php")
    suspend fun verifyPurchase(@Body request: PurchaseVerifyRequest?): Response<PurchaseVerifyResponse>
}
