/*
 * Click handler for the campaign details screen. Type 0 goes back, and any other type opens the
 * screen that explains how sharing works.
 */
package app.welvoria;

import android.content.Intent;
import android.view.View;

import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;
import com.aldevan.solsavel.view.welvoRia.HowShareWorksActivity;

public final class DetailsClickListener implements View.OnClickListener {
    public final int type;
    public final CampaignsDetailsActivity activity;

    public DetailsClickListener(CampaignsDetailsActivity campaignsDetailsActivity, int i) {
        this.type = i;
        this.activity = campaignsDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CampaignsDetailsActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = CampaignsDetailsActivity.STABILITY;
                activity.onBackPressed();
                return;
            default:
                int i3 = CampaignsDetailsActivity.STABILITY;
                // Started on top of the details activity, so pressing back returns here.
                activity.startActivity(new Intent(activity, (Class<?>) HowShareWorksActivity.class));
                return;
        }
    }
}
