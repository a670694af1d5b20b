/*
 * Advances one of two dashboard banner pagers by one page, wrapping after the last page, then
 * re-posts itself on that pager's handler after 2500 ms. A kind of 0 drives the disc pager; any
 * other value drives the ring pager. Rescheduling stops once the fragment's auto-scroll flag for
 * that pager is false or its binding is null.
 */
package app.carousel;

import androidx.viewpager2.widget.ViewPager2;

import app.calendar.CalendarEventsBinding;

import app.main.ActivityMainBinding;

import app.ui.MultiTypeRecyclerAdapter;

import java.util.ArrayList;

/** Drives auto-scroll for each banner ViewPager independently. */
public final class AutoScroller implements Runnable {
	public final MultiTypeRecyclerAdapter banner;
	public final NewDashboardFragment state;
	public final int kind;

	public AutoScroller(NewDashboardFragment state, MultiTypeRecyclerAdapter banner, int kind) {
		this.kind = kind;
		this.state = state;
		this.banner = banner;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> {
				if (state.getDiscAutoScroll() && state.get_binding() != null) {
					ViewPager2 pager = ((ActivityMainBinding) state.get_binding().discBinding).discPager;
					// With 5 items, index 4 wraps to 0; any other index moves forward by one.
					pager.setCurrentItem(
							pager.getCurrentItem() == ((ArrayList<?>) banner.items).size() - 1 ? 0 : pager.getCurrentItem() + 1);
					// Each run schedules the next one, so this post keeps the loop going.
					state.getDiscHandler().postDelayed(this, 2500L);
				}
			}
			default -> {
				if (state.getRingAutoScroll() && state.get_binding() != null) {
					ViewPager2 pager = ((CalendarEventsBinding) state.get_binding().ringBinding).ringPager;
					// After the last page this pager restarts at index 1, not 0.
					pager.setCurrentItem(
							pager.getCurrentItem() == ((ArrayList<?>) banner.items).size() - 1 ? 1 : pager.getCurrentItem() + 1);
					state.getRingHandler().postDelayed(this, 2500L);
				}
			}
		}
	}
}
