package app.actions2;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.prefs.PreferenceStore;
import billing.SubscriptionPrefs;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReferrerDetailsHandlerTest {

    @Rule
    public final ServerRule server = new ServerRule().online();
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app).preferences.edit().putString("user_id", "u-new").commit();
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

    /** Job 58: on a first launch the referral goes out before registration gave a user id; the server keeps it, and a second phone's beside it. */
    @Test
    public void aFirstLaunchReferralWithNoUserIdIsKept() throws Exception {
        new PreferenceStore(app).preferences.edit().remove("user_id").commit();
        handOver("utm_source=referral&utm_medium=R7");
        await(() -> new SubscriptionPrefs(app).getPreferences().getBoolean("add_referral_first_status", false));
        new SubscriptionPrefs(app).getEditor().clear().commit();
        handOver("utm_source=referral&utm_medium=R8");
        await(() -> new SubscriptionPrefs(app).getPreferences().getBoolean("add_referral_first_status", false));
        assertEquals(List.of("R7", "R8"), server.referrals().stream().map(r -> r.get("referer").getAsString()).collect(Collectors.toList()));
    }

    /** Job 58 rules: an organic install referrer sends no referral, and once flagged no referral is sent again. */
    @Test
    public void organicInstallsAndRepeatsSendNoReferral() throws Exception {
        handOver("utm_source=google-play&utm_medium=organic");
        server.awaitEvent("InstallReferrer");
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
}
