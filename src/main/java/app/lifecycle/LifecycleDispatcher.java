/*
 * Forwards each lifecycle callback to every listener currently held in a weakly keyed set.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {
  /**
   * WeakHashMap holds the keys weakly, so being in this set does not keep a listener alive.
   * Callers add entries to the raw set directly.
   */
  public final Set listeners =
      Collections.newSetFromMap(new WeakHashMap());

  @Override
  public final void onStart() {
    // Glide's snapshot copy lets a listener register or unregister others during dispatch without
    // a ConcurrentModificationException.
    for (LifecycleListener listener : (ArrayList<LifecycleListener>) Util.getSnapshot(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public final void onStop() {
    for (LifecycleListener listener : (ArrayList<LifecycleListener>) Util.getSnapshot(listeners)) {
      listener.onStop();
    }
  }

  @Override
  public final void onDestroy() {
    for (LifecycleListener listener : (ArrayList<LifecycleListener>) Util.getSnapshot(listeners)) {
      listener.onDestroy();
    }
  }
}
