/*
 * Handles key presses for two targets, picked by the kind number. Kind 0 forwards key-down events
 * to a SeekBarPreference's seek bar and returns true only when the bar consumes the key. Any other
 * kind reacts to the back key in a dialer's search: with empty search text it may leave search,
 * otherwise it restores the dialpad button and shows the search bar. That branch always returns
 * false, so the key is never marked as consumed.
 */
package app.task;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.PreferenceInternals;
import androidx.preference.SeekBarPreference;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;
import app.common.ConfigPrefs;
import app.events.UiEvent;
import scroll.Analytics;
import search.SearchBar;

public final class KeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int key, KeyEvent event) {
        switch (kind) {
            case 0: {
                boolean b = false;
                // Action 0 is KeyEvent.ACTION_DOWN; key-up events return false.
                if (event.getAction() == 0) {
                    SeekBarPreference p = (SeekBarPreference) target;
                    boolean c = !p.isAdjustable();
                    // 21 and 22 are the D-pad left and right keys; on a preference that is not
                    // adjustable they fall through with b still false.
                    if (c && (key == 21 || key == 22)) {
                        // left/right keys are ignored unless the preference is adjustable
                    } else if (key != 23 && key != 66) {
                        View v = PreferenceInternals.seekBar(p);
                        // With no seek bar the failure is logged and the key is left unconsumed.
                        if (v == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                        } else {
                            b = v.onKeyDown(key, event);
                        }
                    }
                }
                return b;
            }
            default: {
                DialtactsActivity d = (DialtactsActivity) target;
                // Key 4 is KEYCODE_BACK, handled only on its down event.
                if (key == 4 && event.getAction() == 0) {
                    if (TextUtils.isEmpty(d.searchView.getText().toString())) {
                        Analytics.log(UiEvent.CLOSE_SEARCH_WITH_HIDE_BUTTON);
                        // Search is left only when it is open and the stored query is also empty.
                        if (d.isSearchOpen() && TextUtils.isEmpty(d.searchQuery)) {
                            d.exitSearch();
                            ConfigPrefs.update(d.searchState);
                        }
                    } else {
                        // Visibility 0 is View.VISIBLE, so this event is logged only while the
                        // button is not visible.
                        if (((FloatingActionButton) d.searchBar.fabView).getVisibility() != 0) {
                            Analytics.log(UiEvent.HIDE_KEYBOARD_IN_SEARCH);
                        }
                        SearchBar s = d.searchBar;
                        Drawable dr = ContextCompat.getDrawable(d, R.drawable.ic_baseline_dialpad_24);
                        String str = d.getResources().getString(R.string.action_menu_dialpad_button);
                        FloatingActionButton f = (FloatingActionButton) s.fabView;
                        // The drawable is compared by reference and the description by content;
                        // the icon and text are reset unless both already match.
                        if (f.getDrawable() != dr || !f.getContentDescription().equals(str)) {
                            f.setImageDrawable(dr);
                            f.setContentDescription(str);
                        }
                        d.searchBar.refresh(false);
                        d.searchBar.scaleIn(300);
                    }
                }
                // Returning false lets the back key continue to other handlers.
                return false;
            }
        }
    }
}
