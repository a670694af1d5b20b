/*
 * Paged RecyclerView adapter that shows VideoBean items as poster cards with an optional like
 * control and title. onCreateViewHolder inflates template_category_videos, finds each required
 * child view and wraps them in a TimelineItemBinding inside an AdHolder; onBindViewHolder then
 * fills that holder from the item at its position. The context, resizePosters and showLikes fields
 * must be set before rows are created or bound, because inflation uses context and binding reads
 * all three. Items come from the PagedListAdapter, so a position whose page is not loaded yields
 * null and is left unbound.
 */
package app.videolist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.common.dialer.ui.base.BaseActivity;
import app.holder.BundleFactory;
import app.ui.VideoBeanDiffCallback;
import app.util3.AppUtils;
import app.viewbinding.TimelineItemBinding;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.LikeView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.paging.PagedListAdapter;

public final class VideoAdapter extends PagedListAdapter {
    /** The video at the position, or null while its page is not loaded (ClickDispatcher option 7). */
    public final VideoBean getVideo(int position) {
        return (VideoBean) getItem(position);
    }


    /**
     * DiffUtil callback built with option 1; VideoListViewModel passes it to the constructor.
     */
    public static final VideoBeanDiffCallback DIFF_CALLBACK = new VideoBeanDiffCallback(1);
    /**
     * Used to inflate rows and, through its application context, for Glide loads.
     */
    public BaseActivity context;
    /**
     * When true, poster URLs go through the resize service.
     */
    public boolean resizePosters;

    /**
     * Decides whether each row's LikeView is shown and filled.
     */
    public boolean showLikes;
    public Animation slideIn;
    public Animation slideOut;

    public VideoAdapter(DiffUtil.ItemCallback diffUtil) {
        super(diffUtil);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes whenever it moves.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the single view type 1, matching the one layout onCreateViewHolder
        // inflates.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoBean item = (VideoBean) getItem(position);
        // Only AdHolder rows with a loaded item are filled; any other holder or a null item is
        // left as it was.
        if ((holder instanceof AdHolder) && item != null) {
            AdHolder adHolder = (AdHolder) holder;
            VideoAdapter videoAdapter = adHolder.owner;
            TimelineItemBinding binding = adHolder.binding;
            View view = adHolder.frame;
            if (view != null) {
                // Tagging the frame with its holder lets code that only has the view get back to
                // the holder.
                view.setTag(adHolder);
            }
            TextView titleText = binding.txtTitle;
            LikeView likeView = binding.likeView;
            // The title is reset to hidden and empty because rows are recycled; it is shown again
            // only when the item has primary tags.
            titleText.setVisibility(8);
            titleText.setText("");
            if (videoAdapter.showLikes) {
                likeView.setVisibility(0);
                View imgLike = likeView.getImgLike();
                if (imgLike != null) {
                    // The activated state mirrors isLiked, and the tag below stores the row's
                    // adapter position.
                    imgLike.setActivated(item.isLiked);
                }
                View imgLikeTag = likeView.getImgLike();
                if (imgLikeTag != null) {
                    imgLikeTag.setTag(Integer.valueOf(adHolder.getAdapterPosition()));
                }
                // Null name or category is passed as an empty string.
                likeView.setVideoInfo(
                        item.uniq_id,
                        item.name == null ? "" : item.name,
                        item.category == null ? "" : item.category
                );
            } else {
                likeView.setVisibility(8);
            }

            // 0 and 8 are View.VISIBLE and View.GONE, so the default marker appears only for items
            // with isforDefaultVideo set.
            binding.txtDefault.setVisibility(item.isforDefaultVideo ? 0 : 8
            );

            List<String> primaryTags = item.primary_tags;
            // A null or empty primary_tags list leaves the title hidden; one or more tags show the
            // name, converted from HTML.
            if (primaryTags != null && ((Integer) primaryTags.size()).intValue() > 0) {
                titleText.setVisibility(0);
                titleText.setText(AppUtils.fromHtmlCompat(item.name));
            }

            // With resizePosters, the poster URL is wrapped in the resize service at width 200.
            // The inner URL is URL-encoded.
            String posterUrl = videoAdapter.resizePosters
                    ? BundleFactory.concat(com.aldevan.solsavel.remote.BaseUrls.of("https://images.example/") + "resize_img.php?url=", android.net.Uri.encode(item.poster), "&width=200")
                    : item.poster;

            // Glide loads through the application context, so the request follows the application
            // lifecycle rather than the activity's.
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(videoAdapter.context.getApplicationContext()).load(posterUrl);
            yo.k.e(requestBuilder, "load(...)");

            com.bumptech.glide.RequestBuilder loadedRequest;

            // The category string chooses the placeholder and error image: the chat-story logo,
            // the nyk logo, or the generic placeholder for every other category, null included;
            // disk caching is off in all three.
            String category = item.category;
            if (yo.k.a(category, "Chat Stories")) {
                loadedRequest = (com.bumptech.glide.RequestBuilder) requestBuilder
                        .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.raw.chatstorylogo))
                        .error(R.raw.chatstorylogo);
            } else if (yo.k.a(category, "Now You Know Vertical")) {
                loadedRequest = (com.bumptech.glide.RequestBuilder) requestBuilder
                        .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.raw.nyklogo))
                        .error(R.raw.nyklogo);
            } else {
                loadedRequest = (com.bumptech.glide.RequestBuilder) requestBuilder
                        .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder))
                        .error(R.drawable.placeholder);
            }

            loadedRequest.clone().into(binding.ivMediaCoverImage);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // missingId follows the view being looked up, so a failed lookup names that view's
        // resource in the exception; each view that is found moves it on to the next one.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.template_category_videos, viewGroup, false);
        int missingId = R.id.contraintsLike;
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.contraintsLike)) != null) {
            missingId = R.id.contraintsPoster;
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.contraintsPoster);
            if (cardView != null) {
                missingId = R.id.ivMediaCoverImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivMediaCoverImage);
                if (imageView != null) {
                    missingId = R.id.likeView;
                    LikeView likeView = (LikeView) ViewBindings.findChildViewById(inflate, R.id.likeView);
                    if (likeView != null) {
                        // The inflated root is used as a FrameLayout and appears twice among the
                        // binding arguments.
                        FrameLayout frameLayout = (FrameLayout) inflate;
                        missingId = R.id.progressBar;
                        // The progress bar must be present, but it is not passed to the binding.
                        if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar)) != null) {
                            missingId = R.id.txtDefault;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtDefault);
                            if (textView != null) {
                                missingId = R.id.txtTitle;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtTitle);
                                if (textView2 != null) {
                                    return new AdHolder(this, new TimelineItemBinding((FrameLayout) frameLayout, cardView, imageView, likeView, frameLayout, textView, textView2));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
