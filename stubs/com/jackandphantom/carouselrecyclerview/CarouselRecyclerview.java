// Stand-in for carouselrecyclerview's com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
// (not served): a RecyclerView with a CarouselLayoutManager. The stand-in lays the items out as a
// plain horizontal row; the carousel's 3D, alpha, flat and infinite looks are kept as settings only.
package com.jackandphantom.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselRecyclerview extends RecyclerView {
    private final CarouselLayoutManager carouselLayoutManager;

    public CarouselRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        carouselLayoutManager = new CarouselLayoutManager(context);
        setLayoutManager(carouselLayoutManager);
    }

    public void set3DItem(boolean is3DItem) {
        carouselLayoutManager.is3DItem = is3DItem;
    }

    public void setAlpha(boolean isAlpha) {
        carouselLayoutManager.isAlpha = isAlpha;
    }

    public void setFlat(boolean isFlat) {
        carouselLayoutManager.isFlat = isFlat;
    }

    public void setInfinite(boolean isInfinite) {
        carouselLayoutManager.isInfinite = isInfinite;
    }

    public void setIsScrollingEnabled(boolean isScrollingEnabled) {
        carouselLayoutManager.isScrollingEnabled = isScrollingEnabled;
    }

    public void setIntervalRatio(float intervalRatio) {
        carouselLayoutManager.intervalRatio = intervalRatio;
    }

    /** listener hears the first fully shown item each time scrolling comes to rest. */
    public void setItemSelectListener(final CarouselLayoutManager.OnSelected listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int position = carouselLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != NO_POSITION) {
                        listener.onItemSelected(position);
                    }
                }
            }
        });
    }
}
