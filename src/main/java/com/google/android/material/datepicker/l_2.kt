package com.google.android.material.datepicker

/** The page listener a page indicator hands to its pager (sm.IndicatorPager.a), told of the pager's scrolls and selections. */
interface l_2 : androidx.viewpager.widget.ViewPager.OnPageChangeListener

/**
 * MaterialCalendar's switch between its day grid (1) and its year list (2), which the calendar
 * keeps to itself; app.task.DispatchingClickListener (action 3) flips it.
 */
object CalendarSelectors {
    @JvmStatic
    fun selector(calendar: MaterialCalendar<*>): Int {
        val field = MaterialCalendar::class.java.getDeclaredField("calendarSelector")
        field.isAccessible = true
        return (field.get(calendar) as Enum<*>).ordinal + 1
    }

    @JvmStatic
    fun setSelector(calendar: MaterialCalendar<*>, selector: Int) {
        val method = MaterialCalendar::class.java.declaredMethods.first { it.name == "setSelector" }
        method.isAccessible = true
        method.invoke(calendar, method.parameterTypes[0].enumConstants[selector - 1])
    }
}
