/*
 * Holds a carousel card binding, using its root card as the row view and sending card clicks to an
 * ActionClickListener built with type 3, the adapter and this holder.
 */
package app.ui2;

import androidx.cardview.widget.CardView;

import app.clicks.ActionClickListener;
import bindings.CarouselBinding;

public final class CardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final CarouselBinding binding;

    public CardViewHolder(AppCarouselAdapter adapter, CarouselBinding mBinding) {
        super((CardView) mBinding.root);
        this.binding = mBinding;
        final int listenerType = 3;
        ((CardView) mBinding.card).setOnClickListener(new ActionClickListener(listenerType, adapter, this));
    }
}
