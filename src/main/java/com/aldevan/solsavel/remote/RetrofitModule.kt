package com.aldevan.solsavel.remote

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The client of the app's own back end (ApiService and SolsaVelApiService). */
object RetrofitModule {
    private const val BASE_URL = "https://api.service.example/"

    /** RetrofitModuleCache's client (its cache and its 504 → maintenance interceptor), rebuilt when the base URL changes. */
    @JvmStatic
    @Synchronized
    fun getClient(): Retrofit {
        val baseUrl = BaseUrls.of(BASE_URL)
        val current = RetrofitModuleCache.retrofit
        if (current != null && current.baseUrl().toString() == baseUrl) return current
        RetrofitModuleCache.retrofit = null
        return RetrofitModuleCache.getClient()
    }

    /** A Retrofit on [baseUrl] with Gson and RxJava 2, as the other modules build theirs. */
    internal fun build(baseUrl: String, client: OkHttpClient.Builder): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client.connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES).build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/** The client of the photo-sharing service, on the base URL the caller names, through InstagramInterceptor. */
object RetrofitInstagramModule {
    operator fun invoke(url: String?): Retrofit =
        RetrofitModule.build(BaseUrls.of(url), OkHttpClient.Builder().addInterceptor(InstagramInterceptor()))

    @JvmStatic
    fun intercept(chain: RealInterceptorChain): Response = chain.proceed(chain.request())
}

/** The client of the partner club's services; callers name the base URL or pass null for the default. */
object RetrofitPlusYouClubModule {
    private const val BASE_URL = "https://api.partner.example/"

    operator fun invoke(url: String?): Retrofit =
        RetrofitModule.build(BaseUrls.of(url ?: BASE_URL), OkHttpClient.Builder())
}

/** The client of the poetry text service. */
object RetrofitShayariModule {
    private const val BASE_URL = "http://poetry-api.example/"

    @JvmStatic
    fun getClient(): Retrofit = RetrofitModule.build(BaseUrls.of(BASE_URL), OkHttpClient.Builder())
}

/** The back end's suspend-style service; no caller calls a method on it yet. */
interface SolsaVelApiService
