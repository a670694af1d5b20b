/*
 * A Runnable whose kind picks one deferred action on target, using value. Kind 0 passes value to
 * the side sheet's z when its view reference still holds a view. Kind 1 moves the onboarding pager
 * one page past value, kind 2 sets an adapter view's selection, and kind 3 clears a call session's
 * state if its request id still matches. Any other kind treats target as an audio focus listener
 * and value as a focus change code.
 */
package app.sheet;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.holder2.EglState;

import ims.ImsVideoCallCallback;

import com.google.android.exoplayer2.util.Log;

import app.logging.Log2;


import wf.b0_2;
import wf.e0_2;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {

  public final int kind;

  public final Object target;

  /**
   * Its meaning depends on kind: an argument for z, a page index, an adapter position, an expected
   * request id, or a focus change code.
   */
  public final int value;

  public DelayedAction(Object target, int value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Both start at 2 and drop to 1 when the platform manager's z() returns false, then go to b2
    // as its second argument.
    int transientLossMode = 2;
    int lossMode = 2;
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        View view = (View) sideSheetBehavior.I.get();
        if (view != null) {
          sideSheetBehavior.z(view, false, this.value);
          return;
        }
        return;
      case 1:
        NewOnBoardingActivity onBoardingActivity = (NewOnBoardingActivity) this.target;
        Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
        bindings.ActivityMainBinding eglState = onBoardingActivity.binding;
        // value + 1 selects the page after value, e.g. value 0 shows page 1; an unset lateinit
        // binding throws UninitializedPropertyAccessException instead.
        if (eglState != null) {
          ((ViewPager2) eglState.viewPager).setCurrentItem(this.value + 1);
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      case 2:
        ((android.widget.AdapterView) this.target).setSelection(this.value);
        return;
      case 3:
        ImsVideoCallCallback imsVideoCallCallback = (ImsVideoCallCallback) this.target;
        int requestId = imsVideoCallCallback.session.requestId;
        int expectedId = this.value;
        // The current id is compared with the one captured when this was scheduled; e.g. scheduled
        // with 7, if the session has moved on to 8, the state is kept.
        if (requestId == expectedId) {
          Log2.log(4, "ImsVideoCallCallback.onSessionModifyResponseReceived", "clearing state");
          imsVideoCallCallback.session.setState(0);
          return;
        }
        Log2.log(4, "ImsVideoCallCallback.onSessionModifyResponseReceived", "session modification state has changed, not clearing state");
        return;
      default:
        wf.d_2 audioManagerInternal = ((wf.c_2) this.target).b;
        int focusChange = this.value;
        // -3 and -2 share the transient branch below, -1 and 1 have their own, and any other value
        // is only logged.
        if (focusChange != -3 && focusChange != -2) {
          if (focusChange != -1) {
            if (focusChange != 1) {
              Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
            } else {
              audioManagerInternal.c(1);
              b0_2 audioController = audioManagerInternal.c;
              if (audioController != null) {
                e0_2 platformAudioManager = audioController.a;
                platformAudioManager.b2(1, 1, platformAudioManager.z());
              }
            }
          } else {
            b0_2 audioController2 = audioManagerInternal.c;
            if (audioController2 != null) {
              e0_2 platformAudioManager2 = audioController2.a;
              boolean isActive = platformAudioManager2.z();
              if (!isActive) {
                lossMode = 1;
              }
              platformAudioManager2.b2(-1, lossMode, isActive);
            }
            audioManagerInternal.a();
          }
        } else {
          // -2 always continues; -3 continues only when d is set with contentType 1, otherwise it
          // just calls c(3) and stops.
          if (focusChange != -2) {
            com.google.android.exoplayer2.audio.AudioAttributes focusRequest = audioManagerInternal.d;
            if (focusRequest == null || focusRequest.contentType != 1) {
              audioManagerInternal.c(3);
              return;
            }
          }
          // Both continuing cases send b2(0, mode, isActive) if a controller exists, then call
          // c(2) regardless; e.g. -2 with an inactive manager sends b2(0, 1, false).
          b0_2 audioController3 = audioManagerInternal.c;
          if (audioController3 != null) {
            e0_2 platformAudioManager3 = audioController3.a;
            boolean isActive2 = platformAudioManager3.z();
            if (!isActive2) {
              transientLossMode = 1;
            }
            platformAudioManager3.b2(0, transientLossMode, isActive2);
          }
          audioManagerInternal.c(2);
        }
        break;
    }
  }
}
