package app.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import tracking.LifecycleAware;
import util.CollectionUtil;

public final class LifecycleDispatcher implements SaveTask {
  public final Set listeners =
      Collections.newSetFromMap(new WeakHashMap());

  @Override
  public final void onStart() {
    for (LifecycleAware listener : (ArrayList<LifecycleAware>) CollectionUtil.snapshot(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public final void onStop() {
    for (LifecycleAware listener : (ArrayList<LifecycleAware>) CollectionUtil.snapshot(listeners)) {
      listener.onStop();
    }
  }

  @Override
  public final void onDestroy() {
    for (LifecycleAware listener : (ArrayList<LifecycleAware>) CollectionUtil.snapshot(listeners)) {
      listener.onDestroy();
    }
  }
}
