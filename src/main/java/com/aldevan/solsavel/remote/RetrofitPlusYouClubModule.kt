package com.aldevan.solsavel.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The client of the partner club's services; callers name the base URL or pass null for the default. */
object RetrofitPlusYouClubModule {
    private const val BASE_URL = "https://api.partner.example/"

    operator fun invoke(url: String?): Retrofit =
        RetrofitModule.build(BaseUrls.of(url ?: BASE_URL), OkHttpClient.Builder())
}
