/*
 * RecyclerView adapter that shows a list of campaign models as cards. onCreateViewHolder inflates
 * the card layout, checks that every required child view exists, and wraps the kept views in a
 * binding and a CampaignViewHolder. onBindViewHolder fills the title and logo from the model at
 * the bound position. The context, list and click callback are kept as fields so each holder can
 * reach them when its card is tapped.
 */
package app.welvoria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.holder.BundleFactory;
import app.holder2.CampaignCardBinding;
import app.sheet.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.aldevan.solsavel.model.PlusyouCampaignsModel;
import com.aldevan.solsavel.ringtone.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CampaignsAdapter extends Adapter {

    public final Context context;

    /**
     * Receives the tapped campaign from the holder when no session is stored.
     */
    public final LoginLaunchHandler onItemClick;

    /**
     * May be null. Both the item count and binding handle that case.
     */
    public List campaigns;

    public CampaignsAdapter(FragmentActivity context, List list, LoginLaunchHandler onItemClick) {
        this.context = context;
        this.campaigns = list;
        this.onItemClick = onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.campaigns;
        // With no list the adapter still reports eight rows. onBindViewHolder finds no model for
        // them and leaves those cards as inflated.
        return list != null ? list.size() : 8;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Every row has the same view type, so all holders share one recycling pool.
        return 11;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        PlusyouCampaignsModel.RESPONSE response;
        List list = this.campaigns;
        if (list != null) {
            response = (PlusyouCampaignsModel.RESPONSE) list.get(i);
        } else {
            response = null;
        }
        if ((holder instanceof CampaignViewHolder) && response != null) {
            CampaignViewHolder viewHolder = (CampaignViewHolder) holder;
            CampaignCardBinding cardViewHolder = viewHolder.binding;
            // Only "active" campaigns get a title and logo. Other rows have both cleared.
            if (Intrinsics.areEqual(response.getStatus(), "active")) {
                ((TextView) cardViewHolder.titleView).setText(response.getBrand_name());
                Context holderContext = viewHolder.adapter.context;
                if (holderContext != null) {
                    RequestBuilder requestBuilder = Glide.with(holderContext).load(response.getLogo());
                    DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
                    // Glide uses the automatic disk cache and no transition, so a recycled card
                    // swaps its logo without a fade.
                    requestBuilder.apply(RequestOptions.diskCacheStrategyOf(strategy)).transition(GenericTransitionOptions.withNoTransition()).into((ImageView) cardViewHolder.logoView);
                }
            } else {
                ((TextView) cardViewHolder.titleView).setText((CharSequence) null);
                ImageView logo = (ImageView) cardViewHolder.logoView;
                // Clearing the Glide request stops a load started for an earlier row from landing
                // in this recycled view later. The drawable is then removed so the old logo does
                // not linger.
                Glide.with(logo).clear(logo);
                logo.setImageDrawable(null);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        int i2 = 0 >> 7;
        // attachToRoot is false because RecyclerView attaches item views itself. The parent only
        // supplies layout parameters.
        View viewK = BundleFactory.inflate(parent, R.layout.item_campaigns_cards, parent, false);
        // i3 always holds the ID currently being checked, so the exception below names the first
        // view that is missing.
        int i3 = R.id.LinearShare;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(viewK, R.id.LinearShare);
        if (linearLayout != null) {
            i3 = R.id.cardView;
            CardView cardView = (CardView) ViewFinder.findChildViewById(viewK, R.id.cardView);
            if (cardView != null) {
                // The layout's root is itself a CardView, and it becomes the holder's itemView.
                CardView cardView2 = (CardView) viewK;
                i3 = R.id.constraintLayout9;
                // Some views, such as this one, are only checked for presence and are not kept in
                // the binding.
                if (((ConstraintLayout) ViewFinder.findChildViewById(viewK, R.id.constraintLayout9)) != null) {
                    i3 = R.id.ivBookmark;
                    if (((ImageView) ViewFinder.findChildViewById(viewK, R.id.ivBookmark)) != null) {
                        i3 = R.id.ivCampaign;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewK, R.id.ivCampaign);
                        if (imageView != null) {
                            i3 = R.id.ivShareCampaign;
                            if (((ImageView) ViewFinder.findChildViewById(viewK, R.id.ivShareCampaign)) != null) {
                                i3 = R.id.tvCampaignDesc;
                                TextView textView = (TextView) ViewFinder.findChildViewById(viewK, R.id.tvCampaignDesc);
                                if (textView != null) {
                                    i3 = R.id.tvCampaignTitle;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(viewK, R.id.tvCampaignTitle);
                                    if (textView2 != null) {
                                        i3 = R.id.tvShare;
                                        if (((TextView) ViewFinder.findChildViewById(viewK, R.id.tvShare)) != null) {
                                            // Only the six views passed here can be reached
                                            // through the binding later.
                                            CampaignCardBinding bannerHolder = new CampaignCardBinding(cardView2, linearLayout, cardView, imageView, textView, textView2);
                                            return new CampaignViewHolder(this, bannerHolder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = viewK.getResources().getResourceName(i3);
        // Thrown as soon as any required child is absent. For example, a layout without tvShare
        // fails with that resource's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
