package hosts

import android.app.Activity

/** Holds the activity a list's actions run in (DispatchRunnable's default kind). */
class ActivityHolder(@JvmField val activity: Activity)
