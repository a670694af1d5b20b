package com.aldevan.solsavel.remote

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit

/** The client of the photo-sharing service, on the base URL the caller names, through InstagramInterceptor. */
object RetrofitInstagramModule {
    operator fun invoke(url: String?): Retrofit =
        RetrofitModule.build(BaseUrls.of(url), OkHttpClient.Builder().addInterceptor(InstagramInterceptor()))

    @JvmStatic
    fun intercept(chain: RealInterceptorChain): Response = chain.proceed(chain.request())
}
