package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import vh.h_2;

import wf.a1_2;
import wf.v1_2;

import x0.s_2;

/**
 * Serves two callback interfaces: target must be a SideSheetBehavior for d and an a1_2 for invoke,
 * or the cast fails.
 */
public final class StateChangeAction implements s_2, h_2 {

  public final Object target;

  public final int value;

  public StateChangeAction(Object target, int value) {
    this.target = target;
    this.value = value;
  }

  @Override // x0.s_2
  public boolean d(View view) {
    ((SideSheetBehavior) this.target).w(this.value);
    return true;
  }

  @Override // vh.h_2
  public void invoke(Object obj) {
    ((v1_2) obj).t((a1_2) this.target, this.value);
  }
}
