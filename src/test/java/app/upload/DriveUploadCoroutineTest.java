package app.upload;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.aldevan.solsavel.view.BackupActivity;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.backup.BackupManager;
import backend.ServerRule;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DriveUploadCoroutineTest {
    @Rule
    public final ServerRule server = new ServerRule().online();

    /** Job 68 rule: a backup whose Drive upload fails is reported as failed, not as uploaded. */
    @Test
    public void aFailedUploadIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File db = new File(app.getFilesDir(), "dialer.db");
        File prefs = new File(app.getFilesDir(), "com.aldevan.solsavel.ringtone.xml");
        Files.write(db.toPath(), "rows".getBytes(StandardCharsets.UTF_8));
        Files.write(prefs.toPath(), "<map/>".getBytes(StandardCharsets.UTF_8));
        // Drive is out of reach: nothing listens on port 1
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl("http://127.0.0.1:1/").setApplicationName("test").build();
        try (ActivityController<BackupActivity> controller = Robolectric.buildActivity(BackupActivity.class).setup()) {
            BackupManager manager = new BackupManager(controller.get());
            new DriveUploadCoroutine(manager, db.getPath(), prefs.getPath(), drive, "17_12_2026_11_00_00", null)
                    .invokeSuspend(Unit.INSTANCE);
            ShadowLooper.idleMainLooper();
            assertEquals("{\"Drive_Type\":\"Backup\",\"Drive_Response\":\"FAILED\"}",
                    server.awaitEvent("Drive_Backup_Restore").data);
            assertEquals("Backup could not be uploaded to Google Drive", ShadowToast.getTextOfLatestToast());
        }
    }
}
