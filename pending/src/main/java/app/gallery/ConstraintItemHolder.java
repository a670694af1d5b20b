package app.gallery;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;
import j2.c1_2;

/**
 * List row holder rooted at the tagged holder's first slot. The cast fails unless that slot holds
 * a ConstraintLayout.
 */
public final class ConstraintItemHolder extends c1_2 {
    public final TaggedHolder binding;
    public final VideoAdapter owner;

    public ConstraintItemHolder(VideoAdapter videoAdapter, TaggedHolder taggedHolder) {
        super((ConstraintLayout) taggedHolder.first);
        this.owner = videoAdapter;
        this.binding = taggedHolder;
    }
}
