/*
 * Holds a single static SwitchableCallback obtained from PreferenceFactory.create() when the class
 * initializes.
 */
package app.shortcuts;

import app.dispatch.SwitchableCallback;
import async.PreferenceFactory;

public abstract class SettingsHolder {
  public static final SwitchableCallback cachedSettings = PreferenceFactory.create();
}
