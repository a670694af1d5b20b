/*
 * Routes checked-state changes from a CompoundButton to one of several targets, picked by the kind
 * number given at construction, so target must have the type that kind casts it to or a
 * ClassCastException follows. Kinds 0 to 2 ask a preference's change listener and either store the
 * value or flip the button back. Kinds 3 and 5 copy the flag into a field. Kind 4 persists a
 * night-mode flag and recreates the screen, kind 6 saves a flag keyed by the current editor mode,
 * and any other kind keeps a RadioGridGroup to a single checked button.
 */
package app.task;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.aldevan.solsavel.common.widget.SelectPhoneAccountDialogFragment;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.RadioGridGroup;

import app.ringtone.editor.EditorOptionsSheet;
import core.AppContext;
import androidx.appcompat.app.AppCompatDelegate;
import spamdialog.SettingsItem;

public final class CompoundButtonListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged and must match the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public CompoundButtonListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean value) {
        switch (kind) {
            case 0: {
                CheckBoxPreference p = (CheckBoxPreference) target;
                // A refused change sets the button back to the opposite state, so the widget and
                // the stored preference keep the same value; kinds 1 and 2 repeat this for their
                // preference types.
                if (p.callChangeListener(value))
                    p.setChecked(value);
                else
                    view.setChecked(!value);
                break;
            }
            case 1: {
                SwitchPreference p = (SwitchPreference) target;
                if (p.callChangeListener(value))
                    p.setChecked(value);
                else
                    view.setChecked(!value);
                break;
            }
            case 2: {
                SwitchPreferenceCompat p = (SwitchPreferenceCompat) target;
                if (p.callChangeListener(value))
                    p.setChecked(value);
                else
                    view.setChecked(!value);
                break;
            }
            case 3: {
                SelectPhoneAccountDialogFragment s = (SelectPhoneAccountDialogFragment) target;
                s.defaultChecked = value;
                break;
            }
            case 4: {
                HomeScreen h = (HomeScreen) target;
                AppContext context = AppContext.getInstance();
                // Stored on the shared context first, because the branch below reads darkTheme
                // back to pick the mode.
                context.darkTheme = value;
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("NIGHT_MODE", value);
                // apply writes the flag asynchronously, so the recreate below does not wait for
                // the disk write.
                editor.apply();
                if (context.darkTheme) {
                    // 2 is AppCompatDelegate.MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
                    AppCompatDelegate.setDefaultNightMode(2);
                } else {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
                // Recreating the activity makes it redraw with the night mode just set.
                h.recreate();
                break;
            }
            case 5: {
                SettingsItem s = (SettingsItem) target;
                s.checked = value;
                break;
            }
            case 6: {
                EditorOptionsSheet editor = ((EditorOptionsSheet) target);
                SharedPreferences.Editor prefs;
                // editorMode is static and compared ignoring case; any mode other than Editor,
                // Trim or MovieMaker is stored under the camera key.
                if (EditorOptionsSheet.editorMode.equalsIgnoreCase("Editor")) {
                    // Mode 0 is Context.MODE_PRIVATE; all four branches write to the same "PREF"
                    // file, differing only in the key.
                    prefs = editor.getActivity().getSharedPreferences("PREF", 0).edit();
                    prefs.putBoolean("dialog_openable_edit", value);
                    prefs.apply();
                } else if (EditorOptionsSheet.editorMode.equalsIgnoreCase("Trim")) {
                    prefs = editor.getActivity().getSharedPreferences("PREF", 0).edit();
                    prefs.putBoolean("dialog_openable_trim", value);
                    prefs.apply();
                } else if (EditorOptionsSheet.editorMode.equalsIgnoreCase("MovieMaker")) {
                    prefs = editor.getActivity().getSharedPreferences("PREF", 0).edit();
                    prefs.putBoolean("dialog_openable_movie_maker", value);
                    prefs.apply();
                } else {
                    prefs = editor.getActivity().getSharedPreferences("PREF", 0).edit();
                    prefs.putBoolean("dialog_openable_camera", value);
                    prefs.apply();
                }
                break;
            }
            default: {
                RadioGridGroup r = (RadioGridGroup) target;
                // Unchecking the previous button fires this listener again for that button; the
                // flag makes that nested call do nothing, so it cannot overwrite the new checked
                // id.
                if (!r.ignoreCheckedChange) {
                    r.ignoreCheckedChange = true;
                    int i = r.checkedId;
                    // A checkedId of -1 means no button was checked, so there is nothing to clear.
                    if (i != -1) r.setViewChecked(i, false);
                    r.ignoreCheckedChange = false;
                    RadioGridGroup.setCheckedId(r, view.getId());
                }
                break;
            }
        }
    }
}
