// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (material 1.9+), which
// the build cannot use (material is capped at 1.4.0, see the SideSheetBehavior stand-in). Its only
// caller is its own keyline-refresh runnable, merged by the shrinker into tasks.TaskRunnable (kind 6),
// which calls p0() under the shrunk name: here it lays the children out again.
package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** refreshKeylineState: lays the carousel out again. */
    public void p0() {
        requestLayout();
    }
}
