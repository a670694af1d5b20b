package app.ui2

/**
 * The list row that hosts a FlickstreePlayerView (its presenter): the player reports the end of
 * playback and the taps on its owner, remove-default and set-video controls to it.
 */
interface VideoViewHolder {
    /** Playback reached its end. */
    fun setComplitionModel()

    /** The owner row of a promotion was tapped; [link] is the promotion's page. */
    fun promotionalLinkClick(link: String?)

    /** The owner row was tapped. */
    fun OwnerBottomClick()

    /** "Remove default video" was tapped. */
    fun removeDefaultBottomClick()

    /** "Set video" was tapped for [videoUrl] (and its id when it has one). */
    fun setBottomClick(videoUrl: String, videoUniqId: String?)
}
