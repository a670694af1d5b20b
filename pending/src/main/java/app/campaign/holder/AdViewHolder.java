package app.campaign.holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;

import j2.c1_2;

/**
 * Banner ad row. Its root view is the binding's first element, cast to ConstraintLayout.
 */
public final class AdViewHolder extends c1_2 {
    public final VideoListAdapter adapter;
    public final TaggedHolder binding;

    public AdViewHolder(VideoListAdapter videoListAdapter, TaggedHolder holder) {
        super((ConstraintLayout) holder.first);
        this.adapter = videoListAdapter;
        this.binding = holder;
    }
}
