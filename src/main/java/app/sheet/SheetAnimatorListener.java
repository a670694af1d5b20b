/*
 * Acts as one animator listener for many unrelated owners, with kind, fixed at construction,
 * choosing what each callback does to target. Each kind casts target to its own type, so pairing a
 * kind with the wrong object fails with a ClassCastException at its first callback. A callback
 * that does not handle a kind falls through to AnimatorListenerAdapter, whose methods do nothing.
 * Several kinds read, write or call members that the Material and AppCompat classes keep private,
 * through the reflective helpers at the end, which turn any lookup failure into an
 * IllegalStateException.
 */
package app.sheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.dialpad.DialpadFragment;
import com.aldevan.solsavel.ringtone.app.list.PhoneFavoriteListView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.bubbleSeek.BubbleSeekBar;
import com.aldevan.solsavel.view.welvoRia.HowShareWorksActivity;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import app.dispatch.MultiDispatchHandler;
import app.holder2.PresenterRef;
import app.holder2.TaggedHolder;
import app.task.TaskRunnable;


import java.lang.ref.Reference;
import java.util.ArrayList;

import og.a0_2;




import kotlin.jvm.internal.Intrinsics;

public final class SheetAnimatorListener extends AnimatorListenerAdapter {

  /**
   * Its required type follows kind, e.g. SideSheetBehavior for 0, BottomSheetBehavior for 4,
   * ActionBarOverlayLayout for 8, SeekBarHolder for 14.
   */
  public final Object target;

  /**
   * Callbacks act on different sets of kinds, e.g. kind 12 only on repeat, kind 13 on start and
   * end, kind 2 on end and repeat.
   */
  public final int kind;

  public SheetAnimatorListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
  public void onAnimationCancel(Animator animator) {
    // Kinds 8 and 14 clean up here just as they do on end; because Animator.cancel also reports
    // end afterwards, those writes can run twice with the same values.
    switch (this.kind) {
      case 7:
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationCancel(animator);
        break;
      case 8:
        ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
        // Both members are private to ActionBarOverlayLayout, so they are reset by name through
        // writeField.
        writeField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
        writeField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
        break;
      case 14:
        SeekBarHolder seekBarHolder = (SeekBarHolder) this.target;
        BubbleSeekBar bubbleSeekBar = seekBarHolder.seekBar;
        // The bubble is dismissed only while the user is not touching the bar; the visibility flag
        // is cleared and a redraw requested either way.
        if (!bubbleSeekBar.touching) {
          bubbleSeekBar.dismiss();
        }
        BubbleSeekBar bubbleSeekBar2 = seekBarHolder.seekBar;
        bubbleSeekBar2.bubbleVisible = false;
        bubbleSeekBar2.invalidate();
        break;
      default:
        super.onAnimationCancel(animator);
        break;
    }
  }

  @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
  public void onAnimationEnd(Animator animator) {
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.x(5);
        // The reference may be null or already emptied, in which case only x(5) runs and no layout
        // is requested.
        Reference reference = sideSheetBehavior.I;
        if (reference == null || reference.get() == null) {
          return;
        }
        ((View) sideSheetBehavior.I.get()).requestLayout();
        return;
      case 1:
        // currentAnimator is private to HideBottomViewOnScrollBehavior, so it is cleared by name.
        writeField(this.target, HideBottomViewOnScrollBehavior.class, "currentAnimator", null);
        return;
      case 2:
        super.onAnimationEnd(animator);
        try {
          MultiDispatchHandler multiDispatchHandler = (MultiDispatchHandler) ((PresenterRef) this.target).presenter;
          // Any exception thrown while finding the button or posting the follow-up is caught below
          // and cancels the animator.
          View fabView = (multiDispatchHandler == null ? null : ((DialpadFragment) multiDispatchHandler.target).getView()).findViewById(R.id.floating_action_button);
          if (fabView != null) {
            fabView.getBackground().clearColorFilter();
          }
          // new Handler() binds to the calling thread's looper, so TaskRunnable kind 14 runs on
          // that thread one second later with this listener.
          new Handler().postDelayed(new TaskRunnable(this, 14), 1000L);
          return;
        } catch (Exception unused) {
          animator.cancel();
          return;
        }
      case 3:
        // Calls prepare on the host before starting its animator again, so a new run follows the
        // end of this one.
        AnswerHost answerHost = (AnswerHost) this.target;
        answerHost.prepare();
        answerHost.animator.start();
        return;
      case 4:
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        // setStateInternal is private, so callWithInt finds it by its single int parameter; the
        // view held by viewRef, if any, is then laid out again.
        callWithInt(bottomSheetBehavior, BottomSheetBehavior.class, "setStateInternal", 5);
        Reference reference2 = (Reference) readField(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef");
        if (reference2 == null || reference2.get() == null) {
          return;
        }
        ((View) reference2.get()).requestLayout();
        return;
      case 5:
        PhoneFavoriteListView phoneFavoriteListView = (PhoneFavoriteListView) this.target;
        // The cached bitmap is recycled and the field nulled, then the cache image view is hidden
        // (8 is View.GONE) and its bitmap removed.
        Bitmap bitmap = phoneFavoriteListView.cachedBitmap;
        if (bitmap != null) {
          bitmap.recycle();
          phoneFavoriteListView.cachedBitmap = null;
        }
        phoneFavoriteListView.cachedImage.setVisibility(8);
        phoneFavoriteListView.cachedImage.setImageBitmap(null);
        return;
      case 6:
        // Same pattern as kind 1, for ExpandableTransformationBehavior's private currentAnimation.
        writeField(this.target, ExpandableTransformationBehavior.class, "currentAnimation", null);
        return;
      case 7:
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
        return;
      case 8:
        ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
        writeField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
        writeField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
        return;
      case 9:
        a0_2 animatorOwner = (a0_2) this.target;
        // c is cleared only if it still holds this animator; an animator stored there since is
        // left alone.
        if (((ValueAnimator) animatorOwner.c) == animator) {
          animatorOwner.c = null;
          return;
        }
        return;
      case 10:
        f_2 backHelper = (f_2) this.target;
        backHelper.b.setTranslationY(0.0f);
        backHelper.b(0.0f);
        return;
      case 11:
        ((t_2) this.target).m();
        // Removing itself means m runs at most once through this listener, even if the animator is
        // started again.
        animator.removeListener(this);
        return;
      case 13:
        d_2 drawable = (d_2) this.target;
        // Iterating a copy means a callback that adds to or removes from q cannot disturb this
        // loop; each entry gets a(drawable) here and b(drawable) on start.
        ArrayList arrayList = new ArrayList(drawable.q);
        int size = arrayList.size();
        for (int i8 = 0; i8 < size; i8++) {
          ((c_2) arrayList.get(i8)).a(drawable);
        }
        return;
      case 14:
        SeekBarHolder seekBarHolder = (SeekBarHolder) this.target;
        BubbleSeekBar bubbleSeekBar = seekBarHolder.seekBar;
        if (!bubbleSeekBar.touching) {
          bubbleSeekBar.dismiss();
        }
        BubbleSeekBar bubbleSeekBar2 = seekBarHolder.seekBar;
        bubbleSeekBar2.bubbleVisible = false;
        bubbleSeekBar2.invalidate();
        return;
      default:
        super.onAnimationEnd(animator);
        return;
    }
  }

