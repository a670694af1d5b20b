package app.videolist;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.MultiHolder;
import j2.c1_2;

/**
 * Holder whose item view is the ConstraintLayout in the binding's primary field. The adapter and
 * binding are kept for later binds.
 */
public final class CardViewHolder extends c1_2 {
    public final VideoSectionAdapter adapter;

    public final MultiHolder binding;

    public CardViewHolder(VideoSectionAdapter videoSectionAdapter, MultiHolder themeSelectorBinding) {
        super((ConstraintLayout) themeSelectorBinding.primary);
        adapter = videoSectionAdapter;
        binding = themeSelectorBinding;
    }
}
