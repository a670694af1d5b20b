package app.gallery

import android.view.View

/**
 * What a click on a grid item reports (app.video3.VideoGridFragment tracks it): a video
 * (video_category -1) by its name, or a category by its title.
 */
class VideoClickInfo(
    @JvmField val video_category: Int,
    @JvmField val video_name: String?,
    @JvmField val video_category_title: String?
)

/** Told which item of a VideoAdapter was clicked, with its view and what it shows. */
fun interface OnVideoClickListener {
    fun onItemClick(position: Int, view: View?, videoInfo: VideoClickInfo)
}
