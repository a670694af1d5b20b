package app.ui2;

import androidx.cardview.widget.CardView;

import app.clicks.ActionClickListener;
import app.holder2.EglState;

public final class CardViewHolder extends j2.c1_2 {

    public final EglState binding;

    public CardViewHolder(AppCarouselAdapter adapter, EglState mBinding) {
        super((CardView) mBinding.root);
        this.binding = mBinding;
        // Listener type 3 routes card clicks to the adapter together with this holder.
        final int listenerType = 3;
        ((CardView) mBinding.card).setOnClickListener(new ActionClickListener(listenerType, adapter, this));
    }
}
