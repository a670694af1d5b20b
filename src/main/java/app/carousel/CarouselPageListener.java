package app.carousel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of a host fragment's tab pager (kind 1 the library tabs of FavouriteVideoFragment,
 * kind 3 the tabs of VideoPickerSheet): a page change closes the soft keyboard that a search on
 * the previous page may have left open.
 */
public final class CarouselPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final Fragment host;
    public final int kind;

    public CarouselPageListener(Fragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        View view = host.getView();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
