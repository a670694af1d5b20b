/*
 * Draws a draggable scroll bar and a letter bubble on the right edge of a list and keeps them in
 * step with it. Touches in the right-hand strip move the bar and bubble and scroll the list
 * through mLayoutManager. List scroll callbacks into onRecyclerScrolled move the bar only while no
 * drag is running. The selected state of mScrollBar is what tells the two paths apart. indexer and
 * mLayoutManager must be set before the first drag.
 */
package com.aldevan.solsavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.ScrollLayoutManager;

import app.ui2.ContactListAdapter;

import com.aldevan.solsavel.ringtone.R;

public class FastScroller extends RelativeLayout {
    public ContactListAdapter indexer;
    public TextView mBubble;
    public ScrollLayoutManager mLayoutManager;
    public View mScrollBar;
    /**
     * Width in pixels of the strip at the right edge where a drag can start, read once from
     * resources.
     */
    public final int mTouchTargetWidth;
    /**
     * Set on press so later moves keep dragging even after the finger leaves the strip.
     */
    public boolean mDragging = false;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTouchTargetWidth = context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_touch_target_width);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.mBubble = (TextView) findViewById(R.id.fast_scroller_container);
        this.mScrollBar = findViewById(R.id.fast_scroller_scroll_bar);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch is taken when a drag is already running or x lies in the rightmost strip; with
        // width 1080 and a target of 48, x must be at least 1032.
        if (this.mDragging || getWidth() - this.mTouchTargetWidth - event.getX() <= 0.0f) {
            switch (event.getAction()) {
                // Action 0 is a press; it falls through into the move case (2) so the bar jumps to
                // the finger at once.
                case 0:
                    this.mDragging = true;
                    this.mBubble.setVisibility(VISIBLE);
                    this.mScrollBar.setSelected(true);
                case 2:
                    setContainerAndScrollBarPosition(event.getY());
                    setRecyclerViewPosition(event.getY());
                    return true;
                case 1:
                // Release (1) and cancel (3) both end the drag and clear the selection, so scroll
                // callbacks move the bar again.
                case 3:
                    this.mDragging = false;
                    this.mBubble.setVisibility(INVISIBLE);
                    this.mScrollBar.setSelected(false);
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    public final void onRecyclerScrolled(RecyclerView scrolledRv) {
        if (!this.mScrollBar.isSelected()) {
            // Fraction of the scrollable distance already covered; offset 500, range 2500 and
            // height 1500 give 0.5, which puts the bar at y 750.
            float ratio = scrolledRv.computeVerticalScrollOffset() / ((float) scrolledRv.computeVerticalScrollRange() - getHeight());
            setContainerAndScrollBarPosition(getHeight() * ratio);
        }
    }

    private void setContainerAndScrollBarPosition(float position) {
        int scrollBarHeight = this.mScrollBar.getHeight();
        int containerHeight = this.mBubble.getHeight();
        // Centres the bar on position and clamps it inside the view; with height 1000 and bar
        // height 100, y 20 gives -30, which is clamped to 0.
        this.mScrollBar.setY(Math.min(Math.max(0, (int) (position - (scrollBarHeight / 2))), getHeight() - scrollBarHeight));
        // Puts the bubble's bottom edge at position, and keeps it at least half a bar height above
        // the bottom.
        this.mBubble.setY(Math.min(Math.max(0, (int) (position - containerHeight)), getHeight() - containerHeight - (scrollBarHeight / 2)));
    }

    private void setRecyclerViewPosition(float y) {
        float ratio;
        int itemCount = this.indexer.getItemCount();
        // Snapping to 0 or 1 when the bar touches either edge lets the first and last items be
        // reached, since the bar's centre never gets to y 0 or to the full height.
        if (this.mScrollBar.getY() == 0.0f) {
            ratio = 0.0f;
        } else if (this.mScrollBar.getY() + this.mScrollBar.getHeight() >= getHeight()) {
            ratio = 1.0f;
        } else {
            ratio = y / getHeight();
        }
        // Maps the ratio onto an item index capped at the last one; 200 items at ratio 0.5 give
        // 100, and at 1.0 give 200, which is capped to 199.
        int position = Math.min(Math.max(0, (int) (itemCount * ratio)), itemCount - 1);
        // Jump straight to the item with no offset, discarding any restored anchor
        ScrollLayoutManager scrollLayoutManager = this.mLayoutManager;
        scrollLayoutManager.scrollToPositionWithOffset(position, 0);
        TextView textView = this.mBubble;
        textView.setText(this.indexer.getSectionLetter(position));
    }
}
