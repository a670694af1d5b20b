/*
 * Holds one RecyclerView row whose item view is the tagged holder's first element, cast to
 * ConstraintLayout, and keeps that holder and the creating VideoAdapter for binding.
 */
package app.gallery;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final TaggedHolder binding;
    public final VideoAdapter owner;

    public ConstraintItemHolder(VideoAdapter videoAdapter, TaggedHolder taggedHolder) {
        super((ConstraintLayout) taggedHolder.first);
        this.owner = videoAdapter;
        this.binding = taggedHolder;
    }
}
