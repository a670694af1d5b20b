/*
 * Builds one Retrofit client on first use and keeps it in a static field. The client uses OkHttp
 * with a 10 MiB disk cache in the app's cache directory. Each request first passes a check that
 * opens a maintenance screen on a 504 reply. It then passes a cache-header rewrite, which runs
 * once before the cache and again on the network side. Offline requests accept stored replies up
 * to a day stale, and online replies are marked fresh for a short time so repeat calls can be
 * served from disk.
 */
package com.aldevan.solsavel.remote;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldevan.solsavel.view.ServerMaintenance;
import com.mopub.common.util.DeviceUtils;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Cache;
import okhttp3.Protocol;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitModuleCache {

    /**
     * Null until the first getClient call. Later calls reuse this instance while it stays set, and
     * setting it back to null makes the next call build a new one.
     */
    public static Retrofit retrofit;
    public static final RetrofitModuleCache INSTANCE = new RetrofitModuleCache();

    public RetrofitModuleCache() {
    }

    /**
     * Reads DialerApplication.instance for the cache directory, so that instance must be set
     * before the first call.
     */
    public static final Retrofit getClient() {
        if (retrofit == null) {
            File file = new File(DialerApplication.instance.getCacheDir(), "responses");
            Cache cache;
            try {
                // the cache constructor declares no checked exception; this keeps the catch below legal
                if (false) {
                    throw (IOException) null;
                }
                // 10 MiB
                cache = new Cache(file, 10 * 1024 * 1024);
            } catch (IOException e) {
                // With a null cache the client is built with no disk cache, so the header rewrites
                // below have nothing to serve stored replies from.
                cache = null;
                Log.e("OKHttp", "Could not create http cache", e);
            }
            // The list order gives the protocol preference, with HTTP/2 first and HTTP/1.1 next.
            ArrayList<Protocol> protocols = new ArrayList<Protocol>();
            protocols.add(Protocol.HTTP_2);
            protocols.add(Protocol.HTTP_1_1);
            protocols.add(Protocol.SPDY_3);
            OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
            // Application interceptors run in the order they are added. This one therefore wraps
            // the cache interceptor below and sees the final response, whether it came from the
            // network or from disk.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Intrinsics.checkNotNullParameter(chain, "chain");
                    return INSTANCE.onOnIntercept(chain, DialerApplication.instance);
                }
            });
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Intrinsics.checkNotNullParameter(chain, "chain");
                    return INSTANCE.onCacheIntercep(chain, DialerApplication.instance);
                }
            });
            // As a network interceptor this runs only when a request actually reaches the server,
            // and the headers it rewrites are what the cache stores.
            httpClient.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Intrinsics.checkNotNullParameter(chain, "chain");
                    return INSTANCE.onCacheIntercep(chain, DialerApplication.instance);
                }
            });
            httpClient.protocols(protocols);
            httpClient.cache(cache);
            TimeUnit timeUnit = TimeUnit.MINUTES;
            Intrinsics.checkNotNullParameter(timeUnit, "unit");
            // Connecting and reading each get a one-minute limit.
            httpClient.connectTimeout(1, timeUnit);
            TimeUnit timeUnit2 = TimeUnit.MINUTES;
            Intrinsics.checkNotNullParameter(timeUnit2, "unit");
            httpClient.readTimeout(1, timeUnit2);
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.callFactory(Objects.requireNonNull(
                    (Call.Factory) Objects.requireNonNull(httpClient.build(), "client == null"),
                    "factory == null"));
            builder.baseUrl(BaseUrls.of("https://api.service.example/"));
            RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();
            builder.addCallAdapterFactory(Objects.requireNonNull(factory, "factory == null"));
            Gson gson = new Gson();
            retrofit2.converter.gson.GsonConverterFactory factory2 = retrofit2.converter.gson.GsonConverterFactory.create(gson);
            builder.addConverterFactory(Objects.requireNonNull(factory2, "factory == null"));
            retrofit = builder.build();
        }
        return retrofit;
    }

    private Response onCacheIntercep(Interceptor.Chain chain, Context applicationContext) throws IOException {
        Request request = chain.request();
        // When offline, max-stale of 86400 seconds (one day) lets the cache answer with a stored
        // reply that expired up to a day ago.
        if (!DeviceUtils.isNetworkAvailable(applicationContext)) {
            request = request.newBuilder()
                    .header("Cache-Control", "public, max-stale=" + 86400)
                    .build();
        }
        Response response = chain.proceed(request);
        // re-write response header to force use of cache
        Response.Builder builder = response.newBuilder();
        // When online, the reply is marked fresh for 1440 seconds (24 minutes), replacing any
        // server Cache-Control header. Offline replies keep their headers as received.
        if (DeviceUtils.isNetworkAvailable(applicationContext)) {
            builder.header("Cache-Control", "public, max-age=" + 1440);

        }
        return builder.build();
    }

    private Response onOnIntercept(Interceptor.Chain chain, Context applicationContext) throws IOException {

        Response originalResponse = chain.proceed(chain.request());
        // The reply is returned unchanged after the screen is launched, so the caller also
        // receives the 504.
        if (originalResponse.code() == 504 /*server maintenance mode*/) {
            Intent intent = new Intent(applicationContext, ServerMaintenance.class);
            // started from the application, off any activity: it needs a task of its own
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
        return originalResponse;
    }

}
