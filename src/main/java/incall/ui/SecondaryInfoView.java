/*
 * Declares what the in-call UI needs from a view that shows a second call. It is wired to a
 * presenter, a call card fragment and a listener. It sets, shows or hides the secondary info,
 * toggles progress and enabled state, and reports its visibility, call state and fragment.
 */
package incall.ui;

import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.aldevan.solsavel.incallui.incall.protocol.SecondaryInfo;

public interface SecondaryInfoView {

  public void setPresenter(CallState presenter);

  public void setCallCardFragment(Fragment f);

  public void setListener(PrimaryCallInfo info);

  public void dispatchPopulateAccessibilityEvent(AccessibilityEvent event);

  public void setCallCardVisible(boolean visible);

  public void setSecondaryInfo(SecondaryInfo state);

  public void showSecondaryInfo();

  public void hideSecondaryInfo();

  public boolean isSecondaryVisible();

  public int getCurrentCallState();

  public void setProgressVisible(boolean isVisible);

  public void setSecondaryEnabled(boolean isEnabled);

  public Fragment getSecondaryFragment();
}
