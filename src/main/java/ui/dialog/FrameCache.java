/*
 * Holds one main-looper ImageLoadHandler and one task map shared across callers; clearTasks
 * removes an entry while holding the map's own monitor.
 */
package ui.dialog;

import android.os.Looper;

import app.imageload.ImageLoadHandler;

import java.util.HashMap;

public abstract class FrameCache {
  public static final ImageLoadHandler handler = new ImageLoadHandler(Looper.getMainLooper(), 2);
  public static final HashMap tasks = new HashMap();

  public static void clearTasks() {
    HashMap map = tasks;
    synchronized (map) {
      map.remove("");
    }
  }
}
