/*
 * A like button that toggles its activated state on tap, plays a bounce animation and sends
 * ADD_LIKE or DELETE_LIKE for the bound video to the API. The video id must be set through bind or
 * setVideoInfo before the first tap, because sendLikeAction reads it. Results are delivered on the
 * main thread to LikeResultHandler. updateLikeInDatabase inserts a row or updates the stored like
 * flag.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import app.dao.VideoDao
import app.prefs.PreferenceStore
import app.ui2.LikeClickListener
import app.ui2.LikeResultHandler
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LikeView : LinearLayout {
    val imgLike: ImageView
    /**
     * lateinit: reading it before setVideoInfo has stored an id throws.
     */
    lateinit var getVideoUniqID: String
    var screenName: String? = null
    var referrer: String? = null

    constructor(context: Context) : super(context) {
        // The animation is loaded once per view and reused on every tap; both constructors do the
        // same setup.
        val zoomInAnim = AnimationUtils.loadAnimation(context, R.anim.bounce)
        inflate(context, R.layout.template_like_view, this)
        val unBinder = this
        imgLike = unBinder.findViewById(R.id.imgLike)
        imgLike.setOnClickListener { toggleLike(this, zoomInAnim) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val zoomInAnim = AnimationUtils.loadAnimation(context, R.anim.bounce)
        inflate(context, R.layout.template_like_view, this)
        val unBinder = this
        imgLike = unBinder.findViewById(R.id.imgLike)
        imgLike.setOnClickListener { toggleLike(this, zoomInAnim) }
    }

    fun sendLikeAction(action: String) {
        val bannerApiService = ApiUtils.getSolsaVelApiService()
        val deviceId = PreferenceStore(context).getDeviceId()
        // The request runs on the io scheduler, and its result is observed on the main thread
        // below.
        val single = bannerApiService.getAdd_DeleteList(
            "1.62", "YOUR_API_KEY", "JSON", action,
            "English", deviceId, getVideoUniqID
        )
            .subscribeOn(Schedulers.io())
        single.observeOn(AndroidSchedulers.mainThread())
            .subscribeNewResponse(LikeResultHandler(this, action))
    }

    fun setLikeClickListener(clickListener: LikeClickListener) {
        // The listener is not kept.
    }

    /** The player's form: the video, its category (sent as the referrer) and the screen. */
    fun bind(videoUniqID: String?, category: String?, screen: String?) = setVideoInfo(videoUniqID, screen, category)

    fun setVideoInfo(videoUniqID: String?, screen: String?, ref: String?) {
        // A null id leaves all three fields unchanged; a null screen or referrer is stored as an
        // empty string.
        if (videoUniqID != null) {
            this.getVideoUniqID = videoUniqID
            screenName = screen ?: ""
            referrer = ref ?: ""
        }
    }

    companion object {
        @JvmStatic
        fun toggleLike(
            likeView: LikeView,
            zoomInAnim: Animation?
        ) {
            val imageView = likeView.imgLike
            // The action depends on the state before the toggle. For example, a tap on an inactive
            // icon sends ADD_LIKE and leaves the icon activated.
            val apiAction: String = if (imageView.isActivated) {
                "DELETE_LIKE"
            } else {
                "ADD_LIKE"
            }
            // The icon flips before the request is sent, so it shows the new state whatever the
            // server answers.
            imageView.isActivated = !imageView.isActivated
            likeView.sendLikeAction(apiAction)
            imageView.startAnimation(zoomInAnim)
        }

        @JvmStatic
        fun updateLikeInDatabase(videoUniqID: String, like: Boolean, videoDao: VideoDao) {
            val videos = videoDao.getVideosByUniqId(videoUniqID)
            // If no row exists for the id, one is inserted; otherwise only the like flag of the
            // existing rows is updated.
            if (videos.isEmpty()) {
                // A video with no stored row gets one, holding its id and the like flag.
                videoDao.insertAll(listOf(VideoBean().apply { uniq_id = videoUniqID; isLiked = like }))
            } else {
                videoDao.updateLike(like, videoUniqID)
            }
        }
    }
}
