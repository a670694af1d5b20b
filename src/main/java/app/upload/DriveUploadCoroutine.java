package app.upload;

import android.app.Activity;

import app.backup.BackupManager;
import app.backup.BackupRunnable;
import com.google.api.services.drive.Drive;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The backup upload, run on the IO dispatcher: zips the database and the preferences file and
 * uploads the archive (named after the timestamp) to the Drive backup folder, then closes the
 * progress on the main thread and reports the upload done or failed. It never suspends.
 */
public final class DriveUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupManager manager;
    public final String dbPath;
    public final String prefsPath;
    public final Drive drive;
    public final String timestamp;

    public DriveUploadCoroutine(BackupManager manager, String dbPath, String prefsPath, Drive drive, String timestamp, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.dbPath = dbPath;
        this.prefsPath = prefsPath;
        this.drive = drive;
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DriveUploadCoroutine(manager, dbPath, prefsPath, drive, timestamp, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DriveUploadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<String> sources = new ArrayList<>();
        sources.add(dbPath);
        sources.add(prefsPath);
        boolean uploaded = BackupManager.Companion.zipAndUpload(manager, drive, sources, timestamp);
        if (manager.getContext() instanceof Activity) {
            ((Activity) manager.getContext()).runOnUiThread(new BackupRunnable(manager, uploaded ? 1 : 2));
        }
        return Unit.INSTANCE;
    }
}
