/*
 * Wraps an inflated banner-ad row. The binding's first element is the root layout handed to
 * RecyclerView, and VideoListAdapter drives the banner through its second element.
 */
package app.campaign.holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final VideoListAdapter adapter;
    public final TaggedHolder binding;

    public AdViewHolder(VideoListAdapter videoListAdapter, TaggedHolder holder) {
        super((ConstraintLayout) holder.first);
        this.adapter = videoListAdapter;
        this.binding = holder;
    }
}
