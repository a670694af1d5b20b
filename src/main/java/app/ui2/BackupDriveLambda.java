/*
 * Drives the Google Drive backup screen as a Kotlin Function1, with the id picking the step. Any
 * id other than 0 receives the signed-in account, builds a Drive client with a file-scope OAuth
 * credential and hands it to a fresh id-0 instance. Id 0 acts on the activity's pending action. It
 * either launches an upload of the settings file and dialer database on the IO dispatcher, or
 * opens a picker for a zip archive whose result returns through restorePickerLauncher. Both steps
 * return Unit.
 */
package app.ui2;

import android.content.Intent;

import app.backup.BackupManager;
import app.upload.DriveUploadCoroutine;
import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BackupActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

public final class BackupDriveLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final BackupActivity activity;

    public BackupDriveLambda(BackupActivity activity, int i) {
        super(1);
        this.id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                Drive drive = (Drive) obj;
                BackupActivity backupActivity = this.activity;
                BackupAction backupAction = backupActivity.pendingAction;
                // The first action uploads a backup, the second picks a backup archive to restore.
                int choice = backupAction == null ? -1 : backupAction.ordinal();
                // A null pending action maps to -1, which matches neither branch, so only Unit is
                // returned.
                if (choice == 0) {
                    BackupManager backupManager = new BackupManager(backupActivity);
                    // Progress is shown before the upload starts, so it is already visible while
                    // the IO work runs.
                    backupManager.setScope((androidx.lifecycle.LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(backupActivity));
                    backupManager.showProgress("Uploading to Google Drive.\nPlease wait...");
                    backupManager.setProgressVisible(true);
                    Calendar calendar = Calendar.getInstance();
                    yo.k.e(calendar, "getInstance(...)");
                    // The timestamp passed to the upload reads day_month_year_hour_minute_second
                    // in local time on a 24-hour clock.
                    String timestamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(calendar.getTime());
                    yo.k.e(timestamp, "format(...)");
                    // Both paths are built under the app's data folder (/data/data/<package> on a phone).
                    String prefsPath = backupActivity.getDataDir()
                            + "/shared_prefs/com.aldevan.solsavel.ringtone.xml";
                    String dbPath = backupActivity.getDataDir() + "/databases/dialer.db";
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                    // The upload gets the manager, both paths, the Drive client and the timestamp.
                    DriveUploadCoroutine upload = new DriveUploadCoroutine(backupManager, dbPath, prefsPath, drive, timestamp, null);
                    // The work runs in GlobalScope on the IO dispatcher, not in the activity's
                    // lifecycle scope, so leaving the activity does not cancel it.
                    app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, upload, 2);
                } else if (choice == 1) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/zip"});
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                    backupActivity.restorePickerLauncher.launch(intent);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                yo.k.c(googleSignInAccount);
                BackupActivity backupActivity = this.activity;
                // The Drive client is built here and passed straight into a new id-0 instance, so
                // the pending action runs as soon as the account is available.
                BackupDriveLambda driveCallback = new BackupDriveLambda(backupActivity, 0);
                // The credential asks for the Drive file scope on behalf of the signed-in account;
                // the account is kept only if the device holds a com.google account of that name.
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(backupActivity,
                        Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                credential.setSelectedAccount(googleSignInAccount.getAccount());
                // The root URL goes through BaseUrls.of, and the app's label is sent as the
                // application name.
                driveCallback.invoke(new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                        .setRootUrl(BaseUrls.of(Drive.DEFAULT_ROOT_URL))
                        .setApplicationName(backupActivity.getString(R.string.applicationLabel)).build());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
