// Stand-in for dotsindicator's com.tbuonomo.viewpagerdotsindicator.DotsIndicator (not served): a row
// of page dots. Only the members the app calls: the pager it is attached to and whether dots are
// clickable.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DotsIndicator extends LinearLayout {
    /** The pager the dots follow (the library's BaseDotsIndicator.Pager). */
    public interface Pager {
        int getCount();

        void setCurrentItem(int item, boolean smoothScroll);
    }

    private Pager pager;
    private boolean dotsClickable = true;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Pager getPager() {
        return pager;
    }

    public boolean getDotsClickable() {
        return dotsClickable;
    }
}
