package sm

import com.google.android.material.datepicker.l_2

/**
 * The pager a page indicator follows (app.holder2.TaggedHolder tag 23 wraps a ViewPager): a adds
 * the indicator's page listener, s removes it, n selects a page, y: the pager has pages, f: the
 * current page.
 */
interface IndicatorPager {
    fun a(l1: l_2)
    fun s()
    fun n(current: Int)
    fun y(): Boolean
    fun getCount(): Int
    fun f(): Int
}

/** The page indicator that follows a pager (app.holder2.TaggedHolder tag 23 is built with it and the pager). */
interface c_2
