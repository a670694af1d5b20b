/*
 * RecyclerView row holder for VideoSectionAdapter whose item view is the TaggedHolder's first
 * ConstraintLayout; it keeps the adapter and binding.
 */
package app.videolist;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.TaggedHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ContentViewHolder extends RecyclerView.ViewHolder {

    public final VideoSectionAdapter adapter;
    public final TaggedHolder binding;

    public ContentViewHolder(VideoSectionAdapter adapter2, TaggedHolder binding2) {
        super((ConstraintLayout) binding2.first);
        adapter = adapter2;
        binding = binding2;
    }
}
