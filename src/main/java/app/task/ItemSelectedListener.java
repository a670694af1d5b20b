/*
 * Routes adapter selection events by the kind number: kind 0 stores the selected entry value into
 * a DropDownPreference, kind 1 forwards a valid selection to a ListPopupWindow helper, and other
 * kinds pass the position to a SearchView helper. onNothingSelected does nothing for any kind.
 */
package app.task;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

import androidx.appcompat.widget.AppCompatInternals;
import androidx.appcompat.widget.ListPopupWindow;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void nothingSelectedInDropDown(AdapterView<?> parent) {
    }

    private final void nothingSelectedInPopup(AdapterView<?> parent) {
    }

    private final void nothingSelectedInSearch(AdapterView<?> parent) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        switch (kind) {
            case 0: {
                DropDownPreference p = (DropDownPreference) target;
                // A negative position is skipped, so entryValues is never indexed with an invalid
                // position.
                if (pos >= 0) {
                    String s = p.getEntryValues()[pos].toString();
                    // Only a value different from the stored one reaches the change listener, so
                    // reselecting the current entry notifies no one.
                    if (!s.equals(p.getValue())) {
                        // The new value is stored only when the listener accepts it.
                        if (p.callChangeListener(s))
                        p.setValue(s);
                    }
                }
                break;
            }
            case 1: {
                ListPopupWindow r = (ListPopupWindow) target;
                // -1 is AdapterView.INVALID_POSITION.
                if (pos != -1) {
                    AppCompatInternals.showListSelection(r);
                }
                break;
            }
            default: {
                SearchView s = (SearchView) target;
                AppCompatInternals.onItemSelected(s, pos);
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Every kind ignores an empty selection.
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
