package callback

/**
 * The callback object the camera screen (app.editor.events.VideoRecordActivity.activityCallback)
 * creates for itself; it keeps the screen it was made for. Nothing in the code calls it yet.
 */
class ActivityCallback(@JvmField val activity: Any)
