package app.videolist;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;
import j2.c1_2;

/**
 * Holder whose item view is the ConstraintLayout in binding.first. The adapter and binding are
 * kept for later binds.
 */
public final class ContentViewHolder extends c1_2 {

    public final VideoSectionAdapter adapter;
    public final TaggedHolder binding;

    public ContentViewHolder(VideoSectionAdapter adapter2, TaggedHolder binding2) {
        super((ConstraintLayout) binding2.first);
        adapter = adapter2;
        binding = binding2;
    }
}
