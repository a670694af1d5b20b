/*
 * Adds a copy option for a preference's summary. A long-press builds a one-item context menu
 * headed by the summary, and choosing the item puts the summary on the clipboard and confirms with
 * a toast. One instance serves as both the menu-creation listener and the item-click listener, so
 * the item it adds calls back into the same object.
 */
package app.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.aldevan.solsavel.ringtone.R;

public final class PreferenceCopyListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final Preference preference;

    public PreferenceCopyListener(Preference preference) {
        this.preference = preference;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Preference preference = this.preference;
        CharSequence f10 = preference.getSummary();
        // No menu appears when copying is disabled or the summary is empty. Otherwise that text becomes
        // the menu header.
        if (!preference.isCopyingEnabled() || TextUtils.isEmpty(f10)) {
            return;
        }
        contextMenu.setHeaderTitle(f10);
        // Group, item id and order are all 0; this object handles the item's click.
        contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Preference preference = this.preference;
        ClipboardManager clipboardManager = (ClipboardManager) preference.getContext().getSystemService("clipboard");
        // Reads the summary again at click time, so the copy matches the current text.
        CharSequence f10 = preference.getSummary();
        // Replaces the current primary clip with a plain-text clip labelled "Preference".
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Preference", f10));
        Context context = preference.getContext();
        // Duration 0 is Toast.LENGTH_SHORT; the summary fills the preference_copied format string.
        // Returning true marks the click as consumed.
        Toast.makeText(context, context.getString(R.string.preference_copied, f10), 0).show();
        return true;
    }
}
