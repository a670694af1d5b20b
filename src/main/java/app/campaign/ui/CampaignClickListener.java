/*
 * Turns a tap on a campaign card into a LinkUrl click event carrying the adapter's current label,
 * and passes that event to the adapter's listener callback.
 */
package app.campaign.ui;

import android.view.View;

import com.aldevan.solsavel.model.CampaignCLickModel;

public final class CampaignClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; both branches send the same event, so 0 and any other value
     * behave alike.
     */
    public final int kind;
    public final CampaignCreativeAdapter owner;

    public CampaignClickListener(CampaignCreativeAdapter adapter, int kind) {
        this.kind = kind;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                CampaignCreativeAdapter adapter = this.owner;
                adapter.listener.invoke(new CampaignCLickModel(CampaignCLickModel.CampiagnType.LinkUrl, adapter.label));
            }
            default -> {
                CampaignCreativeAdapter adapter = this.owner;
                adapter.listener.invoke(new CampaignCLickModel(CampaignCLickModel.CampiagnType.LinkUrl, adapter.label));
            }
        }
    }
}
