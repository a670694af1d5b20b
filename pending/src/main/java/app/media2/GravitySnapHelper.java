/*
 * Chooses which visible child of a RecyclerView to line up with a configured gravity and works out
 * how far to scroll it there, through the a to e overrides of g1_2. a() binds the helper to a
 * RecyclerView and records isRtl. d() and e() both get their reference child from findCenterView,
 * which maps gravity to an orientation helper and asks findNearestChild for the closest child. b()
 * turns that child into an x/y pixel offset, while e() converts fling velocity into a target
 * adapter position through calculateFlingDistance. The four cached helpers, isRtl and recyclerView
 * are the state these methods share.
 */
package app.media2;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollStateListener;

import j2.a0_2;

import j2.g1_2;
import j2.n0_2;
import j2.x0_2;
import j2.x_2;
import j2.z_2;

import java.util.ArrayList;
import java.util.Locale;

public final class GravitySnapHelper extends g1_2 {
    public int gravity;
    /**
     * A value of -1 means unset; any other value is a fraction of the RecyclerView's height or
     * width that caps the fling in calculateFlingDistance.
     */
    public float flingSpeed;
    /**
     * Pixel cap on the fling, read only when flingSpeed is -1; when both are -1 the fling runs
     * without bounds.
     */
    public int flingLimit;
    public float flingRatio;
    public RecyclerView recyclerView;
    public ScrollStateListener scrollListener;
    /**
     * startHelper and verticalHelper are built as z_2(layoutManager, 1), endHelper and
     * horizontalHelper as z_2(layoutManager, 0), and each is rebuilt whenever its b field is not
     * the layout manager passed in.
     */
    public z_2 startHelper;
    public z_2 endHelper;
    public z_2 verticalHelper;
    public z_2 horizontalHelper;
    /**
     * Refreshed only in a() and only for gravity 8388611 or 8388613; b() and findNearestChild read
     * it to decide which side counts as the start.
     */
    public boolean isRtl;

    /**
     * Returns a signed distance measured from either f() or g(), chosen by comparing helper.b
     * against the midpoint between g() and f(). Example: with g()=0 and f()=1000 the midpoint is
     * 500, so childEnd 600 gives -400 and childEnd 300 gives 300.
     */
    public static int distanceToCenter(View view, androidx.recyclerview.widget.OrientationHelper helper) {
        int childEnd = helper.b(view);
        if (childEnd >= helper.f() - (helper.f() - helper.g()) / 2) {
            return helper.b(view) - helper.f();
        }
        return childEnd - helper.g();
    }

    @Override
    public final void a(RecyclerView recyclerView) {
        ScrollStateListener listener = this.scrollListener;
        RecyclerView previous = this.recyclerView;
        if (previous != null) {
            ArrayList listeners = previous.C0;
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        if (recyclerView != null) {
            recyclerView.setOnFlingListener(null);
            int gravity = this.gravity;
            if (gravity == 8388611 || gravity == 8388613) {
                // The layout direction is sampled from the default locale only here, so a locale
                // change after attaching is not seen until a() runs again.
                this.isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            }
            recyclerView.j(listener);
            this.recyclerView = recyclerView;
        } else {
            this.recyclerView = null;
        }

        super.a(recyclerView);
    }

    @Override
    public final int[] b(n0_2 layoutManager, View targetView) {
        int gravity = this.gravity;
        if (gravity == 17) {
            int[] out = new int[2];
            if (layoutManager.d()) {
                androidx.recyclerview.widget.OrientationHelper helper = this.horizontalHelper;
                if (helper == null || (n0_2) helper.b != layoutManager) {
                    this.horizontalHelper = new z_2(layoutManager, 0);
                }
                z_2 horizontal = this.horizontalHelper;
                int childCenter = horizontal.e(targetView) + horizontal.c(targetView) / 2;
                // Example: e()=300 and c()=200 put the child's midpoint at 400; with k()=0 and
                // l()=1000 the reference is 500, so out[0] is -100.
                out[0] = childCenter - (horizontal.k() + horizontal.l() / 2);
            } else {
                out[0] = 0;
            }

            if (layoutManager.e()) {
                androidx.recyclerview.widget.OrientationHelper helper = this.verticalHelper;
                if (helper == null || (n0_2) helper.b != layoutManager) {
                    this.verticalHelper = new z_2(layoutManager, 1);
                }
                z_2 vertical = this.verticalHelper;
                int childCenter = vertical.e(targetView) + vertical.c(targetView) / 2;
                out[1] = childCenter - (vertical.k() + vertical.l() / 2);
                return out;
            }
            out[1] = 0;
            return out;
        }

        int[] out = new int[2];
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if (manager.d()) {
                boolean isRtl = this.isRtl;
                // The start-side alignment is used when isRtl holds with gravity 8388613, or when
                // it does not hold with gravity 8388611. Every other gravity on this axis is
                // measured with distanceToCenter.
                if (isRtl && gravity == 8388613 || !isRtl && gravity == 8388611) {
                    androidx.recyclerview.widget.OrientationHelper helper = endHelper(manager);
                    int childStart = helper.e(targetView);
                    // A child starting at or past half of k() is measured from k(), otherwise from
                    // zero. With k()=100, childStart 80 gives -20 and childStart 30 gives 30.
                    out[0] = childStart >= helper.k() / 2 ? childStart - helper.k() : childStart;
                    return out;
                }
                out[0] = distanceToCenter(targetView, endHelper(manager));
                return out;
            }

            // Reached only when d() is false; gravity 48 aligns the same way as the start side
            // above, and every other gravity uses distanceToCenter.
            if (manager.e()) {
                if (gravity == 48) {
                    androidx.recyclerview.widget.OrientationHelper helper = startHelper(manager);
                    int childStart = helper.e(targetView);
                    out[1] = childStart >= helper.k() / 2 ? childStart - helper.k() : childStart;
                    return out;
                }
                out[1] = distanceToCenter(targetView, startHelper(manager));
            }
        }

        return out;
    }

