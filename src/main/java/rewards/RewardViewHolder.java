/*
 * Holds the bound views of one reward row, and on creation attaches an ActionClickListener built
 * from 13, the owning adapter and this holder to the promo code label.
 */
package rewards;

import viewbinding.RewardItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.clicks.ActionClickListener;

public final class RewardViewHolder extends ViewHolder {
    public final RewardItemBinding binding;

    public RewardViewHolder(RewardsAdapter adapter, RewardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.labelCode.setOnClickListener(new ActionClickListener(13, adapter, this));
    }
}
