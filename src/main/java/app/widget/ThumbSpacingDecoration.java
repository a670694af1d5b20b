package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the trimmer's thumbnail strip: the first thumbnail gets padding on its left and the last
 * one (of thumbCount) on its right, so the strip lines up with the range bar's thumbs.
 */
public final class ThumbSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int padding;
    public final int thumbCount;

    public ThumbSpacingDecoration(int padding, int thumbCount) {
        this.padding = padding;
        this.thumbCount = thumbCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = padding;
            outRect.right = 0;
        } else if (thumbCount > 10 && position == thumbCount - 1) {
            outRect.left = 0;
            outRect.right = padding;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
