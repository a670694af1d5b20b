package com.aldevan.solsavel.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
    @Rule
    public final ServerRule server = new ServerRule().online();

    @Before
    public void freshDexter() {
        // Dexter runs one request at a time from a static instance; one an earlier test left open would swallow these
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    /** Job 3: with every permission granted, "allow all" saves the intro flag, reports it and opens the dialer. */
    @Test
    public void allowAllWithEveryPermissionGrantedFinishesTheIntro() throws Exception {
        try (ActivityController<IntroScreen> controller = Robolectric.buildActivity(IntroScreen.class).setup()) {
            IntroScreen intro = controller.get();
            assertTrue(!intro.isFinishing());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(intro.ALL_PERMISSIONS);
            intro.findViewById(R.id.relAllowAll).performClick();
            ShadowLooper.idleMainLooper();

            assertTrue(intro.isFinishing());
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(DialtactsActivity.class.getName(), next.getComponent().getClassName());
            PreferenceStore prefs = new PreferenceStore(intro);
            assertTrue(prefs.preferences.getBoolean(prefs.introCompletedKey, false));
            assertEquals("{\"PermissionName\":\"AllPermissions\",\"Phone_Permissions\":\"AllowedAll\"}",
                    server.awaitEvent("is_all_Permissions_set").data);
        }
    }

    /** Job 3, refused permission: a row's request that comes back denied keeps the intro open, reports
     *  the refusal and offers a bar whose action opens the app's settings page. */
    @Test
    public void aRefusedRowKeepsTheIntroAndOffersTheSettingsPage() throws Exception {
        try (ActivityController<IntroScreen> controller = Robolectric.buildActivity(IntroScreen.class).setup()) {
            IntroScreen intro = controller.get();
            intro.findViewById(R.id.permissionContacts).performClick();
            Intent request = shadowOf(intro).getNextStartedActivity();
            // Dexter's own screen asks the system: the app must register it
            assertNotNull(intro.getPackageManager().resolveActivity(request, 0));
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
            String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
            assertArrayEquals(intro.CONTACTS_PERMISSIONS, asked);
            dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked,
                    new int[] {PackageManager.PERMISSION_DENIED});
            ShadowLooper.idleMainLooper();

            assertFalse(intro.isFinishing());
            assertEquals("{\"PermissionName\":\"android.permission.READ_CONTACTS\",\"Phone_Permissions\":\"DeniedPermanently\"}",
                    server.awaitEvent("is_all_Permissions_set").data);
            assertTrue(intro.tracker.isShown());
            intro.tracker.getView().findViewById(R.id.snackbar_action).performClick();
            ShadowActivity.IntentForResult settings = shadowOf(intro).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
            assertEquals("package:" + intro.getPackageName(), settings.intent.getData().toString());
            assertEquals(222, settings.requestCode);
        }
    }

    /** Job 3, "do it later": with nothing granted the intro is still marked done and the dialer opens. */
    @Test
    public void doItLaterFinishesTheIntroWithoutPermissions() {
        try (ActivityController<IntroScreen> controller = Robolectric.buildActivity(IntroScreen.class).setup()) {
            IntroScreen intro = controller.get();
            PreferenceStore prefs = new PreferenceStore(intro);
            assertFalse(prefs.preferences.getBoolean(prefs.introCompletedKey, false));
            intro.findViewById(R.id.relDoItLater).performClick();
            assertTrue(intro.isFinishing());
            assertEquals(DialtactsActivity.class.getName(),
                    shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
            assertTrue(prefs.preferences.getBoolean(prefs.introCompletedKey, false));
        }
    }
}
