/*
 * Serves a CampaignsFragment both as its pull-to-refresh listener and as an activity-result
 * callback. A refresh empties the adapter's list and reloads campaigns using the fragment's
 * current filter. An OK result opens CampaignsDetailsActivity for the fragment's selected
 * campaign, passed as JSON.
 */
package app.welvoria;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment;

import java.util.ArrayList;

public final class CampaignsFragmentCallback implements androidx.activity.result.ActivityResultCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
{
    public final CampaignsFragment fragment;

    public CampaignsFragmentCallback(CampaignsFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh()
    {
        CampaignsFragment fragment = this.fragment;
        CampaignsAdapter adapter = fragment.campaignsAdapter;
        if (adapter != null)
        {
            // A new empty list is assigned and the adapter notified, so the list shows empty until
            // loadCampaigns refills it. If the adapter is null, only the reload runs.
            adapter.campaigns = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
        fragment.loadCampaigns(fragment.filter);
    }

    @Override
    public void onActivityResult(Object o)
    {
        ActivityResult result = (ActivityResult) o;
        CampaignsFragment fragment = this.fragment;
        yo.k.f(fragment, "this$0");
        yo.k.f(result, "result");
        // -1 is Activity.RESULT_OK. Any other result code, cancel included, does nothing.
        if (result.getResultCode() == -1)
        {
            String json = new com.google.gson.Gson().toJson(fragment.selectedCampaign);
            // The detail screen receives the campaign serialized by Gson under the "CampaignItem"
            // key, plus a "fromlogin" flag set to true.
            fragment.startActivity(new Intent(fragment.getActivity(), CampaignsDetailsActivity.class).putExtra("CampaignItem", json).putExtra("fromlogin", true));
        }
    }
}
