package j2;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The state of a list's fast scroller that the merged scroll listeners update (RecyclerView keeps
 * its own fast scroller package-private): the list (s), its visible height (r) and width (q), the
 * least range that shows a scrollbar (a), whether each bar is needed (t vertical, u horizontal),
 * the thumb sizes and centres (k, l vertical; n, o horizontal), the visibility state (v: 0
 * hidden, 1 visible) and the fade animator with its state (z, A).
 */
public class FastScrollerState {
    public RecyclerView s;
    public int r;
    public int q;
    public int a;
    public boolean t;
    public boolean u;
    public int k;
    public int l;
    public int n;
    public int o;
    public int v;
    public final ValueAnimator z = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int A;

    /** Moves to the given visibility state and redraws the list so the bars follow it. */
    public void i(int state) {
        v = state;
        if (s != null) {
            s.invalidate();
        }
    }
}
