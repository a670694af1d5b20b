/*
 * Holds the view binding for one calendar-event card and uses its root CardView as the row's item
 * view.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import app.databinding.AudioItemBinding;

public final class EventViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AudioItemBinding binding;

    public EventViewHolder(AudioItemBinding audioItemBinding) {
        super((CardView) audioItemBinding.root);
        this.binding = audioItemBinding;
    }
}
