/*
 * Holds a single static SwitchableCallback obtained from PreferenceFactory.create() when the class
 * initializes.
 */
package app.shortcuts;

import app.dispatch.SwitchableCallback;
import async.PreferenceFactory;

public abstract class PreferencesHolder {
  public static final SwitchableCallback cachedPreferences = PreferenceFactory.create();
}
