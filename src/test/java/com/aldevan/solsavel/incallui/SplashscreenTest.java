package com.aldevan.solsavel.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.ServerRule;
import testutil.TestHelper;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.IntroductoryOfferActivity;
import com.aldevan.solsavel.view.NewVideoPlayerActivity;
import com.aldevan.solsavel.view.WelcomeScreenActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
    /** A push's click is reported to the back end: the replacement server answers. */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void launcherStartsSplashscreenInTheApplication() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(Splashscreen.class.getName(), launcher.activityInfo.name);

        try (ActivityController<Splashscreen> controller =
                     Robolectric.buildActivity(Splashscreen.class, launch).setup()) {
            Splashscreen splash = controller.get();
            assertSame(DialerApplication.instance, splash.getApplication());
            View content = splash.findViewById(android.R.id.content);
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals(1, ((android.view.ViewGroup) content).getChildCount());
        }
    }

    /** An ordinary launch routes on after the splash: the welcome screen first, the dialer once it was seen. */
    @Test
    public void ordinaryLaunchOpensWelcomeOnFirstRunAndTheDialerAfterwards() {
        assertEquals(WelcomeScreenActivity.class.getName(), nextScreenAfterSplash());

        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putBoolean(prefs.welcomeShownKey, true)
                .putBoolean(prefs.introCompletedKey, true).commit();
        assertEquals(DialtactsActivity.class.getName(), nextScreenAfterSplash());
    }

    /** Job 6: an "intro_offer" push opens the introductory offer over the dialer. */
    @Test
    public void introOfferPushOpensTheOfferOverTheDialer() {
        Intent push = new Intent(Intent.ACTION_MAIN).setType("text/plain")
                .putExtra("video_api_method", "intro_offer").putExtra("name", "Offer");
        try (ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class, push).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // the stack's top first, then the dialer under it
            assertEquals(IntroductoryOfferActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
            assertEquals(DialtactsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 1 / job 15: a deep link opens its video in the vertical player, over the dialer, as a one-page pager. */
    @Test
    public void deepLinkOpensItsVideoInThePlayerOverTheDialer() throws Exception {
        Intent[] started = deepLink("v3001");
        // the stack: the player over its parent, the dialer (Robolectric lists the stack top first)
        assertEquals(2, started.length);
        assertEquals(NewVideoPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(DialtactsActivity.class.getName(), started[1].getComponent().getClassName());
        try (ActivityController<NewVideoPlayerActivity> player = Robolectric.buildActivity(NewVideoPlayerActivity.class, started[0]).setup()) {
            TestHelper.waitFor(() -> player.get().getAdapter() != null);
            assertEquals(1, player.get().getAdapter().getItemCount());
            assertEquals("v3001", player.get().getAdapter().videos.get(0).uniq_id);
            assertEquals("Why The Sky Is Blue", player.get().getAdapter().videos.get(0).name);
            RecyclerView pages = (RecyclerView) ((ViewGroup) player.get().findViewById(R.id.viewPager)).getChildAt(0);
            assertEquals(1, pages.getAdapter().getItemCount());
        }
    }

    /** Job 1: a deep link of another kind (ringtone videos) plays its video in the vertical player too. */
    @Test
    public void ringtoneDeepLinkPlaysItsVideoInThePlayer() throws Exception {
        Intent[] started = deepLink("v1001", "RINGTONES_VIDEOS");
        try (ActivityController<NewVideoPlayerActivity> controller = Robolectric.buildActivity(NewVideoPlayerActivity.class, started[0]).setup()) {
            NewVideoPlayerActivity player = controller.get();
            TestHelper.waitFor(() -> player.getAdapter() != null && player.getAdapter().current != null);
            assertEquals("Sunrise Beat", player.getAdapter().videos.get(0).name);
            assertNotNull(player.getAdapter().current.player.getmPlayer());
        }
    }

    /** Job 1: a deep link to a video the server does not know, or one opened offline, goes on to the next screen. */
    @Test
    public void unknownOrOfflineDeepLinkGoesOnToTheNextScreen() throws Exception {
        assertEquals(WelcomeScreenActivity.class.getName(), deepLink("v9999")[0].getComponent().getClassName());
        server.stop();
        assertEquals(WelcomeScreenActivity.class.getName(), deepLink("v3001")[0].getComponent().getClassName());
    }

    /** Opens the splash on a shared deep link, waits for it to finish and returns the screens it started, in order. */
    private static Intent[] deepLink(String uniqId) throws Exception {
        return deepLink(uniqId, "NOW_YOU_KNOW_VERTICAL_VIDEOS");
    }

    private static Intent[] deepLink(String uniqId, String apiMethod) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flickstree://video?uniq_id=" + uniqId + "&api_method=" + apiMethod));
        try (ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class, link).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            TestHelper.waitFor(() -> controller.get().isFinishing());
            assertEquals(true, controller.get().isFinishing());
            java.util.List<Intent> started = new java.util.ArrayList<>();
            for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) started.add(next);
            return started.toArray(new Intent[0]);
        }
    }

    private static String nextScreenAfterSplash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try (ActivityController<Splashscreen> controller =
                     Robolectric.buildActivity(Splashscreen.class, launch).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            return next.getComponent().getClassName();
        }
    }
}
