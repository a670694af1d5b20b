package app.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.TimelineItemBinding;
import videolist.SelectionViewModel;
import videolist.ViewModelFactory;
import voicemail.util.VoicemailUtils;

/**
 * A video row of VideoListAdapter. A tap on it publishes the video to the activity's
 * SelectionViewModel and opens the player (ClickDispatcher option 0).
 */
public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public final VideoListAdapter adapter;
    public final TimelineItemBinding binding;
    /** The row's root, tagged with this holder when bound. */
    public final View container;

    public ThumbnailHolder(VideoListAdapter adapter, TimelineItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.container = binding.root;
        SelectionViewModel selectionViewModel = new ViewModelProvider(adapter.activity,
                new ViewModelFactory(VoicemailUtils.getInstance())).get(SelectionViewModel.class);
        container.setOnClickListener(new ClickDispatcher(adapter, this, selectionViewModel, 0));
    }

    /** The row's position in the adapter (the name its callers use). */
    public final int c() {
        return getAdapterPosition();
    }

    public final int position() {
        return getAdapterPosition();
    }
}
