package incall.ui;

import android.telecom.CallAudioState;

import androidx.fragment.app.Fragment;

public interface InCallView {

  public Fragment getFragment();

  public void setButtonState(int buttonId, boolean isSelected);

  public void setHoldEnabled(boolean enabled);

  public void setButtonEnabled(int buttonId, boolean isEnabled);

  public void setEnabled(boolean enabled);

  public void setAudioState(CallAudioState audioState);

  public void setSpeakerOn(boolean flag);

  public void setMuteVisible(boolean isVisible);

  public void showProgress();

  public void hideCallButtons();

  /** Shows or hides one of the call buttons (ids as CallButtonPresenter uses them). */
  public void showButton(int buttonId, boolean show);

  public void enableButton(int buttonId, boolean enable);

  public void setOnHold(boolean onHold);

  public void setVideoPaused(boolean isPaused);

  /** Applies the shown/enabled changes made since the last call. */
  public void updateButtonStates();
}
