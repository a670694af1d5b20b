package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        // the phone's shared storage, which all-files access is about
        ShadowEnvironment.addExternalDir("emulated/0");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
    }

    private static void allFilesAccess(int mode) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /** A card is tapped: it bounces and, half a second in, its choice goes on. */
    private static void tap(HomeScreen home, int card) {
        home.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Job 20: "Trim" asks for all-files access, then opens the video library for trimming only. */
    @Test
    public void trimAsksForAllFilesAccessThenOpensTheLibraryForTrimming() {
        try (ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup()) {
            HomeScreen home = controller.get();
            home.getSharedPreferences("PREF", 0).edit().putBoolean("dialog_openable_trim", true).commit();
            tap(home, R.id.card_trimvideo);

            Intent settings = shadowOf(home).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
            allFilesAccess(AppOpsManager.MODE_ALLOWED);
            shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);

            Intent library = shadowOf(home).getNextStartedActivity();
            assertEquals(VideoLibrary.class.getName(), library.getComponent().getClassName());
            assertTrue(library.getBooleanExtra("isOnlyTrim", false));
        }
    }

    /** Job 20: the first "Edit" shows the steps sheet; its Continue opens the video library for editing. */
    @Test
    public void stepsSheetContinueOpensTheLibrary() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        try (ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup()) {
            HomeScreen home = controller.get();
            tap(home, R.id.card_edit);
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                    home.getSupportFragmentManager().findFragmentByTag("vb.s");
            sheet.getDialog().findViewById(R.id.btnContinue).performClick();

            Intent library = shadowOf(home).getNextStartedActivity();
            assertEquals(VideoLibrary.class.getName(), library.getComponent().getClassName());
            assertEquals(false, library.getBooleanExtra("isOnlyTrim", true));
        }
    }

    /** Job 20: all-files access still refused on return from settings: told, and nothing opens. */
    @Test
    public void refusedAllFilesAccessIsToldAndOpensNothing() {
        try (ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup()) {
            HomeScreen home = controller.get();
            tap(home, R.id.card_edit);
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    /** Job 20: "Camera" opens the camera screen once the camera and microphone are granted. */
    @Test
    public void cameraOpensTheCameraScreenWithCameraAndMicrophoneGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        try (ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup()) {
            HomeScreen home = controller.get();
            tap(home, R.id.card_camera);
            Intent camera = shadowOf(home).getNextStartedActivity();
            assertEquals(CameraScreen.class.getName(), camera.getComponent().getClassName());
        }
    }
}
