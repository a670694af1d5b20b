/*
 * Binds one page of a video pager to a player view and carries out the player's actions for that
 * page. playVideo looks up the page's assignment status in the database, stores it on the adapter,
 * builds the play URL, and starts the player with this holder as its callback. The adapter's
 * bannerTags and initialized fields are shared by all pages; onSet and onRemove read or clear
 * them. Methods that index the adapter's list by getAdapterPosition must run only while the holder
 * is bound, since an unbound holder gives -1 and the lookup throws.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.MultiDispatchHandler;
import kotlin.text.StringsKt;

import pager.PageChangeListener;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.view.BannerAdListView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;

import app.types.VideoType;

import j.VideoPageBinding;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a pager page holder. It registers a PageChangeListener on the adapter's pager while its
 * view is attached, and removes it again when the view is detached.
 */
public final class VideoViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final VideoPageBinding binding;
    public final VideoPagerAdapter2 adapter;
    public final DialerDatabaseHelper dbHelper;
    public NewFlickstreePlayerView player;
    public String apiMethod = "";

    public VideoViewHolder2(VideoPagerAdapter2 videoPagerAdapter2, VideoPageBinding alarmVideoPlayerBinding) {
        super((ConstraintLayout) alarmVideoPlayerBinding.rootView);
        this.adapter = videoPagerAdapter2;
        this.binding = alarmVideoPlayerBinding;
        // The database helper is looked up once per holder and may be null; playVideo and onRemove
        // check for that.
        this.dbHelper = Database.get(videoPagerAdapter2.activity).getDatabaseHelper(videoPagerAdapter2.activity);
        ((BannerAdListView) alarmVideoPlayerBinding.firstView).setTag(this);
        ViewPager2 viewPager2 = videoPagerAdapter2.pager;
        if (viewPager2 != null) {
            // Without a pager no listener is registered, so page changes are not tracked for this
            // holder.
            new PageChangeListener(2, videoPagerAdapter2, this).registerWhileAttached(viewPager2, itemView);
        }
    }

    public final void playVideo() {
        String thumbUrl;
        final String[] videoAssignStatus;
        VideoPagerAdapter2 videoPagerAdapter2 = this.adapter;
        Activity activity = videoPagerAdapter2.activity;
        // When autoPlay is true, the video's poster field serves as its playable path and lookup
        // key; otherwise its hls_link does.
        boolean autoPlay = videoPagerAdapter2.autoPlay;
        List<VideoBean> videos = videoPagerAdapter2.videos;
        if (this.dbHelper != null) {
            String uniqId = videos.get(getAdapterPosition()) != null ? videos.get(getAdapterPosition()).uniq_id : null;
            DialerDatabaseHelper dialerDatabaseHelper = this.dbHelper;
            String videoUrl = videos.get(getAdapterPosition()) != null ? autoPlay ? videos.get(getAdapterPosition()).poster : videos.get(getAdapterPosition()).hls_link : null;
            // The status lookup is keyed by the unique id together with the same path chosen for
            // playing. onRemove picks the path the same way so that it deletes the matching rows.
            videoAssignStatus = dialerDatabaseHelper.getVideoAssignStatus(uniqId, videoUrl);
        } else {
            videoAssignStatus = null;
        }
        videoPagerAdapter2.bannerTags = videoAssignStatus;
        // initialized is true only when a first status entry exists and it matches neither "" nor
        // "DEFAULT" ignoring case. A null dbHelper yields null status and false.
        videoPagerAdapter2.initialized = (videoAssignStatus != null && videoAssignStatus.length != 0 && !StringsKt.equals(videoAssignStatus[0], "", true) && !StringsKt.equals((videoPagerAdapter2.bannerTags != null ? videoAssignStatus : new String[0])[0], "DEFAULT", true)) ? true : false;
        // For a stream link, the playlist file name is swapped for a fixed rendition:
        // ".../v1/playlist.m3u8" becomes ".../v1/568p.m3u8", and a link without that name is used
        // unchanged. A null path shows a toast and finishes the whole activity.
        String playUrl = videos.get(getAdapterPosition()) != null ? autoPlay ? videos.get(getAdapterPosition()).poster : videos.get(getAdapterPosition()).hls_link != null ? StringsKt.replace(videos.get(getAdapterPosition()).hls_link, "playlist.m3u8", "568p.m3u8", false) : null : null;
        if (playUrl != null) {
            NewFlickstreePlayerView newFlickstreePlayerView = (NewFlickstreePlayerView) this.binding.secondView;
            final MultiDispatchHandler multiDispatchHandler = new MultiDispatchHandler(newFlickstreePlayerView, 13);
            NewFlickstreePlayerView.applyVideoUrls(newFlickstreePlayerView, new String[]{playUrl});
            newFlickstreePlayerView.repeatEnabled = true;
            // The player loops the clip and starts as soon as it is ready.
            newFlickstreePlayerView.playWhenReady = true;
            NewFlickstreePlayerView.applyAssignedDefault(newFlickstreePlayerView, videoPagerAdapter2.initialized);
            multiDispatchHandler.setVideoSource(videos.get(getAdapterPosition()) != null ? videos.get(getAdapterPosition()).uniq_id : null, videos.get(getAdapterPosition()) != null ? videos.get(getAdapterPosition()).name : null, autoPlay ? "Gallery_Video" : videos.get(getAdapterPosition()) != null ? videos.get(getAdapterPosition()).category : null);
            if (videos.get(getAdapterPosition()) != null) {
                thumbUrl = videos.get(getAdapterPosition()).poster;
            } else {
                thumbUrl = null;
            }
            newFlickstreePlayerView.thumbUrl = thumbUrl;
            NewFlickstreePlayerView.applyIsDefault(newFlickstreePlayerView, videos.get(getAdapterPosition()).isforDefaultVideo);
            multiDispatchHandler.ensureProgressBar();
            NewFlickstreePlayerView.applyEnglishLanguage(newFlickstreePlayerView);
            newFlickstreePlayerView.liked = videos.get(getAdapterPosition()).isLiked;
            // For any other video type, the button keeps whatever visibility an earlier page left
            // on this reused view.
            if (videoPagerAdapter2.callback.value.equals("Chat Stories")) {
                newFlickstreePlayerView.addStoryButton.setVisibility(View.VISIBLE);
            } else if (videoPagerAdapter2.callback.value.equals("Now You Know Vertical")) {
                newFlickstreePlayerView.addStoryButton.setVisibility(View.GONE);
            }
            // The callback is set before initializePlayer, and the view is also kept in player for
            // onRemove.
            newFlickstreePlayerView.callback = this;
            newFlickstreePlayerView.initializePlayer();
            this.player = newFlickstreePlayerView;
        } else {
            Toast.makeText(activity, "Playback issue", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    /**
     * The player's remove action: the page's video stops being a ringtone video for every
     * contact it was assigned to, and the page shows it as unassigned.
     */
    public final void onRemove() {
        VideoBean video = this.adapter.videos.get(getAdapterPosition());
        if (this.dbHelper == null || video == null) {
            return;
        }
        // Deletes by the path that autoPlay selects plus the unique id, the same key playVideo
        // looked up. A missing helper or a null video leaves everything unchanged.
        this.dbHelper.deleteSolsaVel(this.adapter.autoPlay ? video.poster : video.hls_link, video.uniq_id, null);
        this.adapter.initialized = false;
        if (this.player != null) {
            NewFlickstreePlayerView.applyAssignedDefault(this.player, false);
        }
    }

    /** The player's add-story action (chat stories): asks, then shares the page's link. */
    public final void showAddStoryDialog() {
        VideoBean video = this.adapter.videos.get(getAdapterPosition());
        // Only OK leads to sharing; cancel closes the dialog with no further work.
        new android.app.AlertDialog.Builder(this.adapter.activity)
                .setTitle(com.aldevan.solsavel.ringtone.R.string.player_add_story)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> shareVideo(null, video != null ? video.uniq_id : null))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The player view's set action (with the page's id): the page's video goes to the adapter's
     * click handler, as the catalogue player's page hands it to its adapter. Its share action
     * (no id) shares the video.
     */
    public final void onSet(String str, String str2) {
        if (str2 == null) {
            shareVideo(str, str2);
            return;
        }
        VideoBean video = this.adapter.videos.get(getAdapterPosition());
        videoClickModel event = new videoClickModel();
        // The assigned flag and contact list are copied from the adapter fields that playVideo
        // last filled.
        event.setAssigned(this.adapter.initialized);
        event.setForLocal(this.adapter.autoPlay);
        event.setContactLst(this.adapter.bannerTags);
        event.setUniqID(str2);
        // A local video is set from the played path, a catalogue video from its stream link.
        event.setVideoUrl(this.adapter.autoPlay ? str : video.hls_link);
        event.setName(video.name);
        event.setIsforDefaultVideo(video.isforDefaultVideo);
        event.setCategory(video.category);
        event.setForMerge(false);
        // The event is always marked as not for merge, and what happens next is decided by the
        // adapter's click handler.
        this.adapter.clickHandler.invoke(event);
    }

    public final void shareVideo(String str, String str2) {
        VideoPagerAdapter2 videoPagerAdapter2 = this.adapter;
        Activity activity = videoPagerAdapter2.activity;
        List<VideoBean> videos = videoPagerAdapter2.videos;
        VideoType videoType = videoPagerAdapter2.callback;
        // The api method follows the adapter's video type. For any other type, the value from an
        // earlier share stays, starting from the empty string.
        if (yo.k.a(videoType != null ? videoType.value : null, "Chat Stories")) {
            this.apiMethod = "CHAT_STORIES_VIDEOS";
        } else {
            VideoType currentType = videoPagerAdapter2.callback;
            if (yo.k.a(currentType != null ? currentType.value : null, "Now You Know Vertical")) {
                this.apiMethod = "NOW_YOU_KNOW_VERTICAL_VIDEOS";
            }
        }
        // The link carries the unique id, the api method and a fixed English language as query
        // parameters.
        Uri build = Uri.parse("https://www.share-host.example/videoringtones-social-share.php").buildUpon().appendQueryParameter("uniq_id", videos.get(getAdapterPosition()) != null ? videos.get(getAdapterPosition()).uniq_id : null).appendQueryParameter("api_method", this.apiMethod).appendQueryParameter("video_language", "English").build();
        try {
            // A JSONException while building the event only prints its stack trace, and the share
            // still goes ahead.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("uniq_id", videos.get(getAdapterPosition()) != null ? videos.get(getAdapterPosition()).uniq_id : null);
            jSONObject.put("api_method", this.apiMethod);
            jSONObject.put("Category", videoPagerAdapter2.callback != null ? videoPagerAdapter2.callback.value : null);
            Repositories.Companion.getInstance().postApiEvent(activity, "Video_Share", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String uri = build.toString();
        yo.k.e(uri, "toString(...)");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, uri);
        intent.setType("text/html");
        // The link is sent as the text extra of an ACTION_SEND with type text/html, and the
        // chooser lets the user pick the receiving app.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
