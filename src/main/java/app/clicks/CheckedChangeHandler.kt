/*
 * Dispatches checked-state changes to one of four behaviours chosen by the kind number given at
 * construction, casting target to the type that behaviour needs, so a target that does not match
 * its kind throws ClassCastException. Kind 0 switches the app's night mode, stores the choice in
 * preferences and recreates a DialtactsActivity. Kind 1 copies a row's checked state onto a
 * matching contact in a ContactListAdapter. Kind 2 sets participate on a ReferralModuleActivity.
 * Every other kind forwards the event to a Chip's privately held listeners through listenerField.
 */
package app.clicks

import android.graphics.PorterDuff
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import app.ui2.ContactListAdapter
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity
import com.google.android.material.chip.Chip

/**
 * This class handles the checked change listeners in a centralized manner.
 */
class CheckedChangeHandler(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as DialtactsActivity
                // Checked selects light mode and stores false under dataModeKey, while unchecked
                // selects night mode and stores true, so the stored flag is always the opposite of
                // isChecked.
                if (isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    val store = PreferenceStore(activity)
                    val editor = store.preferences.edit()
                    editor.putBoolean(store.dataModeKey, false)
                    editor.apply()
                    activity.answerView.background.setColorFilter(ContextCompat.getColor(activity, R.color.answer_text_color), PorterDuff.Mode.MULTIPLY)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    val store = PreferenceStore(activity)
                    val editor = store.preferences.edit()
                    editor.putBoolean(store.dataModeKey, true)
                    editor.apply()
                    activity.answerView.background.clearColorFilter()
                }
                // recreate() keeps the current intent, so the extra is dropped first to keep the
                // recreated activity from reading it again.
                activity.intent.removeExtra("AssignMessage")
                activity.recreate()
            }
            1 -> {
                val adapter = target as ContactListAdapter
                adapter.sectionsEnabled = true
                // The row's tag must hold its Int position; any other tag type throws here.
                val position = buttonView.tag as Int
                // Looks up the contact at that position in contacts, then marks the entry in
                // contactsCopy with the same contactID; when no entry shares the ID, nothing
                // changes.
                adapter.contactsCopy.find { it.contactID == (adapter.contacts ?: emptyList())[position].contactID }?.isSelected = buttonView.isChecked
            }
            2 -> (target as ReferralModuleActivity).participate = isChecked
            else -> {
                val chip = target as Chip
                // The Chip's internal listener runs first, with the chip, and then the
                // CompoundButton's own listener, with buttonView; a null field skips its call.
                listenerField(Chip::class.java, "onCheckedChangeListenerInternal", chip)?.onCheckedChanged(chip, isChecked)
                listenerField(CompoundButton::class.java, "mOnCheckedChangeListener", chip)?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}

/** A checked-change listener that the chip or its button class keeps private, read by reflection. */
private fun listenerField(owner: Class<*>, name: String, view: CompoundButton): CompoundButton.OnCheckedChangeListener? {
    // getDeclaredField only searches the class it is called on, not its superclasses, which is why
    // each caller passes the class that declares the field; a missing field throws
    // NoSuchFieldException.
    val field = owner.getDeclaredField(name)
    field.isAccessible = true
    return field.get(view) as CompoundButton.OnCheckedChangeListener?
}
