/*
 * Declares a ViewPager2 page-change callback that overrides no methods, so every page event gets
 * the default behaviour.
 */
package app.ui.callbacks;

public final class CallerInfoException extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
}
