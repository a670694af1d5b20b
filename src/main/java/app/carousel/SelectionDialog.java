package app.carousel;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page listener of a dashboard banner pager: kind 1 the ring pager, kind 0 the disc pager. A page
 * the user selects restarts that pager's auto-scroll delay, while its flag is on.
 */
public final class SelectionDialog extends ViewPager2.OnPageChangeCallback {
    public final NewDashboardFragment fragment;
    /** The pager's start value, the number of banners plus two. */
    public final int start;
    public final int kind;

    public SelectionDialog(NewDashboardFragment fragment, int start, int kind) {
        this.fragment = fragment;
        this.start = start;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        NewDashboardFragment fragment = this.fragment;
        if (kind == 1) {
            Runnable task = fragment.getRingScrollTask();
            if (task != null && fragment.getRingAutoScroll()) {
                fragment.getRingHandler().removeCallbacks(task);
                fragment.getRingHandler().postDelayed(task, 2500L);
            }
        } else {
            Runnable task = fragment.getDiscScrollTask();
            if (task != null && fragment.getDiscAutoScroll()) {
                fragment.getDiscHandler().removeCallbacks(task);
                fragment.getDiscHandler().postDelayed(task, 2500L);
            }
        }
    }
}
