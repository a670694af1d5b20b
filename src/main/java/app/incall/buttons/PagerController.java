package app.incall.buttons;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A pager and its adapter; app.task.TaskRunnable kind 6 turns it back to the first page. */
public final class PagerController {
    public final ViewPager viewPager;
    public final PagerAdapter pagerAdapter;

    public PagerController(ViewPager viewPager, PagerAdapter pagerAdapter) {
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
    }
}
