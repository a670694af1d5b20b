/*
 * Handles the backup screen's activity results and the Google sign-in task, choosing its behaviour
 * by the action number given at construction. Action 0 resolves the signed-in account and hands it
 * to a BackupDriveLambda. Action 1 handles a consent result by clicking the binding's first view
 * again. Every other action restores a Drive backup: it blocks on a coroutine for the archive
 * path, unpacks the entries into the preference, database and external files folders, then
 * relaunches the app.
 */
package app.ui2;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.audio.model.TaggedCallback;
import app.backup.BackupManager;

import com.aldevan.solsavel.view.BackupActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnFailureListener;

import j.BackupBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.jvm.internal.Ref;

public final class BackupResultHandler implements ActivityResultCallback<ActivityResult>, OnFailureListener {
    public final int action;
    public final BackupActivity activity;

    public BackupResultHandler(BackupActivity backupActivity, int i) {
        this.action = i;
        this.activity = backupActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        try {
            switch (this.action) {
                case 0: {
                    ActivityResult activityResult = (ActivityResult) result;
                    int state = BackupActivity.DEFAULT_STATE;
                    yo.k.f(activityResult, "result");
                    // -1 is Activity.RESULT_OK. Any other code, such as a cancelled sign-in, does
                    // nothing.
                    if (activityResult.getResultCode() == -1) {
                        // The failure listener is a new handler of this class; its action number
                        // does not matter, because onFailure ignores the action.
                        GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData())
                                .addOnSuccessListener(new TaggedCallback(new BackupDriveLambda(this.activity, 1), 6))
                                .addOnFailureListener(new BackupResultHandler(this.activity, 3));
                        return;
                    }
                    return;
                }
                case 1: {
                    ActivityResult activityResult = (ActivityResult) result;
                    int state = BackupActivity.DEFAULT_STATE;
                    BackupActivity backupActivity = this.activity;
                    yo.k.f(backupActivity, "this$0");
                    yo.k.f(activityResult, "result");
                    // Only an accepted consent goes on. performClick runs whatever click listener
                    // the first view has, and a missing binding or view simply returns.
                    if (activityResult.getResultCode() == -1) {
                        Toast.makeText(backupActivity, "Consent granted", 0).show();
                        BackupBinding alarmVideoPlayerBinding = backupActivity.binding;
                        if (alarmVideoPlayerBinding != null) {
                            TextView textView = (TextView) alarmVideoPlayerBinding.firstView;
                            if (textView != null) {
                                textView.performClick();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                default: {
                    ActivityResult activityResult = (ActivityResult) result;
                    int state = BackupActivity.DEFAULT_STATE;
                    BackupActivity backupActivity = this.activity;
                    // A cancel (result code 0) is logged as a canceled restore. Any other non-OK
                    // code, or a null result, returns without logging.
                    if (activityResult == null || activityResult.getResultCode() != -1) {
                        if (activityResult != null && activityResult.getResultCode() == 0) {
                            new BackupManager(backupActivity).logDriveEvent(BackupAction.RESTORE, "CANCELED");
                            return;
                        }
                        return;
                    }
                    // Downloads the backup archive and receives its local path.
                    Ref.ObjectRef pathRef = new Ref.ObjectRef();
                    // runBlocking holds the calling thread until the coroutine finishes, so
                    // pathRef.element is read only after it has completed.
                    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> AuthContinuationKt.handleBackupResult(scope, pathRef, backupActivity, activityResult, continuation));
                    BackupManager backupManager = new BackupManager(backupActivity);
                    File file = new File((String) pathRef.element);
                    try {
                        backupManager.showProgress("Restoring from Google Drive.\nPlease wait...");
                        backupManager.setProgressVisible(true);
                        // Preferences and databases go under the app's data folder (/data/data/<package>
                        // on a phone), and videos go to the app's external files
                        // folder.
                        String prefsDir = backupActivity.getDataDir() + "/shared_prefs/";
                        String databasesDir = backupActivity.getDataDir() + "/databases/";
                        String filesDir = String.valueOf(backupActivity.getExternalFilesDir(null));
                        byte[] buffer = new byte[2048];
                        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(file));
                        ZipEntry zipEntry = null;
                        try {
                            try {
                                while (true) {
                                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                                    if (nextEntry != null) {
                                        zipEntry = nextEntry;
                                    } else {
                                        nextEntry = null;
                                    }
                                    if (nextEntry == null) {
                                        break;
                                    }
                                    String name = zipEntry != null ? zipEntry.getName() : null;
                                    if (name != null) {
                                        // Only the last path segment is kept, so folders inside
                                        // the archive are flattened: "backup/videos/clip.mp4"
                                        // becomes "clip.mp4".
                                        String substring = name.substring(name.lastIndexOf("/") + 1);
                                        yo.k.e(substring, "substring(...)");
                                        name = substring;
                                    }
                                    // Each entry goes back to the folder matching its extension.
                                    File targetFile;
                                    // The extension is the text after the last dot, and a name
                                    // without a dot is compared whole. For example, "readme"
                                    // matches none of the three types and stops the loop.
                                    if (name != null && name.substring(name.lastIndexOf('.') + 1).equals("xml")) {
                                        targetFile = new File(prefsDir, name);
                                    } else if (name != null && name.substring(name.lastIndexOf('.') + 1).equals("db")) {
                                        targetFile = new File(databasesDir, name);
                                    } else if (name == null || !name.substring(name.lastIndexOf('.') + 1).equals("mp4")) {
                                        // An entry of any other type ends the extraction.
                                        break;
                                    } else {
                                        targetFile = new File(filesDir, name);
                                    }
                                    // For a directory entry the target itself is created; for a
                                    // file entry its parent folder is created when missing.
                                    File parentFile = (zipEntry == null || !zipEntry.isDirectory()) ? targetFile.getParentFile() : targetFile;
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs();
                                    }
                                    // An existing file of the same name is overwritten.
                                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                                    try {
                                        while (true) {
                                            // read returns -1 at the end of the current entry, not
                                            // of the whole archive, and each entry is copied in
                                            // chunks of at most 2048 bytes.
                                            int read = zipInputStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            fileOutputStream.write(buffer, 0, read);
                                        }
                                        zipInputStream.closeEntry();
                                    } finally {
                                        fileOutputStream.close();
                                    }
                                }
                            } catch (Throwable error) {
                                zipInputStream.close();
                                throw error;
                            }
                            zipInputStream.close();
                        } catch (Throwable error) {
                            kotlin.io.CloseableKt.closeFinally(zipInputStream, error);
                            throw error;
                        }
                        zipInputStream.close();
                    } catch (Throwable error) {
                        // When extraction throws, the progress UI is hidden and the user is told
                        // the restore failed; no success is logged and the app is not restarted.
                        backupManager.setProgressVisible(false);
                        Toast.makeText(backupActivity, "Restore failed", 1).show();
                        return;
                    }
                    // Reached only when extraction finished without throwing, including when an
                    // entry of an unknown type ended it early.
                    backupManager.logDriveEvent(BackupAction.RESTORE, "SUCCESS");
                    backupManager.setProgressVisible(false);
                    Intent launchIntentForPackage = backupActivity.getPackageManager().getLaunchIntentForPackage(backupActivity.getPackageName());
                    // finishAffinity closes this task's activities and System.exit ends the
                    // process. The relaunched app therefore starts in a new process that opens the
                    // restored preference and database files.
                    backupActivity.finishAffinity();
                    backupActivity.startActivity(launchIntentForPackage);
                    System.exit(0);
                    return;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Serves as the failure listener of the sign-in task from action 0 and shows a short "Sign in
     * Error" toast whatever the action number.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int state = BackupActivity.DEFAULT_STATE;
        BackupActivity backupActivity = this.activity;
        yo.k.f(backupActivity, "this$0");
        yo.k.f(exc, "it");
        Toast.makeText(backupActivity, "Sign in Error", 0).show();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
