package com.aldevan.solsavel.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.WelcomeScreenActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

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
