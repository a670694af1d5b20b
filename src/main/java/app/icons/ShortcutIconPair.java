/*
 * Holds a shortcut's label together with its main icon and badge icon drawables, all in final
 * fields.
 */
package app.icons;

import android.graphics.drawable.Drawable;

public final class ShortcutIconPair {
  public final String label;
  public final Drawable icon;
  public final Drawable badgeIcon;

  public ShortcutIconPair(String label, Drawable icon, Drawable badgeIcon) {
    this.label = label;
    this.icon = icon;
    this.badgeIcon = badgeIcon;
  }
}
