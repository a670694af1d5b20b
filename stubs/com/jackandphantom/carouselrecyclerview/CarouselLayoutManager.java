// Stand-in for carouselrecyclerview's com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
// (not served): a horizontal LinearLayoutManager holding the carousel's settings. The members the
// library's own scroll animator and runnable use (t, recycler, state, P0, p0) are kept under those
// names; P0 and p0 lay the row out again.
package com.jackandphantom.carouselrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    public boolean is3DItem;
    public boolean isAlpha;
    public boolean isFlat;
    public boolean isInfinite;
    public boolean isScrollingEnabled = true;
    /** The space between items as a share of an item's width; a setting only here. */
    public float intervalRatio = 0.5f;

    /** Told the position of the item that comes to rest at the start of the row. */
    public interface OnSelected {
        void onItemSelected(int position);
    }
    /** The scroll offset the library's animator sets. */
    public int t;
    public RecyclerView.Recycler recycler;
    public RecyclerView.State state;

    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollingEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        super.onLayoutChildren(recycler, state);
    }

    /** Lays the items out again for a scroll in the given direction. */
    public void P0(int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        requestLayout();
    }

    /** Reports the settled selection: lays the row out again. */
    public void p0() {
        requestLayout();
    }
}
