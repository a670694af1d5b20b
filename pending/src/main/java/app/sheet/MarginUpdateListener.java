/*
 * Shrinks a view's margin from initialMargin to 0 while an animator runs. On each frame it
 * interpolates by the animated fraction, passes the result with the layout params to the
 * behavior's a.setMargin, and requests layout.
 */
package app.sheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.animation.AnimationUtils;

public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final ViewGroup.MarginLayoutParams layoutParams;

  public final int initialMargin;

  public final View view;

  public final SideSheetBehavior behavior;

  public MarginUpdateListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int initialMargin, View view) {
    this.behavior = sideSheetBehavior;
    this.layoutParams = marginLayoutParams;
    this.initialMargin = initialMargin;
    this.view = view;
  }

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    SideSheetBehavior sideSheetBehavior = this.behavior;
    // lerp moves from initialMargin toward 0 by the fraction, e.g. 40 at fraction 0.25 gives 30,
    // and the margin is exactly 0 at fraction 1.
    sideSheetBehavior.a.setMargin(this.layoutParams, AnimationUtils.lerp(this.initialMargin, 0, valueAnimator.getAnimatedFraction()));
    // Changing the params object alone does not start a layout pass, so the new margin would not
    // show without this.
    this.view.requestLayout();
  }
}
