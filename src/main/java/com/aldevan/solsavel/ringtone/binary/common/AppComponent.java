package com.aldevan.solsavel.ringtone.binary.common;

import android.content.Context;

import java.util.function.Supplier;

import config.ConfigProvider;
import config.PrefsConfigProvider;

/**
 * The application's root component ({@link DialerApplication#component()}): it supplies the
 * objects shared across the app. The configuration is the one kept in the app's preferences.
 */
public final class AppComponent {

    public final Supplier<ConfigProvider> configProvider;

    /** The application context, which the voicemail client is built with (CallbackAdapter.phoneAccountSupport). */
    public final Context context;

    private ConfigProvider config;

    AppComponent(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = appContext;
        this.configProvider = () -> {
            synchronized (this) {
                if (config == null) {
                    config = new PrefsConfigProvider(appContext);
                }
                return config;
            }
        };
    }
}
