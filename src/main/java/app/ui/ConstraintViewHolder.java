/*
 * Holds one video list row: the TaggedHolder's first view, cast to ConstraintLayout, becomes the
 * item view, and the owning adapter and the holder are kept in fields.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;

public final class ConstraintViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TaggedHolder binding;
    public final VideoListAdapter owner;

    public ConstraintViewHolder(VideoListAdapter videoListAdapter, TaggedHolder taggedHolder) {
        super((ConstraintLayout) taggedHolder.first);
        this.owner = videoListAdapter;
        this.binding = taggedHolder;
    }
}
