/*
 * RecyclerView holder whose item view is the root CardView of an ActivityMainBinding, kept so bind
 * code can reach the card's child views.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import app.cardbinding.ActivityMainBinding;

public final class VideoCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ActivityMainBinding binding;

    public VideoCardViewHolder(ActivityMainBinding activityMainBinding) {
        super((CardView) activityMainBinding.root);
        this.binding = activityMainBinding;
    }
}
