package diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * A computed diff: the old list's size and, for each old position, its new position packed as
 * (position << 4) | 1, or 0 when the item went.
 */
public final class DiffOutcome {
    public final DiffUtil.DiffResult result;
    public final int oldSize;
    public final Object oldPositions;

    public DiffOutcome(DiffUtil.DiffResult result, int oldSize) {
        this.result = result;
        this.oldSize = oldSize;
        int[] positions = new int[oldSize];
        for (int i = 0; i < oldSize; i++) {
            int newPosition = result.convertOldPositionToNew(i);
            positions[i] = newPosition == DiffUtil.DiffResult.NO_POSITION ? 0 : (newPosition << 4) | 1;
        }
        this.oldPositions = positions;
    }

    public void dispatchTo(ListUpdateCallback callback) {
        result.dispatchUpdatesTo(callback);
    }
}
