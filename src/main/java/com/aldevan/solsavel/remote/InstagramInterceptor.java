package com.aldevan.solsavel.remote;

import okhttp3.internal.http.RealInterceptorChain;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class InstagramInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // If the chain isn't a RealInterceptorChain, this cast throws ClassCastException.
        return RetrofitInstagramModule.intercept((RealInterceptorChain) chain);
    }
}
