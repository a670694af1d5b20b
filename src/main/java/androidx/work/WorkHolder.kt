package androidx.work

/** WorkManager's logger under the name the project's merged dispatcher (app.imageload.DispatchTask kind 11) gives it. */
object WorkHolder {
    @JvmStatic
    fun get(): Logger = Logger.get()
}
