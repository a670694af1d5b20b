package app.backup

import android.widget.Toast
import app.ui2.BackupAction

/**
 * Main-thread steps of a Drive backup. Kind 0 closes the progress dialog (the upload stopped to ask
 * for Drive consent); kind 1 closes it after a finished upload, logs the backup and tells the user;
 * kind 2 does the same for a failed upload.
 */
class BackupRunnable(val manager: BackupManager, val kind: Int) : Runnable {
    override fun run() {
        manager.setProgressVisible(false)
        if (kind == 1) {
            manager.logDriveEvent(BackupAction.BACKUP, "SUCCESS")
            Toast.makeText(manager.context, "Backup uploaded to Google Drive", Toast.LENGTH_SHORT).show()
        } else if (kind == 2) {
            manager.logDriveEvent(BackupAction.BACKUP, "FAILED")
            Toast.makeText(manager.context, "Backup could not be uploaded to Google Drive", Toast.LENGTH_SHORT).show()
        }
    }
}
