package app.call

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Moves the tab indicator with the pager's scrolling and selects the tab of the page shown. */
class l_2(private val tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayout.setScrollPosition(position, positionOffset, false, true)
    }

    override fun onPageSelected(position: Int) {
        if (position != tabLayout.selectedTabPosition && position < tabLayout.tabCount) {
            tabLayout.selectTab(tabLayout.getTabAt(position), true)
        }
    }
}

/** kind 2: a tab picked by the user turns the pager to its page. */
class k(@JvmField val pager: ViewPager2, @JvmField val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (kind == 2) {
            pager.setCurrentItem(tab.position, true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
