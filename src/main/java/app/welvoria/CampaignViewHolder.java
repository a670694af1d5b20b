/*
 * Holds the views of one campaign card and decides what a tap on it does. The constructor wires
 * the card and its share area to openCampaign. That method reads a stored session value and
 * prepares a shared-element transition from the thumbnail and title. With no session it hands the
 * campaign to the adapter's login callback. Otherwise it opens the details screen with the
 * campaign serialized as JSON. The context, list and callback all come from the owning adapter.
 */
package app.welvoria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.holder2.CampaignCardBinding;
import androidx.core.util.Pair;

import com.aldevan.solsavel.model.PlusyouCampaignsModel;
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;
import com.google.gson.Gson;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.core.app.ActivityOptionsCompat;

public final class CampaignViewHolder extends ViewHolder {

    public final CampaignCardBinding binding;

    /**
     * Set on a tap whose adapter context is an Activity. While it has never been set, the details
     * screen opens without a transition animation.
     */
    public ActivityOptionsCompat shareOptions;
    public final CampaignsAdapter adapter;

    public CampaignViewHolder(CampaignsAdapter campaignsAdapter, CampaignCardBinding binding) {
        super((CardView) binding.cardView);
        this.adapter = campaignsAdapter;
        this.binding = binding;
        ((CardView) binding.cardView).setOnClickListener(new CampaignHolderClickListener(this, 0));
        ((LinearLayout) binding.shareLayout).setOnClickListener(new CampaignHolderClickListener(this, 1));
    }

    public final void openCampaign(CampaignCardBinding itemBinding) {
        SharedPreferences sharedPreferences;
        CampaignsAdapter campaignsAdapter = this.adapter;
        Context context = campaignsAdapter.context;
        // A null adapter context leaves both the preferences and the session string null. The
        // check below treats that the same as an empty session.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        if (applicationContext != null) {
            sharedPreferences = applicationContext.getSharedPreferences("PlusYouPreferences", 0);
        } else {
            sharedPreferences = null;
        }
        String string = sharedPreferences != null ? sharedPreferences.getString("session_value", "") : null;
        View view = (CardView) itemBinding.thumbnailCard;
        TextView textView = (TextView) itemBinding.titleView;
        view.setTransitionName("campaignThumbnailTransition");
        textView.setTransitionName("campaignTitleTransition");
        ((TextView) itemBinding.descView).setTransitionName("campaignDescTransition");
        // The description view gets a transition name but no pair, so only the thumbnail and the
        // title take part in the animation.
        Pair thumbnailPair = new Pair(view, view.getTransitionName());
        Pair titlePair = new Pair(textView, textView.getTransitionName());
        Activity activity = (Activity) context;
        if (activity != null) {
            this.shareOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, thumbnailPair, titlePair);
        }
        // Without a stored session the item is handed to the login callback instead of opening details
        if (string == null || string.length() <= 0) {
            LoginLaunchHandler loginLaunchHandler = campaignsAdapter.onItemClick;
            Boolean bool = Boolean.TRUE;
            List list = campaignsAdapter.campaigns;
            // getBindingAdapterPosition gives this row's current position in the adapter.
            // Boolean.TRUE is passed as the callback's first argument, together with the campaign
            // or null.
            loginLaunchHandler.invoke(bool, list != null ? (PlusyouCampaignsModel.RESPONSE) list.get(getBindingAdapterPosition()) : null);
            return;
        }
        List campaigns = campaignsAdapter.campaigns;
        // The whole campaign becomes one JSON string so it can travel as a string extra. Gson
        // writes a null campaign as the text "null".
        String h = new Gson().toJson(campaigns != null ? (PlusyouCampaignsModel.RESPONSE) campaigns.get(getBindingAdapterPosition()) : null);
        if (context != null) {
            Intent putExtra = new Intent(context, (Class<?>) CampaignsDetailsActivity.class).putExtra("CampaignItem", h);
            ActivityOptionsCompat activityTransitionOptions = this.shareOptions;
            // When no transition was prepared, toBundle is skipped and null is passed, so the
            // default activity animation is used.
            context.startActivity(putExtra, activityTransitionOptions != null ? activityTransitionOptions.toBundle() : null);
        }
    }
}
