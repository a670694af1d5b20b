/*
 * Sizes and prepares a video once its MediaPlayer is ready, with the behaviour chosen by
 * flagsRead. With 0 the held object must be an AudioVideoMerge: its player view is fitted inside
 * the parent FrameLayout at the video's aspect ratio, the view's duration is stored in
 * startOffsetMs, and playback is rewound and muted. Any other flag hands the player and its
 * VideoTrimmerView to VideoTrimmerHelper.
 */
package app.ui2

import android.media.MediaPlayer
import android.widget.FrameLayout
import android.widget.VideoView
import app.gallery.VideoTrimmerHelper
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView
import com.aldevan.solsavel.view.AudioVideoMerge

class MediaPreparedListener(
    val videoMerge: Any,
    val flagsRead: Int
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        when (flagsRead) {
            0 -> {
                val merge = videoMerge as AudioVideoMerge
                val ratio = mp!!.videoWidth.toFloat() / mp.videoHeight
                val w = (merge.binding?.videoPlayer as VideoView?)?.parent as FrameLayout
                val screenWidth = w.getWidth()
                val screenHeight = w.getHeight()
                val videoProportion = screenWidth.toFloat() / screenHeight.toFloat()
                val lp2 = (merge.binding?.videoPlayer as VideoView?)?.layoutParams
                // Fit the video inside its container while keeping its aspect ratio
                if (ratio > videoProportion) {
                    lp2?.width = screenWidth
                    lp2?.height = (screenWidth.toFloat() / ratio).toInt()
                } else {
                    lp2?.width = (ratio * screenHeight.toFloat()).toInt()
                    lp2?.height = screenHeight
                }
                (merge.binding?.videoPlayer as VideoView?)?.layoutParams = lp2
                merge.startOffsetMs = (merge.binding?.videoPlayer as VideoView?)?.duration ?: 0
                (merge.binding?.videoPlayer as VideoView?)?.seekTo(0)
                try {
                    mp.setVolume(0f, 0f)
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }
            else -> {
                VideoTrimmerHelper.attachPlayer(videoMerge as VideoTrimmerView, mp)
            }
        }
    }
}
