// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (material 1.8+). The build
// is capped at material 1.4.0 (Debian's aapt rejects the resources of 1.6.0 and later, 1.5.0 is not
// served) and a newer material's classes need its own R and resources, so they cannot sit beside
// 1.4.0. The only callers are the behavior's own helpers that the shrinker merged into app.sheet
// (drag callback, settle runnable, animator listeners); they reach its members under the shrunk
// names kept here. It keeps the state and settles at once, without animation.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.Set;

import app.sheet.ViewFinder;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** The sheet delegate (edge, offsets, margins), as its callers type it. */
    public ViewFinder a;
    /** The sheet view. */
    public Reference I;
    /** The coplanar sibling view, if any. */
    public Reference J;
    /** Width of the sheet. */
    public int E;
    /** Inner margin of the sheet. */
    public int H;
    /** Current state (1 dragging, 2 settling, 3 expanded, 5 hidden). */
    public int A = 5;
    /** Whether the sheet may be dragged. */
    public boolean z = true;
    /** Registered sheet callbacks. */
    public final Set O = new LinkedHashSet();

    /** setState: moves the sheet to the given state. */
    public void w(int state) {
        x(state);
    }

    /** setStateInternal: records the state. */
    public void x(int state) {
        A = state;
    }

    /** startSettling: the sheet view settles to the target state (here at once). */
    public void z(View child, boolean settleFromViewDragHelper, int targetState) {
        x(targetState);
    }
}
