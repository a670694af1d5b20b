/*
 * Drives one of several animation targets from a shared ValueAnimator update callback, with the
 * mode fixed at construction picking the branch. Each mode casts target to its own type and reads
 * the animated value as an Integer or a Float, so the animator's value type must match the mode.
 * Mode 0 holds its view through a WeakReference and stops quietly once that view is collected.
 * Mode 2 cancels the animator on any exception, and modes 3 and 4 reach into Material component
 * fields by reflection through hiddenField.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.graphics.LightingColorFilter;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import app.bubble.BubbleLabelView;
import app.dispatch.MultiDispatchHandler;
import app.holder2.PresenterRef;
import com.google.android.material.shape.MaterialShapeDrawable;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.dialpad.DialpadFragment;
import com.aldevan.solsavel.ringtone.app.widget.SearchEditTextLayout;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.bubbleSeek.BubbleSeekBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the switch branch in onAnimationUpdate; any value other than 0 to 8 falls to the
     * seek bar branch.
     */
    public final int mode;
    /**
     * Set by the two-argument constructor, or assigned afterwards when the no-argument constructor
     * is used, as CountdownBarView does with a WeakReference to itself.
     */
    public Object target;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                WeakReference weakReference = (WeakReference) this.target;
                CountdownBarView countdownBarView = (CountdownBarView) weakReference.get();
                if (countdownBarView != null) {
                    // The Integer animated value becomes the gradient's alpha, so the animator is
                    // expected to run within 0 to 255.
                    countdownBarView.gradient.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    countdownBarView.invalidate();
                    return;
                }
                return;
            case 1:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 2:
                try {
                    int color = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    // The multiply color's RGB channels are all zero, so each pixel's RGB is
                    // replaced by the add color; for color 0xFF00FF00 the button background turns
                    // fully green.
                    LightingColorFilter lightingColorFilter = new LightingColorFilter(ViewCompat.MEASURED_STATE_MASK, color);
                    PresenterRef presenterRef = (PresenterRef) this.target;
                    MultiDispatchHandler handler = (MultiDispatchHandler) presenterRef.presenter;
                    View fragmentView = handler == null ? null : ((DialpadFragment) handler.target).getView();
                    View fab = fragmentView.findViewById(R.id.floating_action_button);
                    if (fab != null) {
                        fab.getBackground().setColorFilter(lightingColorFilter);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    valueAnimator.cancel();
                    return;
                }
            case 3:
                ((com.google.android.material.internal.CollapsingTextHelper) hiddenField(TextInputLayout.class, "collapsingTextHelper", this.target)).setExpansionFraction(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 4:
                float elevation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                MaterialShapeDrawable shapeHolder = (MaterialShapeDrawable) hiddenField(BottomSheetBehavior.class, "materialShapeDrawable", bottomSheetBehavior);
                if (shapeHolder != null) {
                    // Skips setInterpolation and invalidateSelf when the value has not changed, so
                    // an unchanged frame causes no redraw.
                    if (shapeHolder.getInterpolation() != elevation) {
                        shapeHolder.setInterpolation(elevation);
                        shapeHolder.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // A Float fraction from 0 to 1 becomes an alpha from 0 to 255, truncated; 0.5
                // gives 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                DialogViews dialogViews = (DialogViews) this.target;
                dialogViews.firstLayer.setAlpha(alpha);
                dialogViews.secondLayer.setAlpha(alpha);
                // Invalidating ownerView makes both new alphas show on its next draw.
                dialogViews.ownerView.invalidate();
                return;
            case 6:
                ((FloatHolder) this.target).value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 7:
                ((FlingController) this.target).setValue((Float) valueAnimator.getAnimatedValue());
                return;
            case 8:
                SearchEditTextLayout.a((SearchEditTextLayout) this.target, (Float) valueAnimator.getAnimatedValue());
                return;
            default:
                // The animated Float is the thumb position, from which progress and the bubble
                // position are recomputed.
                BubbleSeekBar seekBar = (BubbleSeekBar) this.target;
                BubbleLabelView bubbleView = seekBar.bubbleView;
                seekBar.thumbX = (Float) valueAnimator.getAnimatedValue();
                seekBar.progress = seekBar.computeProgress();
                // A floating bubble attached to a window is moved by updating its window layout;
                // otherwise updateBubble positions it.
                if (!seekBar.staticBubble && bubbleView.getParent() != null) {
                    float bubbleX = seekBar.bubbleX = seekBar.computeBubbleX();
                    WindowManager.LayoutParams params = seekBar.bubbleParams;
                    // Adding 0.5 before the int cast rounds a positive x to the nearest pixel;
                    // 12.6 becomes 13.
                    params.x = (int) (bubbleX + 0.5f);
                    seekBar.windowManager.updateViewLayout(bubbleView, params);
                    bubbleView.setProgressText(seekBar.floatType ? String.valueOf(seekBar.getProgressFloat()) : String.valueOf(seekBar.getProgress()));
                } else {
                    seekBar.updateBubble();
                }
                seekBar.invalidate();
                if (seekBar.progressListener != null) {
                    seekBar.getProgress();
                    seekBar.getProgressFloat();
                }
                return;
        }
    }

    public AnimatorUpdateHandler() {
        this.mode = 0;
    }

    public AnimatorUpdateHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /** A field material keeps to itself (package-private or private), read by reflection. */
    private static Object hiddenField(Class<?> owner, String name, Object target) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            // Required because the field is not public; without it get would fail with
            // IllegalAccessException.
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field surfaces as IllegalStateException and ends the
            // current update.
            throw new IllegalStateException(e);
        }
    }
}
