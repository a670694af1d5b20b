package com.aldevan.solsavel.ringtone.binary.common;

import android.app.Application;
import android.os.Bundle;

import androidx.work.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application class. The code casts its application to this class, and reaches it statically
 * through {@link #instance} where it has no context at hand. It logs the app's analytics events.
 */
public class DialerApplication extends Application implements components.ComponentOwner, Configuration.Provider {

    public static DialerApplication instance;

    /** Supplies the app's configuration to the parts that ask the application for it. */
    public Object configHolder;

    private FirebaseAnalytics firebaseAnalytics;

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        com.aldevan.solsavel.ringtone.shortcuts.PeriodicJobService.schedulePeriodicJob(this);
    }

    /** No manifest merging brings WorkManager's own initializer: it starts on first use with this configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** The app's root component: the shared objects that parts ask the application for. */
    public AppComponent component() {
        if (component == null) {
            component = new AppComponent(this);
        }
        return component;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /** A screen view, named by the screen and the class that shows it. */
    public void trackScreen(String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /** An action on a video: its name, category and id. */
    public void trackVideoEvent(String name, String category, String videoId, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("Ringtone_name", name);
        bundle.putString("Category", category);
        bundle.putString("Video_id", videoId);
        firebaseAnalytics.logEvent(action, bundle);
    }

    /** An action on a named item of a category (an audio track and its genre). */
    public void trackEvent(String name, String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("Name", name);
        bundle.putString("Category", category);
        firebaseAnalytics.logEvent(action, bundle);
    }

    /** An action with a category, a label and a value. */
    public void trackEvent(String category, String action, String label, long value) {
        Bundle bundle = new Bundle();
        bundle.putString("Category", category);
        bundle.putString("Label", label);
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        firebaseAnalytics.logEvent(action, bundle);
    }
}
