package app.carousel;

import androidx.recyclerview.widget.RecyclerView;
import app.holder2.BannerSlideBinding;

/** Holder of one banner slide of app.ui.MultiTypeRecyclerAdapter (view type 1); its item view is the card. */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final BannerSlideBinding binding;

    public BannerViewHolder(BannerSlideBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
