package app.carousel;

import app.ui.MultiTypeRecyclerAdapter;

/**
 * Posted to a banner pager once it has its adapter: kind 0 starts the ring banner's auto-scroll,
 * kind 1 the disc banner's. The scroll task is kept on the fragment so the pause methods can
 * remove it.
 */
public final class CallerInfo implements Runnable {
    public final NewDashboardFragment fragment;
    public final MultiTypeRecyclerAdapter adapter;
    public final int kind;

    public CallerInfo(NewDashboardFragment fragment, MultiTypeRecyclerAdapter adapter, int kind) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NewDashboardFragment fragment = this.fragment;
        if (kind == 0) {
            // AutoScroller kind 1 drives the ring pager.
            AutoScroller task = new AutoScroller(fragment, adapter, 1);
            fragment.setRingScrollTask(task);
            fragment.getRingHandler().removeCallbacks(task);
            fragment.getRingHandler().postDelayed(task, 2500L);
        } else {
            // AutoScroller kind 0 drives the disc pager.
            AutoScroller task = new AutoScroller(fragment, adapter, 0);
            fragment.setDiscScrollTask(task);
            fragment.getDiscHandler().removeCallbacks(task);
            fragment.getDiscHandler().postDelayed(task, 2500L);
        }
    }
}
