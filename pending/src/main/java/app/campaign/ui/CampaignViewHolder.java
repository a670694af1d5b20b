package app.campaign.ui;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.clicks.ActionClickListener;

import app.widget.MultiTypeHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CampaignViewHolder extends ViewHolder {
    public final MultiTypeHolder binding;

    /**
     * binding.target must be a CardView and source and payload LinearLayouts, or the casts throw
     * ClassCastException.
     */
    public CampaignViewHolder(CampaignCreativeAdapter owner, MultiTypeHolder binding) {
        super((CardView) binding.target);
        this.binding = binding;

        ((LinearLayout) binding.source).setOnClickListener(new ActionClickListener(17, owner, this));
        ((LinearLayout) binding.payload).setOnClickListener(new CampaignClickListener(owner, 0));
    }
}
