package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Adapter: GridLayoutManager.SpanSizeLookup in the form its subclasses use, a (int, boolean)
 * constructor and spanSizeAt(position) for getSpanSize. The constructor values are not used.
 */
public abstract class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public GridSpanLookup(int unused, boolean unusedFlag) {
    }

    public abstract int spanSizeAt(int position);

    @Override
    public int getSpanSize(int position) {
        return spanSizeAt(position);
    }
}
