package com.aldevan.solsavel.ringtone.binary.common;

import android.app.Application;

/**
 * The application class. The code casts its application to this class, and reaches it statically
 * through {@link #instance} where it has no context at hand.
 */
public class DialerApplication extends Application {

    public static DialerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