  @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
  public void onAnimationRepeat(Animator animator) {
    Vibrator vibrator;
    switch (this.kind) {
      case 2:
        super.onAnimationRepeat(animator);
        try {
          MultiDispatchHandler multiDispatchHandler = (MultiDispatchHandler) ((PresenterRef) this.target).presenter;
          View fragmentView = multiDispatchHandler == null ? null : ((DialpadFragment) multiDispatchHandler.target).getView();
          Context context = fragmentView == null ? null : fragmentView.getContext();
          // Vibrates for 200 ms on each repeat, skipped when there is no handler, view, context or
          // vibrator; an exception cancels the animator.
          if (context != null && (vibrator = (Vibrator) context.getSystemService("vibrator")) != null) {
            vibrator.vibrate(200L);
          }
          return;
        } catch (Exception unused) {
          animator.cancel();
          return;
        }
      case 7:
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationRepeat(animator);
        break;
      case 12:
        super.onAnimationRepeat(animator);
        m_2 indicatorDelegate = (m_2) this.target;
        // Steps s cyclically over the length of q.c, e.g. with length 3 s goes 0, 1, 2, 0; a
        // length of 0 would throw ArithmeticException.
        indicatorDelegate.s = (indicatorDelegate.s + 1) % indicatorDelegate.q.c.length;
        indicatorDelegate.z = true;
        break;
      default:
        super.onAnimationRepeat(animator);
        break;
    }
  }

  @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
  public void onAnimationStart(Animator animator) {
    ImageView imageView;
    switch (this.kind) {
      case 7:
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationStart(animator);
        TaggedHolder taggedHolder = ((HowShareWorksActivity) this.target).tagHolder;
        // Shows the first element of the activity's tag holder when the animation starts; nothing
        // happens if the holder or that element is null.
        imageView = taggedHolder != null ? (ImageView) taggedHolder.first : null;
        if (imageView == null) {
          return;
        }
        imageView.setVisibility(0);
        return;
      case 13:
        d_2 drawable = (d_2) this.target;
        ArrayList arrayList = new ArrayList(drawable.q);
        int size = arrayList.size();
        for (int i8 = 0; i8 < size; i8++) {
          ((c_2) arrayList.get(i8)).b(drawable);
        }
        return;
      default:
        super.onAnimationStart(animator);
        return;
    }
  }

  // The libraries keep these members of theirs to themselves (private or package-private), so the
  // kinds that stand in for their own listeners reach them by name.
  private static Object readField(Object owner, Class<?> type, String name) {
    // getDeclaredField searches only the class passed in, not its superclasses, so type must be
    // the declaring class rather than owner's runtime class.
    try {
      java.lang.reflect.Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
    } catch (ReflectiveOperationException e) {
      // A field absent from type, or any other reflective failure, surfaces from the animator
      // callback as an unchecked IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  private static void writeField(Object owner, Class<?> type, String name, Object value) {
    try {
      java.lang.reflect.Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      // For a primitive field Field.set unboxes value, which is how writeField(..., false) can set
      // a boolean field.
      field.set(owner, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void callWithInt(Object owner, Class<?> type, String name, int value) {
    try {
      // Matches only a method declared on type that takes a single primitive int; invoke boxes
      // value to pass it.
      java.lang.reflect.Method method = type.getDeclaredMethod(name, int.class);
      method.setAccessible(true);
      method.invoke(owner, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
