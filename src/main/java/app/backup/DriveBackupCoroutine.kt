/*
 * Runs two Drive steps one after the other on the IO dispatcher: DriveBackupContinuation receives
 * zipRef, then MediaTask reads its element as a String along with the zip name and file. Each
 * await finishes its step first and rethrows any failure.
 */
package app.backup

import app.campaign.ui.MediaTask
import app.ui2.DriveBackupContinuation
import com.google.api.services.drive.Drive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import java.io.File

@Suppress("UNCHECKED_CAST")
suspend fun DriveBackupCoroutine(
    scope: CoroutineScope,
    manager: BackupManager,
    drive: Drive,
    zipNameRef: Ref.ObjectRef<String>,
    zipFile: File) {

    val zipRef = Ref.ObjectRef<Any?>()
    scope.async(Dispatchers.IO,
        block = DriveBackupContinuation(zipRef, manager, drive, null, 1) as suspend CoroutineScope.() -> Any?).await()
    scope.async(Dispatchers.IO) {
        MediaTask(zipRef.element as String?, drive, zipNameRef.element, zipFile, 1).call() }.await()
}
