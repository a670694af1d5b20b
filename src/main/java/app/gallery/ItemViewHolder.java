/*
 * Holds one RecyclerView row built from a TimelineItemBinding, using its root as the item view and
 * keeping the binding and owning VideoAdapter.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.viewbinding.TimelineItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TimelineItemBinding binding;
    public final VideoAdapter owner;

    public ItemViewHolder(VideoAdapter videoAdapter, TimelineItemBinding timelineItemBinding) {
        super(timelineItemBinding.root);
        this.owner = videoAdapter;
        this.binding = timelineItemBinding;
    }
}
