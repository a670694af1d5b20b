/*
 * Callback receiving the ShortcutIconPair of a chosen filter row.
 */
package app.campaign.holder;

import app.icons.ShortcutIconPair;

public interface FilterSelectListener {
    void onItemSelected(ShortcutIconPair pair);
}
