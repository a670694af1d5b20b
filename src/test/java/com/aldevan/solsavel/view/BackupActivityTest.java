package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.prefs.PreferenceStore;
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
            new BackupDriveLambda(activity, 0).invoke(drive());
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
            ReplacementServer.Event event = server.awaitLastEvent();
            assertEquals("Drive_Backup_Restore", event.name);
            assertEquals("{\"Drive_Type\":\"Restore\",\"Drive_Response\":\"CANCELED\"}", event.data);
        }
    }

    /**
     * Job 68: "Back up" zips the app's database and preferences (the files it writes) and uploads the
     * archive into a new SolsavelBackup folder of the Drive the replacement server stands in for; a
     * restore of that archive, picked on the device, puts both files back.
     */
    @Test
    public void aBackupGoesToDriveAndItsArchiveRestoresTheAppFiles() throws Exception {
        new PreferenceStore(app).preferences.edit().putString("user_id", "backed-up").commit();
        new DialerDatabaseHelper(app).getWritableDatabase().close();
        File db = app.getDatabasePath(DialerDatabaseHelper.DATABASE_NAME);
        File prefs = new File(app.getDataDir(), "shared_prefs/com.aldevan.solsavel.ringtone.xml");
        byte[] dbBytes = Files.readAllBytes(db.toPath());
        try (ActivityController<BackupActivity> controller = Robolectric.buildActivity(BackupActivity.class).setup()) {
            BackupActivity activity = controller.get();
            activity.pendingAction = BackupAction.BACKUP;
            new BackupDriveLambda(activity, 0).invoke(drive());
            assertEquals("{\"Drive_Type\":\"Backup\",\"Drive_Response\":\"SUCCESS\"}", server.awaitEvent("Drive_Backup_Restore").data);
            byte[] archive = server.driveFile("Solsavel");
            assertEquals("SolsavelBackup", server.driveFolder("Solsavel"));
            List<String> names = new ArrayList<>();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(archive))) {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) names.add(e.getName());
            }
            assertEquals(Arrays.asList("dialer.db", "com.aldevan.solsavel.ringtone.xml"), names);

            // both files are lost, then the archive is picked for a restore
            assertTrue(db.delete() && prefs.delete());
            File picked = new File(app.getCacheDir(), "picked.zip");
            Files.write(picked.toPath(), archive);
            activity.pendingAction = BackupAction.RESTORE;
            new BackupDriveLambda(activity, 0).invoke(drive());
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            // the restore ends the process so that the files are read afresh: here that exit is refused
            System.setSecurityManager(new SecurityManager() {
                @Override public void checkPermission(Permission perm) { }
                @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            });
            try {
                assertThrows(SecurityException.class, () -> shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(picked))));
            } finally {
                System.setSecurityManager(null);
            }
            assertEquals(Splashscreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(Arrays.equals(dbBytes, Files.readAllBytes(db.toPath())));
            assertTrue(new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8).contains("backed-up"));
        }
    }

    /** A Drive client whose root URL is the replacement server, as BackupDriveLambda builds it from the setting. */
    private Drive drive() {
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(server.baseUrl()).setApplicationName("test").build();
    }
}
