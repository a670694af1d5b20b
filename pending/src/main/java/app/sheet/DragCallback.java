/*
 * Routes each drag-helper callback to either a side sheet or a bottom sheet behavior, chosen by
 * kind, and reads all limits and flags from that behavior's fields. e and f clamp the dragged
 * view's position on one axis and pin the other. l and m report drag ranges, and f uses m as its
 * upper bound. B and C forward state and position changes. D turns the release velocities and the
 * view's position into a target state (3, 4, 5 or 6) and hands it back to the behavior, and Q
 * decides whether a touched view may be captured at all.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.helpers.FragmentHelper;

import app.incall.presenter.c_2;

import androidx.core.math.MathUtils;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

/**
 * kind 0 drives a SideSheetBehavior and any other kind a BottomSheetBehavior. behavior must match
 * its kind or the casts fail.
 */
public final class DragCallback extends ViewDragHelper.Callback {

  /**
   * Fixed at construction. Every method switches on it, but m alone tests for 1 while the others
   * test for 0, so a kind other than 0 or 1 reaches the bottom sheet branches yet gets the default
   * m.
   */
  public final int kind;

  /**
   * Typed as c_2 and cast again on each call according to kind. This callback holds no other
   * state.
   */
  public final c_2 behavior;

  public DragCallback(c_2 behavior, int kind) {
    super();
    this.kind = kind;
    this.behavior = behavior;
  }

