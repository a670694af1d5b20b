package app.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;

import java.util.List;

import app.types.VideoType;
import j.VideoPageBinding;
import kotlin.jvm.functions.Function1;

/**
 * The full-screen video pager's pages (VideoViewHolder2): one player and one banner per video.
 * Only the page on screen plays (pager.PageChangeListener); the host forwards its lifecycle here.
 * autoPlay plays the poster (a looping preview) instead of the HLS stream.
 */
public final class VideoPagerAdapter2 extends RecyclerView.Adapter<VideoViewHolder2> {
    public final Activity activity;
    public final List<VideoBean> videos;
    public final ViewPager2 pager;
    public final boolean autoPlay;
    /** The names the player view (NewFlickstreePlayerView) reads: activity, videos and autoPlay. */
    public final Activity context;
    public final List<VideoBean> item;
    public final boolean isVideosList;
    /** The kind of videos shown (its name picks the story button and share method). */
    public final VideoType callback;
    /** Told of clicks on a video (VideoClickHandler). */
    public final Function1 clickHandler;
    /** Where the current video is assigned (DialerDatabaseHelper.getVideoAssignStatus). */
    public String[] bannerTags;
    /** Whether the current video is assigned to something other than the default. */
    public boolean initialized;
    /** The holder of the page on screen. */
    public VideoViewHolder2 current;

    public VideoPagerAdapter2(Activity activity, List<VideoBean> videos, ViewPager2 pager, boolean autoPlay,
                              VideoType callback, Function1 clickHandler) {
        this.activity = activity;
        this.videos = videos;
        this.pager = pager;
        this.autoPlay = autoPlay;
        this.context = activity;
        this.item = videos;
        this.isVideosList = autoPlay;
        this.callback = callback;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_video_page, parent, false);
        VideoPageBinding binding = new VideoPageBinding((ConstraintLayout) root,
                root.findViewById(R.id.videoPageBanner), root.findViewById(R.id.videoPagePlayer));
        return new VideoViewHolder2(this, binding);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder2 holder, int position) {
        // Playback starts when the pager settles on the page (PageChangeListener).
    }

    @Override
    public void onViewRecycled(VideoViewHolder2 holder) {
        release(holder);
    }

    public void onResume() {
        if (current != null && current.player == null) {
            current.playVideo();
        }
    }

    public void onPause() {
        release(current);
    }

    public void onStop() {
        release(current);
    }

    public void onDestroy() {
        release(current);
        current = null;
    }

    private static void release(VideoViewHolder2 holder) {
        if (holder != null && holder.player != null) {
            holder.player.releasePlayer();
            holder.player = null;
        }
    }
}