    @Override
    public final x_2 c(n0_2 layoutManager) {
        if (layoutManager instanceof x0_2) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                return new a0_2(this, recyclerView.getContext(), 1);
            }
        }

        return null;
    }

    @Override
    public final View d(n0_2 layoutManager) {
        // Passes checkEdge as true, so the edge checks in findNearestChild can return null even
        // when children are on screen.
        return this.findCenterView(layoutManager, true);
    }

    @Override
    public final int e(n0_2 layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof x0_2) {
            int itemCount = layoutManager.B();
            if (itemCount != 0) {
                View snapView = this.findCenterView(layoutManager, true);
                if (snapView != null) {
                    int position = n0_2.H(snapView);
                    if (position != -1) {
                        x0_2 vectorProvider = (x0_2) layoutManager;
                        int lastPosition = itemCount - 1;
                        PointF vector = vectorProvider.a(lastPosition);
                        if (vector != null) {
                            // Stays 0 when position + delta is negative, so a fling past the first
                            // item lands on 0.
                            int targetPosition = 0;
                            int deltaX;
                            if (layoutManager.d()) {
                                androidx.recyclerview.widget.OrientationHelper helper = this.horizontalHelper;
                                if (helper == null || (n0_2) helper.b != layoutManager) {
                                    this.horizontalHelper = new z_2(layoutManager, 0);
                                }
                                deltaX = this.calculateFlingDistance(layoutManager, this.horizontalHelper, velocityX, 0);
                                if (vector.x < 0.0F) {
                                    deltaX = -deltaX;
                                }
                            } else {
                                deltaX = 0;
                            }

                            int deltaY;
                            if (layoutManager.e()) {
                                androidx.recyclerview.widget.OrientationHelper helper = this.verticalHelper;
                                if (helper == null || (n0_2) helper.b != layoutManager) {
                                    this.verticalHelper = new z_2(layoutManager, 1);
                                }
                                deltaY = this.calculateFlingDistance(layoutManager, this.verticalHelper, 0, velocityY);
                                if (vector.y < 0.0F) {
                                    deltaY = -deltaY;
                                }
                            } else {
                                deltaY = 0;
                            }

                            // Only one axis counts: the vertical step whenever e() is true, else
                            // the horizontal one.
                            int delta = layoutManager.e() ? deltaY : deltaX;
                            if (delta != 0) {
                                // Example: position 5 with delta -8 gives candidate -3 and returns
                                // 0; position 5 with delta 3 and itemCount 7 gives 8, which is
                                // clamped to lastPosition 6.
                                int candidate = position + delta;
                                if (candidate >= 0) {
                                    targetPosition = candidate;
                                }
                                if (targetPosition >= itemCount) {
                                    return lastPosition;
                                }
                                return targetPosition;
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Maps gravity to a helper and to the gravity findNearestChild compares by. Gravity 48 becomes
     * 8388611 and 80 becomes 8388613, both on startHelper; 8388611 and 8388613 use endHelper; 17
     * picks endHelper when d() is true and startHelper otherwise. Any other gravity yields null.
     */
    public final View findCenterView(n0_2 layoutManager, boolean checkEdge) {
        int gravity = this.gravity;
        View snapView;
        if (gravity != 17) {
            if (gravity != 48) {
                if (gravity != 80) {
                    if (gravity != 8388611) {
                        if (gravity != 8388613) {
                            snapView = null;
                        } else {
                            snapView = this.findNearestChild(layoutManager, this.endHelper(layoutManager), 8388613, checkEdge);
                        }
                    } else {
                        snapView = this.findNearestChild(layoutManager, this.endHelper(layoutManager), 8388611, checkEdge);
                    }
                } else {
                    snapView = this.findNearestChild(layoutManager, this.startHelper(layoutManager), 8388613, checkEdge);
                }
            } else {
                snapView = this.findNearestChild(layoutManager, this.startHelper(layoutManager), 8388611, checkEdge);
            }
        } else if (layoutManager.d()) {
            snapView = this.findNearestChild(layoutManager, this.endHelper(layoutManager), 17, checkEdge);
        } else {
            snapView = this.findNearestChild(layoutManager, this.startHelper(layoutManager), 17, checkEdge);
        }

        if (snapView != null) {
            RecyclerView.ViewHolder viewHolder = RecyclerView.M(snapView);
            if (viewHolder != null) {
                viewHolder.b();
            }
        }

        return snapView;
    }

    /**
     * Returns the child of a LinearLayoutManager closest to the gravity line, or null when there
     * are no children, the manager is another type, or checkEdge stops the scan. Distance runs
     * from the child's e() to zero on the start side, from its b() to f() on the end side, and
     * from its midpoint to center otherwise.
     */
    public final View findNearestChild(n0_2 layoutManager, androidx.recyclerview.widget.OrientationHelper helper, int gravity, boolean checkEdge) {
        int childCount = layoutManager.v();
        View nearest = null;
        if (childCount != 0 && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if (checkEdge) {
                int snapGravity = this.gravity;
                boolean reverseLayout = manager.t;
                // Don't snap once the last item is fully visible
                if (!reverseLayout && snapGravity == 8388611 || reverseLayout && snapGravity == 8388613
                        || !reverseLayout && snapGravity == 48 || reverseLayout && snapGravity == 80) {
                    // The scan is skipped when the view from S0 sits at position B() - 1; a null
                    // view counts as position -1.
                    View lastView = manager.S0(manager.v() - 1, -1, true, false);
                    if ((lastView != null ? n0_2.H(lastView) : -1) == manager.B() - 1) {
                        return null;
                    }
                } else if (snapGravity == 17) {
                    // Gravity 17 stops on either check: M0() equal to 0, or the S0 view at
                    // position B() - 1.
                    if (manager.M0() == 0) {
                        return null;
                    }
                    View lastView = manager.S0(manager.v() - 1, -1, true, false);
                    if ((lastView != null ? n0_2.H(lastView) : -1) == manager.B() - 1) {
                        return null;
                    }
                } else if (manager.M0() == 0) {
                    return null;
                }
            }

            RecyclerView parent = layoutManager.b;
            int center;
            if (parent != null && parent.A) {
                // center is k() + l()/2 when the parent's A flag is set, and half of f()
                // otherwise.
                center = helper.k() + helper.l() / 2;
            } else {
                center = helper.f() / 2;
            }

            // isRtl swaps the two sides; gravity 17 sets neither flag and falls through to the
            // midpoint distance.
            boolean snapToStart = gravity == 8388611 && !this.isRtl || gravity == 8388613 && this.isRtl;
            boolean snapToEnd = gravity == 8388611 && this.isRtl || gravity == 8388613 && !this.isRtl;

            int minDistance = Integer.MAX_VALUE;
            // Keeps the first child with the smallest distance, so a tie goes to the lower index
            // because the comparison is strict. Example: midpoints 100, 350 and 600 against center
            // 400 give distances 300, 50 and 200, so the second child wins.
            for (int index = 0; index < manager.v(); index++) {
                View child = manager.u(index);
                int distance;
                if (snapToStart) {
                    distance = Math.abs(helper.e(child));
                } else if (snapToEnd) {
                    distance = Math.abs(helper.b(child) - helper.f());
                } else {
                    distance = Math.abs(helper.e(child) + helper.c(child) / 2 - center);
                }

                if (distance < minDistance) {
                    nearest = child;
                    minDistance = distance;
                }
            }
        }

        return nearest;
    }

    /**
     * Builds endHelper lazily with argument 0 and replaces it when it belongs to a different
     * layout manager, so switching layout managers does not reuse a stale helper.
     */
    public final androidx.recyclerview.widget.OrientationHelper endHelper(n0_2 layoutManager) {
        androidx.recyclerview.widget.OrientationHelper helper = this.endHelper;
        if (helper == null || (n0_2) helper.b != layoutManager) {
            this.endHelper = new z_2(layoutManager, 0);
        }

        return this.endHelper;
    }

    /**
     * Same caching as endHelper, but built with argument 1.
     */
    public final androidx.recyclerview.widget.OrientationHelper startHelper(n0_2 layoutManager) {
        androidx.recyclerview.widget.OrientationHelper helper = this.startHelper;
        if (helper == null || (n0_2) helper.b != layoutManager) {
            this.startHelper = new z_2(layoutManager, 1);
        }

        return this.startHelper;
    }

    /**
     * Converts a fling velocity into a count of items. A Scroller simulates the fling to get final
     * x and y distances, and the visible children give an average pixel size per position. The
     * distance with the larger magnitude is divided by that size and rounded.
     */
    public final int calculateFlingDistance(n0_2 layoutManager, androidx.recyclerview.widget.OrientationHelper helper, int velocityX, int velocityY) {
        float flingSpeed = this.flingSpeed;
        int flingLimit = this.flingLimit;
        RecyclerView recyclerView = this.recyclerView;
        int minPosition = Integer.MAX_VALUE;
        int[] distances;
        // The bounded Scroller is used only with an attached RecyclerView, at least one of
        // startHelper or endHelper built, and flingLimit or flingSpeed set. Otherwise b.fling runs
        // over the full int range.
        if (recyclerView != null && (startHelper != null || endHelper != null) && (flingLimit != -1 || flingSpeed != -1.0F)) {
            Scroller scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            if (flingSpeed != -1.0F) {
                if (startHelper != null) {
                    // Example: a height of 2000 with flingSpeed 0.5 caps the fling at 1000 pixels
                    // each way. A built startHelper takes precedence over endHelper, so height is
                    // chosen over width.
                    flingLimit = (int) (this.recyclerView.getHeight() * flingSpeed);
                } else if (endHelper == null) {
                    flingLimit = Integer.MAX_VALUE;
                } else {
                    flingLimit = (int) (this.recyclerView.getWidth() * flingSpeed);
                }
            } else if (flingLimit == -1) {
                flingLimit = Integer.MAX_VALUE;
            }

            scroller.fling(0, 0, velocityX, velocityY, -flingLimit, flingLimit, -flingLimit, flingLimit);
            distances = new int[]{scroller.getFinalX(), scroller.getFinalY()};
        } else {
            b.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            distances = new int[]{b.getFinalX(), b.getFinalY()};
        }

        // distancePerChild starts at 1 and stays there with no children or a zero span, which
        // makes the result the raw pixel distance.
        int childCount = layoutManager.v();
        float distancePerChild = 1.0F;
        if (childCount != 0) {
            View minPositionView = null;
            int maxPosition = Integer.MIN_VALUE;
            View maxPositionView = null;
            // Children with position -1 are ignored when finding the lowest and highest positions.
            for (int index = 0; index < childCount; index++) {
                View child = layoutManager.u(index);
                int position = n0_2.H(child);
                if (position != -1) {
                    if (position < minPosition) {
                        minPositionView = child;
                        minPosition = position;
                    }
                    if (position > maxPosition) {
                        maxPositionView = child;
                        maxPosition = position;
                    }
                }
            }

            if (minPositionView != null && maxPositionView != null) {
                // The span runs from the smaller e() to the larger b() of the two children.
                // Example: positions 4 to 7 spanning 800 pixels give 800 / 4 = 200 per child.
                int start = Math.min(helper.e(minPositionView), helper.e(maxPositionView));
                int distance = Math.max(helper.b(minPositionView), helper.b(maxPositionView)) - start;
                if (distance != 0) {
                    distancePerChild = distance * 1.0F / (maxPosition - minPosition + 1);
                }
            }
        }

        if (distancePerChild <= 0.0F) {
            return 0;
        }
        // Example: final distances (30, 1000) with 200 per child pick 1000 and round to 5 items; a
        // non-positive per-child size returns 0 instead.
        return Math.round((Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1]) / distancePerChild);
    }
}