  /**
   * For kind 0 the bounds depend on viewFinder.side. Side 0 allows -E up to H, and any other side
   * allows getExpandedOffset() up to F. For example, with expanded 600 and F 1080, a left of 1200
   * is clamped to 1080.
   */
  @Override // nv.f_2
  public final int e(View view, int left) {
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
        ViewFinder viewFinder = sideSheetBehavior.a;
        int min;
        switch (viewFinder.side) {
          case 0:
            min = -viewFinder.behavior.E;
            break;
          default:
            min = viewFinder.getExpandedOffset();
            break;
        }
        ViewFinder viewFinder2 = sideSheetBehavior.a;
        int max;
        switch (viewFinder2.side) {
          case 0:
            max = viewFinder2.behavior.H;
            break;
          default:
            max = viewFinder2.behavior.F;
            break;
        }
        return MathUtils.clamp(left, min, max);
      default:
        // The bottom sheet never moves sideways, so the current left is returned whatever was
        // requested.
        return view.getLeft();
    }
  }

  /**
   * Kind 0 pins the top. Other kinds clamp between D() and m(), e.g. D() 100 and m() 1500 turn a
   * top of 50 into 100.
   */
  @Override // nv.f_2
  public final int f(View view, int top) {
    switch (this.kind) {
      case 0:
        return view.getTop();
      default:
        return MathUtils.clamp(top, ((BottomSheetBehavior) this.behavior).D(), m());
    }
  }

  @Override // nv.f_2
  public int l(View view) {
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
        // The horizontal drag range is E plus H, e.g. 300 + 20 gives 320.
        return sideSheetBehavior.E + sideSheetBehavior.H;
      default:
        return super.l(view);
    }
  }

  /**
   * For kind 1 the range ends at m0 when b0 is set and at Z otherwise. For example, with b0 set
   * and m0 2000 the result is 2000, and f uses that as its upper bound.
   */
  @Override // nv.f_2
  public int m() {
    switch (this.kind) {
      case 1:
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
        return bottomSheetBehavior.b0 ? bottomSheetBehavior.m0 : bottomSheetBehavior.Z;
      default:
        return super.m();
    }
  }

  @Override // nv.f_2
  public final void B(int state) {
    switch (this.kind) {
      case 0:
        // Only state 1 is forwarded, and only when the behavior's flag (z for side, d0 for bottom)
        // is set. Other states are ignored.
        if (state == 1) {
          SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
          if (sideSheetBehavior.z) {
            sideSheetBehavior.x(1);
            return;
          }
        }
        break;
      default:
        if (state == 1) {
          BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
          if (bottomSheetBehavior.d0) {
            bottomSheetBehavior.J(1);
            return;
          }
        }
        break;
    }
  }

  @Override // nv.f_2
  public final void C(View view, int left, int top) {
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
        // The view held by J is optional. Its margin tracks the sheet only while the sheet's left
        // edge is at or before F, e.g. F 1080 and left 800 give rightMargin 280.
        Reference reference = sideSheetBehavior.J;
        View view2 = reference != null ? (View) reference.get() : null;
        if (view2 != null) {
          ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
          if (layoutParams != null) {
            ViewFinder viewFinder = sideSheetBehavior.a;
            int childLeft = view.getLeft();
            int childRight = view.getRight();
            switch (viewFinder.side) {
              case 0:
                // On side 0 the left margin follows the sheet's right edge instead, e.g. a right
                // edge of 300 gives leftMargin 300.
                if (childLeft <= viewFinder.behavior.F) {
                  layoutParams.leftMargin = childRight;
                }
                break;
              default: {
                int hiddenOffset = viewFinder.behavior.F;
                if (childLeft <= hiddenOffset) {
                  layoutParams.rightMargin = hiddenOffset - childLeft;
                }
                break;
              }
            }
            // The params were changed in place, so they are set back even when neither branch
            // changed a margin.
            view2.setLayoutParams(layoutParams);
          }
        }
        Set set = sideSheetBehavior.O;
        if (!set.isEmpty()) {
          ViewFinder viewFinder2 = sideSheetBehavior.a;
          switch (viewFinder2.side) {
            case 0:
              viewFinder2.getHiddenOffset();
              viewFinder2.getExpandedOffset();
              break;
            default: {
              int hiddenOffset = viewFinder2.behavior.F;
              viewFinder2.getExpandedOffset();
              break;
            }
          }
          Iterator it = set.iterator();
          if (it.hasNext()) {
            throw FragmentHelper.newIteratorException(it);
          }
        }
        break;
      default:
        ((BottomSheetBehavior) this.behavior).z(top);
        break;
    }
  }

  /**
   * f10 and f11 are the horizontal and vertical release velocities. Each branch ends by passing
   * one target state to the behavior, through z for the side sheet and L for the bottom sheet.
   */
  @Override // nv.f_2
  public final void D(View view, float f10, float f11) {
    int targetState;
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
        boolean towardExpanded;
        switch (sideSheetBehavior.a.side) {
          case 0:
            // Which velocity sign means toward expanded depends on the side. A fling that way
            // always settles expanded (3).
            towardExpanded = f10 > 0.0f;
            break;
          default:
            towardExpanded = f10 < 0.0f;
            break;
        }
        if (!towardExpanded) {
          ViewFinder viewFinder = sideSheetBehavior.a;
          boolean shouldHide;
          switch (viewFinder.side) {
            case 0: {
              float childLeft = view.getLeft();
              SideSheetBehavior owner = viewFinder.behavior;
              // For example, D 0.1, f10 -1000 and left 200 give |-100 + 200| = 100, which is above
              // 0.5, so the hide checks run.
              shouldHide = Math.abs(owner.D * f10 + childLeft) > 0.5f;
              break;
            }
            default: {
              float childRight = view.getRight();
              SideSheetBehavior owner = viewFinder.behavior;
              shouldHide = Math.abs(owner.D * f10 + childRight) > 0.5f;
              break;
            }
          }
          if (shouldHide) {
            // A swipe counts as significant when it is mostly horizontal and faster than 500. Such
            // a swipe hides (5) outright.
            boolean significantSwipe = Math.abs(f10) > Math.abs(f11) && Math.abs(f10) > 500;
            if (!significantSwipe) {
              ViewFinder viewFinder2 = sideSheetBehavior.a;
              boolean nearHiddenEdge;
              switch (viewFinder2.side) {
                case 0:
                  // Otherwise the sheet hides only past the midpoint of the expanded and hidden
                  // offsets. For example, expanded 600 and F 1080 put the line at 840, so left 900
                  // hides.
                  nearHiddenEdge = view.getRight() < (viewFinder2.getExpandedOffset() - viewFinder2.getHiddenOffset()) / 2;
                  break;
                default: {
                  int childLeft = view.getLeft();
                  int hiddenOffset = viewFinder2.behavior.F;
                  nearHiddenEdge = childLeft > (viewFinder2.getExpandedOffset() + hiddenOffset) / 2;
                  break;
                }
              }
              targetState = nearHiddenEdge ? 5 : 3;
            } else {
              targetState = 5;
            }
          } else if (f10 == 0.0f || !(Math.abs(f10) > Math.abs(f11))) {
            int childLeft = view.getLeft();
            if (Math.abs(childLeft - sideSheetBehavior.a.getExpandedOffset()) < Math.abs(childLeft - sideSheetBehavior.a.getHiddenOffset())) {
              targetState = 3;
            } else {
              targetState = 5;
            }
          } else {
            // A clear horizontal fling away from expanded that failed the hide check still settles
            // hidden.
            targetState = 5;
          }
        } else {
          targetState = 3;
        }
        sideSheetBehavior.z(view, true, targetState);
        break;
      default:
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
        // An upward fling (negative y) expands. When b is false, it goes half-expanded (6) unless
        // top is already at or above X.
        if (f11 < 0.0f) {
          if (!bottomSheetBehavior.b) {
            int top = view.getTop();
            System.currentTimeMillis();
            bottomSheetBehavior.getClass();
            targetState = top <= bottomSheetBehavior.X ? 3 : 6;
          } else {
            targetState = 3;
          }
        } else if (bottomSheetBehavior.b0 && bottomSheetBehavior.K(view, f11)) {
          // A mostly vertical fling faster than f hides at once. Otherwise the top is compared
          // with the midpoint of D() and m0. For example, D() 100 and m0 2000 give 1050, so a top
          // of 900 stays open and then picks 3 or 6 by nearness.
          if (!(Math.abs(f10) < Math.abs(f11)) || !(f11 > bottomSheetBehavior.f)) {
            if (view.getTop() <= (bottomSheetBehavior.D() + bottomSheetBehavior.m0) / 2) {
              if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.D()) < Math.abs(view.getTop() - bottomSheetBehavior.X)) {
                targetState = 3;
              } else {
                targetState = 6;
              }
            } else {
              targetState = 5;
            }
          } else {
            targetState = 5;
          }
        } else if (f11 != 0.0f && !(Math.abs(f10) > Math.abs(f11))) {
          int top2;
          if (!bottomSheetBehavior.b && Math.abs((top2 = view.getTop()) - bottomSheetBehavior.X) < Math.abs(top2 - bottomSheetBehavior.Z)) {
            bottomSheetBehavior.getClass();
            targetState = 6;
          } else {
            targetState = 4;
          }
        } else {
          // With no clear fling direction, the nearest resting position wins.
          int top3 = view.getTop();
          // When b is set, only W and Z compete, so state 6 is never chosen here.
          if (bottomSheetBehavior.b) {
            if (Math.abs(top3 - bottomSheetBehavior.W) < Math.abs(top3 - bottomSheetBehavior.Z)) {
              targetState = 3;
            } else {
              targetState = 4;
            }
          } else if (top3 < bottomSheetBehavior.X) {
            // Comparing top with its distance to Z measures distance from zero. For example, top
            // 300 and Z 1600 give 300 against 1300, so the sheet expands.
            if (top3 < Math.abs(top3 - bottomSheetBehavior.Z)) {
              targetState = 3;
            } else {
              bottomSheetBehavior.getClass();
              targetState = 6;
            }
          } else if (Math.abs(top3 - bottomSheetBehavior.X) < Math.abs(top3 - bottomSheetBehavior.Z)) {
            bottomSheetBehavior.getClass();
            targetState = 6;
          } else {
            targetState = 4;
          }
        }
        bottomSheetBehavior.getClass();
        bottomSheetBehavior.L(view, true, targetState);
        break;
    }
  }

  @Override // nv.f_2
  public final boolean Q(View view, int pointerId) {
    switch (this.kind) {
      case 0:
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
        Reference sheetReference = sideSheetBehavior.I;
        return (sideSheetBehavior.A == 1 || sheetReference == null || sheetReference.get() != view) ? false : true;
      default:
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
        // Capture is refused while in state 1 or while the u0 flag is set.
        if (bottomSheetBehavior.e0 == 1 || bottomSheetBehavior.u0) {
          return false;
        }
        // In state 3 with the same pointer, a scrolling child that can still scroll up keeps the
        // gesture, so the sheet is not captured.
        if (bottomSheetBehavior.e0 == 3 && bottomSheetBehavior.s0 == pointerId) {
          Reference reference = bottomSheetBehavior.o0;
          View scrollingChild = reference != null ? (View) reference.get() : null;
          if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
            return false;
          }
        }
        System.currentTimeMillis();
        Reference reference2 = bottomSheetBehavior.n0;
        // Capture succeeds only for the very view held by n0, so any other child touched inside
        // the sheet is refused.
        return (reference2 == null || reference2.get() != view) ? false : true;
    }
  }
}
