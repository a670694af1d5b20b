/*
 * Holds one RecyclerView row for VideoSectionAdapter, using the binding's primary ConstraintLayout
 * as the item view and keeping the adapter and binding for later use.
 */
package app.videolist;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.SectionedVideoBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final VideoSectionAdapter adapter;

    public final SectionedVideoBinding binding;

    public CardViewHolder(VideoSectionAdapter videoSectionAdapter, SectionedVideoBinding themeSelectorBinding) {
        super((ConstraintLayout) themeSelectorBinding.primary);
        adapter = videoSectionAdapter;
        binding = themeSelectorBinding;
    }
}
