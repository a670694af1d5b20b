package app.actions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import app.prefs.PreferenceStore;
import billing.SubscriptionPrefs;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.remote.BaseUrls;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ReferrerDetailsHandlerTest {

    private ReplacementServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        new PreferenceStore(app).preferences.edit().putString("user_id", "u-new").commit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    /** Job 58: a referral install referrer is sent as ADD_SOLSAVEL_REFERRAL with the referrer id, and the first-referral flag is stored. */
    @Test
    public void aReferralInstallIsSentOnceAndFlagged() throws Exception {
        handOver("utm_source=referral&utm_medium=R42");
        await(() -> new SubscriptionPrefs(app).getPreferences().getBoolean("add_referral_first_status", false));
        assertEquals("R42", server.referral("u-new").get("referer").getAsString());
        assertEquals("ADD_SOLSAVEL_REFERRAL", server.referral("u-new").get("METHOD").getAsString());
        assertEquals("R42", new SubscriptionPrefs(app).getPreferences().getString("referral_user_id", null));
    }

    /** Job 58 rules: an organic install referrer sends no referral, and once flagged no referral is sent again. */
    @Test
    public void organicInstallsAndRepeatsSendNoReferral() throws Exception {
        handOver("utm_source=google-play&utm_medium=organic");
        await(() -> hasEvent("InstallReferrer"));
        assertNull(server.referral("u-new"));

        new SubscriptionPrefs(app).getEditor().putBoolean("add_referral_first_status", true).commit();
        int before = server.events().size();
        handOver("utm_source=referral&utm_medium=R42");
        await(() -> server.events().size() > before);
        assertNull(server.referral("u-new"));
    }

    private void handOver(String referrer) {
        Bundle bundle = new Bundle();
        bundle.putString("install_referrer", referrer);
        bundle.putLong("referrer_click_timestamp_seconds", 1_767_225_000L);
        bundle.putLong("install_begin_timestamp_seconds", 1_767_225_600L);
        try (ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create()) {
            new ReferrerDetailsHandler(1, controller.get(), Splashscreen.class, "onReferrerDetails",
                    "onReferrerDetails(Lcom/android/installreferrer/api/ReferrerDetails;)V", 0)
                    .invoke(new ReferrerDetails(bundle));
            ShadowLooper.idleMainLooper();
        }
    }

    private boolean hasEvent(String name) {
        for (ReplacementServer.Event e : server.events()) {
            if (name.equals(e.name)) return true;
        }
        return false;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
