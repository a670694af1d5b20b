package app.update

/** A value to hand on under its key (app.imageload.DispatchTask kind 5). */
class UpdateArgs(@JvmField val key: Any?, @JvmField val value: Any?)

/** Takes a keyed value, or the error that kept it from being made. */
fun interface UpdateSink {
    fun apply(key: Any?, value: Any?, error: Exception?)
}
