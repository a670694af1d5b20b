package app.ui2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import app.backup.BackupManager;
import app.upload.DriveUploadCoroutine;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BackupActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Executors;

/**
 * id 0 takes a built Drive client and runs the pending action. Any other id builds that client
 * from the signed-in account and hands it to a new id-0 instance.
 */
public final class BackupDriveLambda extends yo.m_2 implements xo.b_2 {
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
                // A null pending action gives -1, and nothing happens.
                if (choice == 0) {
                    BackupManager backupManager = new BackupManager(backupActivity);
                    backupManager.scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(backupActivity);
                    backupManager.setMessage("Uploading to Google Drive.\nPlease wait...");
                    backupManager.setProgressVisible(true);
                    Calendar calendar = Calendar.getInstance();
                    yo.k.e(calendar, "getInstance(...)");
                    // The format uses underscores only, with no slashes or colons, and the default
                    // locale's digits.
                    String timestamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(calendar.getTime());
                    yo.k.e(timestamp, "format(...)");
                    // Both paths are built from the package name under /data/data.
                    String prefsPath = "/data/data/" + backupActivity.getPackageName()
                            + "/shared_prefs/com.aldevan.solsavel.ringtone.xml";
                    String dbPath = "/data/data/" + backupActivity.getPackageName() + "/databases/dialer.db";
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                    DriveUploadCoroutine upload = new DriveUploadCoroutine(backupManager, dbPath, prefsPath, drive, timestamp, null);
                    app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, upload, 2);
                } else if (choice == 1) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", "application/zip");
                    intent.addCategory("android.intent.category.OPENABLE");
                    // Asks the picker for content held on the device only.
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                    backupActivity.restorePickerLauncher.a(intent);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                yo.k.e(Executors.newSingleThreadExecutor(), "newSingleThreadExecutor(...)");
                yo.k.c(googleSignInAccount);
                BackupActivity backupActivity = this.activity;
                BackupDriveLambda driveCallback = new BackupDriveLambda(backupActivity, 0);
                Collection scopes = (Collection) nv.f_2.v("https://www.googleapis.com/auth/drive.file");
                h9.a_2.f(scopes.iterator().hasNext());
                h0.a_2 joiner = new h0.a_2(String.valueOf(' '));
                Iterator iterator = scopes.iterator();
                StringBuilder builder = new StringBuilder();
                joiner.R(builder, iterator);
                String joined = String.valueOf(builder.toString());
                // With a single scope this gives "oauth2: " followed by that scope; several are
                // joined with single spaces.
                String scope = joined.length() != 0 ? "oauth2: ".concat(joined) : new String("oauth2: ");
                m3.n_2 credential = new m3.n_2();
                credential.c = new se.a_2(backupActivity);
                credential.a = backupActivity;
                credential.b = scope;
                Account signedInAccount = googleSignInAccount.getAccount();
                credential.f = signedInAccount == null ? null : signedInAccount.name;
                Account selectedAccount = googleSignInAccount.getAccount();
                String name;
                if (selectedAccount != null) {
                    name = selectedAccount.name;
                } else {
                    name = null;
                }
                se.a_2 accountHelper = (se.a_2) credential.c;
                Account match = null;
                if (name != null) {
                    Account[] accountsByType = ((AccountManager) accountHelper.a).getAccountsByType("com.google");
                    for (Account candidate : accountsByType) {
                        if (name.equals(candidate.name)) {
                            match = candidate;
                            break;
                        }
                    }
                } else {
                    accountHelper.getClass();
                }
                // The account name is kept only if a device account of type com.google has exactly
                // that name; otherwise it is null.
                credential.f = match != null ? name : null;
                // The client is built right here and passed straight to the id-0 branch, which
                // runs on this thread.
                driveCallback.invoke(new Drive.Builder(new dk.d_2(), gk.a_2.a, credential)
                        .setApplicationName_2(backupActivity.getString(R.string.applicationLabel)).build_3());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
