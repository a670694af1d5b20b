package com.aldevan.solsavel.remote;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldevan.solsavel.view.ServerMaintenance;
import com.mopub.common.util.DeviceUtils;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import g.f.e.k_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.t.c.i_2;

import p.b0;
import p.d_2;
import p.f0;
import p.f_2;
import p.k0;
import p.p0.c;

import t.e0;
import t.j0.a.h_2;

public final class RetrofitModuleCache {

    public static e0 retrofit;
    public static final RetrofitModuleCache INSTANCE = new RetrofitModuleCache();

    public RetrofitModuleCache() {
    }

    /**
     * Built on the first call and kept; later calls return the same instance while the field stays
     * non-null.
     */
    public static final e0 getClient() {
        if (retrofit == null) {
            File file = new File(DialerApplication.instance.getCacheDir(), "responses");
            d_2 cache;
            try {
                // the cache constructor declares no checked exception; this keeps the catch below legal
                if (false) {
                    throw (IOException) null;
                }
                // 10 MiB
                cache = new d_2(file, 10 * 1024 * 1024);
            } catch (IOException e) {
                // Without a cache the client is still built and simply runs uncached.
                cache = null;
                Log.e("OKHttp", "Could not create http cache", e);
            }
            ArrayList<f0> protocols = new ArrayList<f0>();
            protocols.add(f0.HTTP_2);
            protocols.add(f0.HTTP_1_1);
            protocols.add(f0.SPDY_3);
            p.e0.a httpClient = new p.e0.a(new p.e0(new p.e0.a()));
            httpClient.a(new b0() {
                @Override
                public k0 intercept(b0.a chain) throws IOException {
                    i_2.c(chain, "chain");
                    return INSTANCE.onOnIntercept(chain, DialerApplication.instance);
                }
            });
            httpClient.a(new b0() {
                @Override
                public k0 intercept(b0.a chain) throws IOException {
                    i_2.c(chain, "chain");
                    return INSTANCE.onCacheIntercep(chain, DialerApplication.instance);
                }
            });
            httpClient.a(protocols);
            httpClient.k = cache;
            TimeUnit timeUnit = TimeUnit.MINUTES;
            i_2.c(timeUnit, "unit");
            // Both timeout fields are set to one minute.
            httpClient.y = c.a("timeout", 1, timeUnit);
            TimeUnit timeUnit2 = TimeUnit.MINUTES;
            i_2.c(timeUnit2, "unit");
            httpClient.z = c.a("timeout", 1, timeUnit2);
            e0.a builder = new e0.a();
            builder.b = Objects.requireNonNull(
                    (f_2.a) Objects.requireNonNull(new p.e0(httpClient), "client == null"),
                    "factory == null");
            // The trailing slash lets relative endpoint paths resolve under this base.
            builder.a("https://api.service.example/");
            h_2 factory = new h_2(null, false);
            builder.e.add(Objects.requireNonNull(factory, "factory == null"));
            k_2 gson = new k_2();
            t.k0.a.a factory2 = new t.k0.a.a(gson);
            builder.d.add(Objects.requireNonNull(factory2, "factory == null"));
            retrofit = builder.a();
        }
        return retrofit;
    }

    private k0 onCacheIntercep(b0.a chain, Context applicationContext) throws IOException {
        k0 response = chain.a(chain.b());
        // re-write response header to force use of cache
        k0.a builder = null;
        // The header is rewritten on the received response, so the cache stores it under these
        // rules rather than the server's.
        if (DeviceUtils.isNetworkAvailable(applicationContext)) {
            builder = new k0.a(response);
            // 1440 seconds, so a stored copy counts as fresh for 24 minutes.
            builder.a("Cache-Control", "public, max-age=" + 1440);

        } else {
            builder = new k0.a(response);
            // 86400 seconds, so a stored copy up to one day stale may be used.
            builder.a("Cache-Control", "public, only-if-cached, max-stale=" + 86400);
        }
        return builder.a();
    }

    private k0 onOnIntercept(b0.a chain, Context applicationContext) throws IOException {

        k0 originalResponse = chain.a(chain.b());
        // A 504 is read as maintenance mode and opens the maintenance screen, but the response is
        // still returned to the caller.
        if (originalResponse.e == 504 /*server maintenance mode*/) {
            Intent intent = new Intent(applicationContext, ServerMaintenance.class);
            applicationContext.startActivity(intent);
        }
        return originalResponse;
    }

}
