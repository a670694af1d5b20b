package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.exoplayer2.util.ListenerSet.Event;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player.Listener;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Serves two callback interfaces: target must be a SideSheetBehavior for d and an MediaItem for invoke,
 * or the cast fails.
 */
public final class StateChangeAction implements AccessibilityViewCommand, Event {

  public final Object target;

  public final int value;

  public StateChangeAction(Object target, int value) {
    this.target = target;
    this.value = value;
  }

  @Override // AccessibilityViewCommand
  public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
    ((SideSheetBehavior) this.target).w(this.value);
    return true;
  }

  @Override // com.google.android.exoplayer2.util.ListenerSet.Event
  public void invoke(Object obj) {
    ((Listener) obj).onMediaItemTransition((MediaItem) this.target, this.value);
  }
}
