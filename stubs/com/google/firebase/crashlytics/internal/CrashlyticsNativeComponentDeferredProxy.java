// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy (firebase-crashlytics
// is not served): there is no native crash component, so a provider that arrives is not used.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    /** Called when the deferred native component becomes available. */
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
    }
}
