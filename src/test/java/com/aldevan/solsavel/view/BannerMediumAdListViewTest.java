package com.aldevan.solsavel.view;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.prefs.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import backend.ReplacementServer;
import backend.ServerRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BannerMediumAdListViewTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Job 49: a list's ad slot shows the server's banner for its screen; the impression pixel and the click callback reach the server. */
    @Test
    public void theServersBannerIsShownCountedAndClicked() throws Exception {
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            Activity activity = controller.get();
            // as the video list's adapter does for its ad rows: tag, load, then the impression once shown
            BannerMediumAdListView slot = loadingSlot(activity, "RINGTONES_VIDEOS");
            slot.reportImpression("RINGTONES_VIDEOS");
            await(() -> slot.getChildCount() == 1 && slot.getChildAt(0) instanceof ImageView);
            await(() -> has("AD_PIXEL", "b3"));

            slot.getChildAt(0).performClick();
            await(() -> has("AD_CLICK", "b3"));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(server.baseUrl() + "media/watch/v1003", opened.getDataString());
            slot.cancelLoading();
        }
    }

    /** Job 49: a tap on the banner while the click report cannot reach the server still opens its link, and the failed report does not crash the app. */
    @Test
    public void aClickWhoseReportFailsDoesNotCrash() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            Activity activity = controller.get();
            BannerMediumAdListView slot = loadingSlot(activity, "RINGTONES_VIDEOS");
            await(() -> slot.getChildCount() == 1 && slot.getChildAt(0) instanceof ImageView);

            server.stop();
            // the click report is sent in line, so its failure has reached the main looper when the click returns
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            slot.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(server.baseUrl() + "media/watch/v1003", shadowOf(activity).getNextStartedActivity().getDataString());
            assertNull(crash.get());
            slot.cancelLoading();
        } finally {
            RxJavaPlugins.reset();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Job 49 rules: an answer that asks for a network ad (ad_request 1) shows no house banner; a paid remove-ads user gets no ad slot at all. */
    @Test
    public void networkAdAnswersAndPaidUsersShowNoBanner() throws Exception {
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            Activity activity = controller.get();
            BannerMediumAdListView slot = loadingSlot(activity, "In-CallDialer");
            await(() -> slot.adType == app.ui2.AdSourceType.SDKXAD);
            slot.cancelLoading();
            assertEquals(0, slot.getChildCount());

            // the purchase is made up here, in the test
            PreferenceStore prefs = new PreferenceStore(activity);
            prefs.preferences.edit().putBoolean(prefs.KEY_PURCHASED, true).commit();
            BannerMediumAdListView paid = new BannerMediumAdListView(activity, Robolectric.buildAttributeSet().build());
            paid.setBannerTag("RINGTONES_VIDEOS");
            paid.loadBanner();
            assertEquals(View.GONE, paid.getVisibility());
            assertEquals(null, paid.getLoadJob());
        }
    }

    /** A banner slot on the activity's screen, tagged for a screen and loading its banner. */
    private static BannerMediumAdListView loadingSlot(Activity activity, String tag) {
        BannerMediumAdListView slot = new BannerMediumAdListView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(slot);
        slot.setBannerTag(tag);
        slot.loadBanner();
        return slot;
    }

    private boolean has(String method, String adId) {
        for (ReplacementServer.Event e : server.events()) {
            if (method.equals(e.method) && adId.equals(e.name)) return true;
        }
        return false;
    }
}
