/*
 * Each page of a video pager is bound by this holder, which configures its embedded player and
 * turns the page's actions into requests to the adapter. bind reads the video's assignment tags
 * from the dialer database, stores them and a derived assigned flag on the shared adapter, then
 * sets up the player's URL, playback, buffering indicator, zoom and promotion page. setRingtone,
 * setAlarmVideo and removeDefault are called back from the page; the first two send analytics and
 * hand a videoClickModel to the adapter. Because tags and resumed live on the adapter, each bind
 * overwrites them and setRingtone reads whatever the most recent bind stored.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.model.videoClickModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.database.Database
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper
import com.aldevan.solsavel.view.calendarevents.AlarmVideoPlayerView
import databinding.VideoRingtonePageBinding
import org.json.JSONException
import org.json.JSONObject
import pager.PageChangeListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui2.InfoDialogFragment

class VideoRingtoneHolder(

    val adapter: VideoPagerAdapter,
    val binding: VideoRingtonePageBinding
) : ViewHolder(binding.root) {

    private val activity = adapter.activity
    val databaseHelper: DialerDatabaseHelper? = Database.get(activity).getDatabaseHelper(activity)

    var playerView: AlarmVideoPlayerView? = null

    init {
        // The banner view carries this holder as its tag, so code that only has the banner can get
        // back to the page.
        binding.banner.tag = this
        val viewPager = adapter.viewPager
        if (viewPager != null) {
            // The listener is registered only when the adapter has a pager, and its registration
            // follows itemView's attach state.
            PageChangeListener(
                1, adapter, this
            ).registerWhileAttached(viewPager, itemView)
        }

    }

    fun bind() {
        val list = adapter.videoList
        // The lookup key is the poster in loop mode and the HLS link otherwise; removeDefault
        // deletes with the same key, so the two must stay in step.
        val tagsArray: Array<String>? = if (databaseHelper != null) {
            databaseHelper!!.getVideoAssignStatus(
                list[position()]?.uniq_id,
                if (adapter.loop) list[position()]?.poster else list[position()]?.hls_link
            )
        } else {
            // Without a database helper the tags are null, so the page counts as not assigned.
            null
        }
        adapter.tags = tagsArray

        var isResumed = false

        if (tagsArray != null && tagsArray.isNotEmpty()) {
            // Check if the first tag is non-empty and not "DEFAULT"
            if (!tagsArray[0].equals("", ignoreCase = true) &&
                !tagsArray[0].equals("DEFAULT", ignoreCase = true)
            ) {
                // For example, ["Mom"] makes the page assigned, while ["DEFAULT"], [""] or an
                // empty array leave it unassigned.
                isResumed = true
            }
        }

        adapter.resumed = isResumed


        val url = if (adapter.loop) {
            list[position()]?.poster
        } else {
            // A link ending ".../playlist.m3u8" becomes ".../568p.m3u8"; a link without that text
            // is played unchanged.
            list[position()]?.hls_link?.replace("playlist.m3u8", "568p.m3u8")
        }


        if (url != null) {
            binding.playerView.apply {

                setVideoUrls(listOf(url).toTypedArray())

                isAutoReplay = true
                setAutoPlayback(true)
                setAssigned(adapter.resumed)
                setPostId(
                    list[position()]?.uniq_id,
                    if (adapter.loop) "Gallery_Video" else list[position()]?.category
                )

                thumbUrl = list[position()]?.poster
                setIsDefaultVideo(list[position()]!!.isforDefaultVideo)
                val overlayFrameLayout = this.getOverlayFrameLayout()
                if (overlayFrameLayout != null) {
                    // An overlay that already has an exo_buffering view reuses it; only otherwise
                    // is a loader inflated.
                    progressBar = overlayFrameLayout.findViewById(R.id.exo_buffering)
                    if (progressBar == null) {
                        // No buffering indicator in the overlay: inflate one, centered and hidden
                        val loader = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                            R.layout.image_loader_progressbar, null
                        ) as ProgressBar
                        loader.id = R.id.progressBar
                        progressBar = loader
                        loader.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        loader.visibility = View.GONE
                        overlayFrameLayout.addView(loader)
                    }
                }

                updateLanguage()
                customDefaultMethod(adapter.showBanner)
                setTouchListeners(list[position()]!!, activity)


                if (list[position()]?.primary_tags != null && list[position()]?.primary_tags!!.isNotEmpty()) {
                    // Only the first primary tag drives the zoom view.
                    setZoomView(list[position()]?.primary_tags!![0])
                }

                var promotionalLink: String? = null
                val posterUrl = list[position()]?.promotional_page_links
                if (posterUrl != null && posterUrl.isNotEmpty()) {
                    // Only the first promotional link is used; a null or empty list opens no
                    // promotion page.
                    promotionalLink = posterUrl[0]
                }

                if (promotionalLink != null) {
                    setPromotionWebView(promotionalLink)
                }

                setOnYoutubeTriggerListener(this@VideoRingtoneHolder)
                setCallbackListener()
                // The holder keeps the player only after it is fully configured, so it stays null
                // when no URL was available.
                this@VideoRingtoneHolder.playerView = this

            }

        } else {
            // With no URL for this page, the whole activity is closed rather than showing an empty
            // page.
            Toast.makeText(activity, "Playback issue", Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }


    /** This page's position in the adapter's list. */
    private fun position(): Int = bindingAdapterPosition

    fun setRingtone(hls_link: String?, id: String?) {
        val forLocalTemp = adapter.loop

        val videoList = adapter.videoList

        (activity.application as DialerApplication).trackVideoEvent(
            videoList[position()]?.name,
            videoList[position()]?.category,
            id,
            "Click_on_Set_Ringtone_Link"
        )

        try {

            val jsonObject = JSONObject()
            jsonObject.put(
                "Ringtone_name",
                if (videoList[position()]?.name != null && !forLocalTemp) videoList[position()]?.name else ""
            )
            jsonObject.put("Category", videoList[position()]?.category)
            jsonObject.put("Video_id", id ?: "")
            Repositories.getInstance()
                .postApiEvent(activity, "Click_on_Set_Ringtone_Link", jsonObject)

        } catch (e: JSONException) {
            // A JSON failure only skips the API event; the click still reaches the adapter below.
            e.printStackTrace()
        }

        val event = videoClickModel()
        event.isAssigned = adapter.resumed
        event.isForLocal = forLocalTemp
        // The contact list is the tag array stored by the latest bind.
        event.contactLst = adapter.tags!!
        event.uniqID = id
        // In non-loop mode the list's own HLS link goes out, not the 568p variant the player
        // shows.
        event.VideoUrl = if (forLocalTemp) hls_link else videoList[position()]?.hls_link
        event.name = videoList[position()]?.name
        event.isforDefaultVideo = videoList[position()]?.isforDefaultVideo
        event.category = videoList[position()]?.category
        event.isForMerge = false
        adapter.onItemClick(event)

    }

    /** "Set as alarm video" on the page: the video goes to the host the same way as setRingtone. */
    fun setAlarmVideo(videoUrl: String?, id: String?) {
        setRingtone(videoUrl, id)
    }

    /**
     * Confirmed "remove default": the page's video stops being every contact's default
     * (its DEFAULT rows are deleted), and the page is bound again to show the new state.
     */
    fun removeDefault(adapter: VideoPagerAdapter, dialog: InfoDialogFragment) {
        val video = adapter.videoList[position()]
        // Only rows tagged DEFAULT for this key and id are removed; the following bind re-reads
        // the tags and recomputes the assigned flag.
        databaseHelper?.deleteSolsaVel(if (adapter.loop) video?.poster else video?.hls_link, video?.uniq_id, "DEFAULT")
        bind()
    }

}
