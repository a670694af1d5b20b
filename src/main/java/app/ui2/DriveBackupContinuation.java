/*
 * Holds two coroutine bodies used by the backup screen, chosen by the id. Both report their result
 * through a shared Ref.ObjectRef instead of a return value. Id 0 takes the restore picker's
 * activity result and stores whatever BackupRestorer.restoreFromUri returns for its URI. Any other
 * id pages through the user's Drive folders looking for the backup folder by name, and stores its
 * id, or null when none matches. The caller reads the ref only after the body completes; create
 * copies the captured values into a new instance for each run.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import app.backup.BackupManager;
import app.backup.BackupRunnable;
import app.common.dialer.ui.base.BaseActivity;
import app.restore.BackupRestorer;
import com.aldevan.solsavel.view.BackupActivity;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import kotlin.jvm.internal.Ref;

public final class DriveBackupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int id;
    /**
     * Shared with the caller; each body writes its single result into element.
     */
    public final Ref.ObjectRef result;
    /**
     * The BackupActivity for id 0, otherwise the BackupManager. It is cast back in create and
     * invokeSuspend.
     */
    public final Object context;
    /**
     * The picker's ActivityResult for id 0, otherwise the Drive client.
     */
    public final Object data;

    public DriveBackupContinuation(Ref.ObjectRef value, Object obj, Object obj2, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.id = i;
        this.result = value;
        this.context = obj;
        this.data = obj2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.id) {
            case 0:
                return new DriveBackupContinuation(this.result, (BackupActivity) this.context, (ActivityResult) this.data, continuation, 0);
            default:
                return new DriveBackupContinuation(this.result, (BackupManager) this.context, (Drive) this.data, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0: {
                DriveBackupContinuation next = (DriveBackupContinuation) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            }
            default: {
                DriveBackupContinuation next = (DriveBackupContinuation) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int i = this.id;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Uri uri = null;
            Object obj3 = this.data;
            Object obj4 = this.context;
            Ref.ObjectRef holder = this.result;
            switch (i) {
                case 0: {
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    // If the coroutine was resumed with a failure, it is rethrown before any work
                    // starts.
                    kotlin.ResultKt.throwOnFailure(obj);
                    BackupActivity backupActivity = (BackupActivity) obj4;
                    Intent intent = ((ActivityResult) obj3).getData();
                    // A result without data leaves the URI null, and null is still passed to
                    // restoreFromUri.
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    holder.element = BackupRestorer.restoreFromUri(backupActivity, uri);
                    return unit;
                }
                default: {
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    BackupManager backupManager = (BackupManager) obj4;
                    Drive drive = (Drive) obj3;
                    Context context = backupManager.getContext();
                    Object folderId = null;
                    String pageToken = null;
                    try {
                        // Walks the Drive folder listing page by page until the backup folder is found.
                        searchPages:
                        do {
                            Drive.Files files;
                            Drive.Files.List list;
                            Drive.Files.List query;
                            Drive.Files.List spaces;
                            Drive.Files.List fields;
                            Drive.Files.List request;
                            FileList fileList;
                            // The query asks for untrashed folders in the user's Drive space. It
                            // fetches only the next-page token and each file's id and name. A null
                            // link anywhere in the chain yields a null list.
                            if (drive != null && (files = drive.files()) != null && (list = files.list()) != null
                                    && (query = list.setQ("mimeType='application/vnd.google-apps.folder' and trashed = false")) != null
                                    && (spaces = query.setSpaces("drive")) != null
                                    && (fields = spaces.setFields("nextPageToken, files(id, name)")) != null
                                    && (request = fields.setPageToken(pageToken)) != null) {
                                fileList = (FileList) request.execute();
                            } else {
                                fileList = null;
                            }
                            // With a null list, the token keeps its value. On the first pass that
                            // value is null, so the loop ends.
                            if (fileList != null) {
                                for (File file : fileList.getFiles()) {
                                    // The name match is exact and case-sensitive. The first match
                                    // wins and leaves both loops through the label.
                                    if ("SolsavelBackup".equals(file.getName())) {
                                        folderId = file.getId();
                                        break searchPages;
                                    }
                                }
                                // A null next-page token means the last page was read, so the
                                // search ends with folderId still null.
                                pageToken = fileList.getNextPageToken();
                            }
                        } while (pageToken != null);
                    } catch (com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException e) {
                        // When Drive needs the user's consent, progress is hidden, a
                        // BackupRunnable runs on the UI thread and the consent intent goes to
                        // authLauncher. This path requires the manager's context to be a
                        // BackupActivity.
                        backupManager.setProgressVisible(false);
                        ((BaseActivity) context).runOnUiThread(new BackupRunnable(backupManager, 0));
                        androidx.activity.result.ActivityResultLauncher<Intent> launcher = ((BackupActivity) context).authLauncher;
                        Intent intent2 = e.getIntent();
                        yo.k.e(intent2, "getIntent(...)");
                        launcher.launch(intent2);
                    }
                    // This is written on every path, including consent, so the caller sees null
                    // whenever no folder id was found.
                    holder.element = folderId;
                    return unit;
                }
            }
        } catch (Throwable th) {
            // Any other failure, checked exceptions included, leaves through rethrowUnchecked
            // unchanged, even though the method declares none.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The generic cast lets a checked Throwable be thrown without declaring it. The
     * RuntimeException return type exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
