/*
 * Gives every RecyclerView item the same inset on all four sides, in pixels read from a dimension
 * resource. The one-argument constructor uses item_offset, and the two-argument one takes the
 * resource ID from the caller. The mode field records which constructor ran, and both branches set
 * the same offsets.
 */
package app.editor.events;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;

public final class SpacingItemDecoration extends ItemDecoration {
    public final int mode;

    public final int spacing;

    public SpacingItemDecoration(Context context) {
        this.mode = 0;
        // getDimensionPixelSize converts the dimension to whole pixels for the device density.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.item_offset);
        this.spacing = dimensionPixelSize;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        switch (this.mode) {
            case 0:
                super.getItemOffsets(outRect, view, parent, state);
                int i = this.spacing;
                // outRect.set replaces what super wrote. Insetting every side means neighbours end
                // up twice the spacing apart, so 8 px per side gives a 16 px gap.
                outRect.set(i, i, i, i);
                return;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                int i2 = this.spacing;
                outRect.set(i2, i2, i2, i2);
                return;
        }
    }

    public SpacingItemDecoration(Context context, int i) {
        this.mode = 1;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        this.spacing = dimensionPixelSize;
    }
}
