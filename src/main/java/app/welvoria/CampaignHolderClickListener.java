/*
 * Click handler that each campaign card holder attaches twice, once to the card and once to its
 * share area. Both type codes open the campaign through the holder, so the two clicks act alike.
 */
package app.welvoria;

import android.view.View;

public final class CampaignHolderClickListener implements View.OnClickListener {
    public final int type;
    public final CampaignViewHolder holder;

    public CampaignHolderClickListener(CampaignViewHolder campaignViewHolder, int i) {
        this.type = i;
        this.holder = campaignViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CampaignViewHolder viewHolder = this.holder;
                // Passes the holder's own binding, so the shared-element views belong to the row
                // that was clicked.
                viewHolder.openCampaign(viewHolder.binding);
                return;
            default:
                CampaignViewHolder viewHolder2 = this.holder;
                viewHolder2.openCampaign(viewHolder2.binding);
                return;
        }
    }
}
