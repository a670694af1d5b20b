/*
 * Wraps a carousel item binding as a RecyclerView row whose item view is the root CardView.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import app.clicks.ActionClickListener;


public final class CardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CarouselItemBinding binding;

    /**
     * The card's click goes to an ActionClickListener built with case 1, the adapter and this
     * holder.
     */
    public CardViewHolder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, CarouselItemBinding contextHolder) {
        super((CardView) contextHolder.root);
        this.binding = contextHolder;
        ((CardView) contextHolder.card).setOnClickListener(new ActionClickListener(1, multiTypeRecyclerAdapter, this));
    }
}
