/*
 * Static helpers that create a ShortcutInfo.Builder for a shortcut id and set a builder's rank.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {

  public static ShortcutInfo.Builder createBuilder(Context context, String shortcutId) {
    return new ShortcutInfo.Builder(context, shortcutId);
  }

  /**
   * Changes the given builder in place and returns nothing.
   */
  public static void setRank(ShortcutInfo.Builder builder, int rank) {
    builder.setRank(rank);
  }

}
