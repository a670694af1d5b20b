package a2

import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceInternals

// The preference-screen parts whose runnables app.task.TaskRunnable copies (kinds 0-2): a screen
// binding its preferences to its list, the list taking focus once laid out, and a group adapter
// rebuilding its rows after the preferences changed.

/** A preference screen whose preferences are bound to its list again (h0). */
class d_2(@JvmField val fragment: PreferenceFragmentCompat) {
    fun h0() {
        PreferenceInternals.bindPreferences(fragment)
    }
}

/** A preference screen's list (c), which takes focus once it can. */
class r_2(@JvmField val c: ViewGroup)

/** A preference group's adapter; s() rebuilds its rows from the group. */
class t_2(group: PreferenceGroup) : PreferenceGroupAdapter(group) {
    fun s() {
        PreferenceInternals.updatePreferences(this)
    }
}
