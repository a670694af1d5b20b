package app.layout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SelectContactsFragment;

/**
 * The contact list's layout manager: after each layout it shows the fast scroller only when the
 * list holds more rows than fit on screen, and then follows the list's scrolling.
 */
public final class ScrollLayoutManager extends LinearLayoutManager {
    public final SelectContactsFragment fragment;
    public final int kind;

    public ScrollLayoutManager(SelectContactsFragment fragment, int kind) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int itemsShown = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
        if (fragment.adapter.getItemCount() > itemsShown) {
            fragment.fastScroller.setVisibility(View.VISIBLE);
            fragment.recyclerView.setOnScrollChangeListener(fragment);
        } else {
            fragment.fastScroller.setVisibility(View.GONE);
        }
    }
}
