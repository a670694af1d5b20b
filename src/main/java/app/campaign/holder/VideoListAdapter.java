/*
 * Pages VideoBean items into a RecyclerView and diffs updates with a shared VideoBeanDiffCallback.
 * Video rows show a cover through Glide, and a title only for tagged videos. Banner-ad rows
 * receive the adapter's tag and load on bind, report an impression when attached, and cancel
 * loading when detached. Observers registered through setItemListener hear of every list change.
 */
package app.campaign.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.holder2.TaggedHolder;
import app.ui.VideoBeanDiffCallback;
import app.util3.AppUtils;
import app.viewbinding.TimelineItemBinding;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerMediumAdListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class VideoListAdapter extends androidx.paging.PagedListAdapter {
    public final FragmentActivity host;
    public final String tag;
    /**
     * Kept as a Kotlin Lambda, so a Function1 that is not a Lambda instance fails the cast in the
     * constructor.
     */
    public final kotlin.jvm.internal.Lambda listener;

    /** The row's video, for the cover click (app.clicks.ActionClickListener kind 15). */
    @Override
    public Object getItem(int position) {
        // Returns null for a position that is still a paged placeholder.
        return super.getItem(position);
    }

    /**
     * Static, so every instance of the adapter compares items with the same callback.
     */
    public static final VideoBeanDiffCallback diffCallback = new VideoBeanDiffCallback(2);

    public VideoListAdapter(FragmentActivity host, kotlin.jvm.functions.Function1 function1) {
        super(diffCallback);
        this.host = host;
        this.tag = "RINGTONES_VIDEOS";
        this.listener = (kotlin.jvm.internal.Lambda) function1;
    }

    /** Registers an observer of the list's changes (the gallery's empty state). */
    public final void setItemListener(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports type 11, which onCreateViewHolder maps to a CreativeViewHolder.
        // Only type 10 produces an AdViewHolder.
        return 11;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int bean) {
        VideoBean videoBeanItem = (VideoBean) getItem(bean);
        if (baseViewHolder instanceof CreativeViewHolder) {
            // A null item, such as a paged placeholder, leaves the holder as it was.
            if (videoBeanItem != null) {
                CreativeViewHolder creativeViewHolder = (CreativeViewHolder) baseViewHolder;
                Context context = creativeViewHolder.adapter.host;
                TimelineItemBinding viewholderdata = creativeViewHolder.binding;
                View pinnedView = creativeViewHolder.container;
                ImageView mainImageView = viewholderdata.ivMediaCoverImage;
                TextView mainTextView = viewholderdata.txtTitle;
                // The container is tagged with its holder, so click handlers can reach the bound
                // row from the view.
                if (pinnedView != null) {
                    pinnedView.setTag(creativeViewHolder);
                }
                // The title, like view and default text are hidden and cleared first, since a
                // recycled holder may still show the previous video's values.
                mainTextView.setVisibility(8);
                mainTextView.setText("");
                viewholderdata.likeView.setVisibility(8);
                viewholderdata.txtDefault.setVisibility(8);
                List<String> primary_tags = videoBeanItem.primary_tags;
                // The title shows only when primary_tags is non-null and non-empty. A video with
                // one tag gets its HTML name rendered, while one with none stays untitled.
                if (primary_tags != null && Integer.valueOf(primary_tags.size()).intValue() > 0) {
                    mainTextView.setVisibility(0);
                    mainTextView.setText(AppUtils.fromHtmlCompat(videoBeanItem.name));
                }
                com.bumptech.glide.RequestManager glideRequests = com.bumptech.glide.Glide.with(context.getApplicationContext());
                // Clearing cancels any load still aimed at this recycled image view before the new
                // poster request starts.
                glideRequests.clear(mainImageView);
                com.bumptech.glide.RequestBuilder viewModel = com.bumptech.glide.Glide.with(context.getApplicationContext()).load(videoBeanItem.poster);
                yo.k.e(viewModel, "load(...)");
                // The category picks the image used as both placeholder and error for the poster:
                // the chat-story logo, the nyk logo, or the default placeholder. All three skip
                // the disk cache.
                if (yo.k.a(videoBeanItem.category, "Chat Stories")) {
                    viewModel = (com.bumptech.glide.RequestBuilder) viewModel.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.raw.chatstorylogo)).error(R.raw.chatstorylogo);
                } else if (yo.k.a(videoBeanItem.category, "Now You Know Vertical")) {
                    viewModel = (com.bumptech.glide.RequestBuilder) viewModel.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.raw.nyklogo)).error(R.raw.nyklogo);
                } else {
                    viewModel = (com.bumptech.glide.RequestBuilder) viewModel.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder)).error(R.drawable.placeholder);
                }
                viewModel.into(mainImageView);
                return;
            }
            return;
        }
        if (baseViewHolder instanceof AdViewHolder) {
            AdViewHolder bannerAdViewHolder = (AdViewHolder) baseViewHolder;
            TaggedHolder adSlotDefaultBinding = bannerAdViewHolder.binding;
            ((BannerMediumAdListView) adSlotDefaultBinding.second).setBannerTag(bannerAdViewHolder.adapter.tag);
            ((BannerMediumAdListView) adSlotDefaultBinding.second).loadBanner();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentActivity context = this.host;
        if (viewType == 10) {
            // 10 is the banner-ad type; any other value inflates a video row.
            return new AdViewHolder(this, TaggedHolder.inflateBannerAd(LayoutInflater.from(context), parent));
        }
        return new CreativeViewHolder(this, TimelineItemBinding.inflate(LayoutInflater.from(context), parent));
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof AdViewHolder) {
            AdViewHolder bannerAdViewHolder = (AdViewHolder) viewHolder;
            TaggedHolder adSlotDefaultBinding = bannerAdViewHolder.binding;
            ((BannerMediumAdListView) adSlotDefaultBinding.second).reportImpression(this.tag);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof AdViewHolder) {
            ((BannerMediumAdListView) ((AdViewHolder) viewHolder).binding.second).cancelLoading();
        }
    }
}
