/*
 * Computes thumbnail strip sizes once at class load from the screen width: 35 dp padding per side,
 * the rest split into ten cells, and a 50 dp height.
 */
package ui.dialog;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.bumptech.glide.c_2;

import core.AppContext;

public abstract class ThumbnailSizes {
  public static final int padding;
  public static final int availableWidth;
  public static final int cellWidth;
  public static final int thumbHeight;

  static {
    // Reading the field makes sure AppContext is initialised first.
    AppContext appContext = AppContext.instance;
    int screenWidth = DialerApplication.instance.getResources().getDisplayMetrics().widthPixels;
    padding = c_2.dpToPixelsInt(35);
    availableWidth = screenWidth - padding * 2;
    // Integer division: 896 px available gives 89 px cells.
    cellWidth = availableWidth / 10;
    thumbHeight = c_2.dpToPixelsInt(50);
  }
}
