package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the items of a list of itemCount entries: half the spacing on every side,
 * so neighbours end up spacing apart and the outer edges get half of it.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int itemCount;

    public SpacingItemDecoration(int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
