package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.aldevan.solsavel.ringtone.R;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.backup.BackupManager;
import app.ui2.BackupAction;
import app.ui2.BackupDriveLambda;
import backend.ReplacementServer;
import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().online();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 68: "Back up" asks Google sign-in for the Drive scope; a refused sign-in leaves the screen as it was; a cancelled restore pick is reported. */
    @Test
    public void backUpAsksForSignInAndACancelledRestoreIsReported() throws Exception {
        try (ActivityController<BackupActivity> controller = Robolectric.buildActivity(BackupActivity.class).setup()) {
            BackupActivity activity = controller.get();
            activity.findViewById(R.id.txtBackupDrive).performClick();
            Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(signIn, shadowOf(activity).getNextStartedActivity());
            assertTrue(signIn.getComponent().getClassName().contains("SignIn"));
            assertEquals(BackupAction.BACKUP, activity.pendingAction);
            shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
            assertFalse(activity.isFinishing());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());

            // signed in for a restore (Google answers only on a device): the archive picker opens
            activity.pendingAction = BackupAction.RESTORE;
            new BackupDriveLambda(activity, 0).invoke(driveOutOfReach());
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
            ReplacementServer.Event event = server.awaitLastEvent();
            assertEquals("Drive_Backup_Restore", event.name);
            assertEquals("{\"Drive_Type\":\"Restore\",\"Drive_Response\":\"CANCELED\"}", event.data);
        }
    }

    /** Job 68: the backup zips the app's files by name, and a Drive that cannot be reached leaves a whole zip and no error. */
    @Test
    public void theBackupZipHoldsTheAppFilesWhenDriveIsOutOfReach() throws Exception {
        File db = new File(app.getFilesDir(), "dialer.db");
        File prefs = new File(app.getFilesDir(), "com.aldevan.solsavel.ringtone.xml");
        Files.write(db.toPath(), "rows".getBytes(StandardCharsets.UTF_8));
        Files.write(prefs.toPath(), "<map/>".getBytes(StandardCharsets.UTF_8));
        try (ActivityController<BackupActivity> controller = Robolectric.buildActivity(BackupActivity.class).setup()) {
            BackupManager manager = new BackupManager(controller.get());
            BackupManager.Companion.zipAndUpload(manager, driveOutOfReach(),
                    new ArrayList<>(Arrays.asList(db.getPath(), prefs.getPath())), "17_12_2026_10_00_00");
        }
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        File[] zips = dir.listFiles((d, name) -> name.endsWith(".zip"));
        assertNotNull(zips);
        assertEquals(1, zips.length);
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zips[0]))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) names.add(e.getName());
        }
        assertEquals(Arrays.asList("dialer.db", "com.aldevan.solsavel.ringtone.xml"), names);
    }

    /** A Drive client whose service answers no Drive request (the replacement server has none). */
    private Drive driveOutOfReach() {
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(server.baseUrl()).setApplicationName("test").build();
    }
}
