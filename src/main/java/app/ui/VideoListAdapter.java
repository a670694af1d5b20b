/*
 * Paged RecyclerView adapter for a grid of VideoBean items with banner-ad rows mixed in.
 * getItemViewType chooses an ad (10) or a video (11) for each position, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder either loads the banner or fills in the
 * thumbnail, title, default badge and like control. The attach and detach callbacks report banner
 * impressions and cancel banner loading. showLikes, showAds and fromServer are plain fields read
 * at bind time, so changing them only affects rows bound afterwards.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.callinfo.CallInfoUtils;
import app.holder.BundleFactory;
import app.holder2.TaggedHolder;
import app.util3.AppUtils;
import app.viewbinding.TimelineItemBinding;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerMediumAdListView;
import com.aldevan.solsavel.view.LikeView;

import java.util.List;

public final class VideoListAdapter extends androidx.paging.PagedListAdapter {
    public FragmentActivity activity;
    public String bannerTag;
    public Animation inAnimation;
    public Boolean isLiked;
    public Animation outAnimation;
    /**
     * When false, the like control is hidden on every bound video.
     */
    public boolean showLikes;
    /**
     * An ad row appears only when both showAds and fromServer are true and
     * CallInfoUtils.isFirstLaunch is also true.
     */
    public boolean showAds;
    /**
     * Also sends poster URLs through the resize endpoint before loading.
     */
    public boolean fromServer;
    /** Sent to the player as "ViewAllVideos" when a video is opened (ClickDispatcher option 0). */
    public boolean adsLoaded;
    /**
     * Shared DiffUtil callback used by the four-argument constructor, which PagedListAdapter uses
     * to compare items when new pages arrive.
     */
    public static final VideoBeanDiffCallback companion = new VideoBeanDiffCallback(0);

    /**
     * Leaves activity, bannerTag and isLiked null, so activity must be set before any row is
     * created or bound.
     */
    public VideoListAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    /**
     * The grid's adapter (app.ui.VideoGridFragment): banner ads report under bannerTag, adsLoaded
     * goes to the player as "ViewAllVideos", and isLiked picks the stream link (true) or the poster
     * when a video opens; null counts as false.
     */
    public VideoListAdapter(FragmentActivity activity, String bannerTag, boolean adsLoaded, Boolean isLiked) {
        super(companion);
        this.activity = activity;
        this.bannerTag = bannerTag;
        this.adsLoaded = adsLoaded;
        this.isLiked = isLiked != null ? isLiked : Boolean.FALSE;
    }

    /** The video at the position, or null while its page is not loaded. */
    public final VideoBean getVideo(int position) {
        // Reading through getItem also tells the paged list which position is in use, which can
        // start loading nearby pages.
        return (VideoBean) getItem(position);
    }

    // Every tenth row becomes a banner ad (type 10); all other rows are videos (type 11).
    @Override
    public final int getItemViewType(int position) {
        // With all three conditions met, 1-based item numbers 10, 20, 30 become ads, which are
        // positions 9, 19 and 29. An ad takes the place of the video at that position rather than
        // being inserted, so that video is not displayed.
        if (this.showAds) {
            int itemNumber = position + 1;
            if (itemNumber % 10 == 0 && itemNumber != 1 && this.fromServer && CallInfoUtils.isFirstLaunch(this.activity)) {
                return 10;
            }
        }
        return 11;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        // videoBean is null while its page is unloaded. Ad holders never use it, and a video
        // holder bound with null keeps whatever its views showed from an earlier bind.
        VideoBean videoBean = (VideoBean) getItem(position);
        if (!(viewHolder instanceof ThumbnailHolder)) {
            if (viewHolder instanceof ConstraintViewHolder) {
                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) viewHolder;
                ((BannerMediumAdListView) constraintViewHolder.binding.second).setBannerTag(constraintViewHolder.owner.bannerTag);
                ((BannerMediumAdListView) constraintViewHolder.binding.second).loadBanner();
                return;
            }
            return;
        }
        if (videoBean != null) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) viewHolder;
            VideoListAdapter videoListAdapter = thumbnailHolder.adapter;
            TimelineItemBinding timelineItemBinding = thumbnailHolder.binding;
            if (thumbnailHolder.container != null) {
                thumbnailHolder.container.setTag(thumbnailHolder);
            }
            TextView textView = timelineItemBinding.txtTitle;
            ImageView imageView = timelineItemBinding.ivMediaCoverImage;
            LikeView likeView = timelineItemBinding.likeView;
            // Holders are recycled, so the title is first reset to hidden and empty (8 is
            // View.GONE). It is shown again below only when the video has at least one primary
            // tag.
            textView.setVisibility(8);
            textView.setText("");
            Context context = videoListAdapter.activity;
            if (videoListAdapter.showLikes) {
                likeView.setVisibility(0);
                // The like icon's activated state mirrors videoBean.isLiked, and its tag is set
                // from the holder. A null name or category is sent to setVideoInfo as an empty
                // string.
                View imgLike = likeView.getImgLike();
                if (imgLike != null) {
                    imgLike.setActivated(videoBean.isLiked);
                }
                View imgLike2 = likeView.getImgLike();
                if (imgLike2 != null) {
                    imgLike2.setTag(Integer.valueOf(thumbnailHolder.c()));
                }
                String uniqId = videoBean.uniq_id;
                String name = videoBean.name;
                if (name == null) {
                    name = "";
                }
                String category = videoBean.category;
                likeView.setVideoInfo(uniqId, name, category != null ? category : "");
            } else {
                likeView.setVisibility(8);
            }
            // The default badge is visible only for videos flagged isforDefaultVideo; 0 is
            // View.VISIBLE and 8 is View.GONE.
            timelineItemBinding.txtDefault.setVisibility(videoBean.isforDefaultVideo ? 0 : 8);
            List<String> list = videoBean.primary_tags;
            // The title shown is the video name rendered from HTML.
            if (list != null && Integer.valueOf(list.size()).intValue() > 0) {
                textView.setVisibility(0);
                textView.setText(AppUtils.fromHtmlCompat(videoBean.name));
            }
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context.getApplicationContext());
            // Clearing first cancels any pending Glide load on this recycled ImageView, so an
            // older request cannot finish into the new row.
            requestManager.clear(imageView);
            String posterUrl = videoBean.poster;
            // Server posters are fetched through resize_img.php, with the original URL
            // percent-encoded as the url parameter and a width of 200. Other posters load from
            // their own URL.
            if (videoListAdapter.fromServer) {
                posterUrl = BundleFactory.concat(com.aldevan.solsavel.remote.BaseUrls.of("https://api.media.example/") + "resize_img.php?url=", android.net.Uri.encode(posterUrl), "&width=200");
            }
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext()).load(posterUrl);
            String category = videoBean.category;
            // The branch taken on category picks the placeholder and error image:
            // R.raw.chatstorylogo, R.raw.nyklogo or R.drawable.placeholder. Disk caching is off in
            // all three cases, so a rebind loads the image again unless Glide's memory cache still
            // holds it.
            if (yo.k.a(category, "Chat Stories")) {
                requestBuilder = (com.bumptech.glide.RequestBuilder) requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.raw.chatstorylogo)).error(R.raw.chatstorylogo);
            } else if (yo.k.a(category, "Now You Know Vertical")) {
                requestBuilder = (com.bumptech.glide.RequestBuilder) requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.raw.nyklogo)).error(R.raw.nyklogo);
            } else {
                requestBuilder = (com.bumptech.glide.RequestBuilder) requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder)).error(R.drawable.placeholder);
            }
            requestBuilder.into(imageView);
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FragmentActivity fragmentActivity = this.activity;
        // Only type 10 gets the banner layout. Every other value, including 11, builds a video
        // thumbnail holder.
        if (viewType == 10) {
            return new ConstraintViewHolder(this, TaggedHolder.inflateBannerAd(LayoutInflater.from(fragmentActivity), viewGroup));
        }
        return new ThumbnailHolder(this, TimelineItemBinding.inflate(LayoutInflater.from(fragmentActivity), viewGroup));
    }

    @Override
    public final void onViewAttachedToWindow(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // An impression is reported each time an ad row is attached, so scrolling it away and back
        // reports it again.
        if (viewHolder instanceof ConstraintViewHolder) {
            ((BannerMediumAdListView) ((ConstraintViewHolder) viewHolder).binding.second).reportImpression(this.bannerTag);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // Detaching cancels that view's unfinished banner load, and binding the row again in
        // onBindViewHolder starts a new one.
        if (viewHolder instanceof ConstraintViewHolder) {
            ((BannerMediumAdListView) ((ConstraintViewHolder) viewHolder).binding.second).cancelLoading();
        }
    }
}
