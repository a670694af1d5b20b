/*
 * Wraps one campaign card built from a CreativeBinding, using its CardView target as the item
 * view, and wires two tap areas: source goes to an action listener with code 17, and payload goes
 * to the link-click listener.
 */
package app.campaign.ui;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.clicks.ActionClickListener;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CampaignViewHolder extends ViewHolder {
    public final CreativeBinding binding;

    public CampaignViewHolder(CampaignCreativeAdapter owner, CreativeBinding binding) {
        super((CardView) binding.target);
        this.binding = binding;

        ((LinearLayout) binding.source).setOnClickListener(new ActionClickListener(17, owner, this));
        ((LinearLayout) binding.payload).setOnClickListener(new CampaignClickListener(owner, 0));
    }
}
