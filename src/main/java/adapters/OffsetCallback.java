package adapters;

import androidx.recyclerview.widget.ListUpdateCallback;

/** Hands list updates on to another callback with every position moved by offset. */
public final class OffsetCallback implements ListUpdateCallback {
    public final int offset;
    public final ListUpdateCallback callback;
    public final int kind;

    public OffsetCallback(int offset, ListUpdateCallback callback, int kind) {
        this.offset = offset;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onInserted(int position, int count) {
        callback.onInserted(position + offset, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        callback.onRemoved(position + offset, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        callback.onMoved(fromPosition + offset, toPosition + offset);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        callback.onChanged(position + offset, count, payload);
    }
}
