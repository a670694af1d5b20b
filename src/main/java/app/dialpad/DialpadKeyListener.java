/*
 * Callback receiving a dialpad key button and whether it is pressed.
 */
package app.dialpad;

import com.aldevan.solsavel.ringtone.dialpadview.DialpadKeyButton;

public interface DialpadKeyListener {
  void onDialpadKeyChanged(DialpadKeyButton view, boolean isPressed);
}
