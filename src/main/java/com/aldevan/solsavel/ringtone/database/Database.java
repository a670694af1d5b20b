package com.aldevan.solsavel.ringtone.database;

import android.content.Context;

/** The dialer's storage entry: Database.get(context).getDatabaseHelper(context). */
public final class Database {
    private static Database instance;

    private DialerDatabaseHelper databaseHelper;

    private Database() {
    }

    public static synchronized Database get(Context context) {
        if (instance == null) {
            instance = new Database();
        }
        return instance;
    }

    /** The one dialer database helper of the process, opened on the application context. */
    public synchronized DialerDatabaseHelper getDatabaseHelper(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DialerDatabaseHelper(context.getApplicationContext());
        }
        return databaseHelper;
    }
}
