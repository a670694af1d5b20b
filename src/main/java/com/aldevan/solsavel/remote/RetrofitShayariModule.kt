package com.aldevan.solsavel.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The client of the poetry text service. */
object RetrofitShayariModule {
    private const val BASE_URL = "http://poetry-api.example/"

    @JvmStatic
    fun getClient(): Retrofit = RetrofitModule.build(BaseUrls.of(BASE_URL), OkHttpClient.Builder())
}
