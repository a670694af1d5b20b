package com.aldevan.solsavel.ringtone.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.List;

import app.logging.Log2;

/**
 * The location side of country detection (app.core.ServiceHelper registers for passive location
 * updates): each update is geocoded off the main thread and the country found is stored as
 * "preference_current_country", which CountryCodeResolver reads.
 */
public final class CountryDetector {
    private CountryDetector() {
    }

    /** Receives the passive location updates that the country detector asked for. */
    public static class LocationChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED)) {
                return;
            }
            Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
            if (location == null || !Geocoder.isPresent()) {
                return;
            }
            Context appContext = context.getApplicationContext();
            PendingResult pending = goAsync();
            new Thread(() -> {
                try {
                    List<Address> addresses = new Geocoder(appContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryCode() != null) {
                        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                                .putLong("preference_time_updated", System.currentTimeMillis())
                                .putString("preference_current_country", addresses.get(0).getCountryCode())
                                .apply();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log2.log(5, "CountryDetector.processLocationUpdate", "exception occurred when getting geocoded country from location");
                } finally {
                    pending.finish();
                }
            }).start();
        }
    }
}
