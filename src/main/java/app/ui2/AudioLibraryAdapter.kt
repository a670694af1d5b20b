/*
 * Shows a paged list of audio tracks and tracks which row, if any, is currently playing. The row's
 * position is kept in playingPosition and its bound holder in currentHolder. Binding a row
 * restores either the playing or the idle look depending on whether its position matches.
 * Recycling the playing row, or releasing the shared MediaPlayer, resets that look.
 * updatePlaybackState switches the play/pause icon and logs a play event. releasePlayer clears all
 * playback state, so no row matches afterwards.
 */
package app.ui2

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.AudioItemBinding
import com.aldevan.solsavel.model.audioListBean
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.AudioLibrary
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import androidx.paging.PagedListAdapter

/**
 * showGenre picks between genre mode and gallery mode. In genre mode a genre line is shown and the
 * genre is used as the event category. Otherwise the category is the fixed "Gallery_Audio".
 */
class AudioLibraryAdapter(val audioLibrary: AudioLibrary, val showGenre: Boolean) :
    PagedListAdapter<audioListBean.audioBean, RecyclerView.ViewHolder>(diffCallback as androidx.recyclerview.widget.DiffUtil.ItemCallback<audioListBean.audioBean>) {
    lateinit var progressDialog: ProgressDialog
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var currentHolder: AudioViewHolder? = null
    /**
     * -1 means nothing is playing. Adapter positions start at 0, so no row matches -1.
     */
    @JvmField
    var playingPosition = -1
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audioHolder = holder as AudioViewHolder
        val audio = getItem(position) as audioListBean.audioBean?

        val templateAudioItemBinding = audioHolder.binding

        val txtAudioName = templateAudioItemBinding.txtAudioName
        val txtAudioGenre = templateAudioItemBinding.txtAudioGenre
        val txtAudioDuration = templateAudioItemBinding.txtAudioDuration
        txtAudioName.text = audio?.display_name
        // In genre mode the duration is blanked first. It stays blank unless length parses below.
        // In gallery mode it keeps any text left from an earlier bind when length does not parse.
        if (showGenre) {
            txtAudioDuration.text = ""
            txtAudioGenre.visibility = View.VISIBLE
            txtAudioGenre.text = audio?.genre
        } else txtAudioGenre.visibility = View.GONE
        // length is read as milliseconds and must fit an Int, otherwise it is ignored. For
        // example, "125000" gives 2 minutes and 125 − 120 = 5 seconds, which shows as "02:05".
        audio?.length?.let { it.toIntOrNull() }?.toLong()?.let {
            txtAudioDuration.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(it),
                TimeUnit.MILLISECONDS.toSeconds(it) -
                        TimeUnit.MINUTES
                            .toSeconds(TimeUnit.MILLISECONDS.toMinutes(it))
            )
        }
        // Rebinding the playing position moves currentHolder to the new view, so later icon
        // updates reach the visible row. Every other row is reset, because a recycled view may
        // still carry the pause icon.
        if (position == playingPosition) {
            this.currentHolder = audioHolder
            updatePlaybackState(audio)

        } else {
            resetHolder(audioHolder)
        }
    }

    /**
     * Each required child view is looked up by id. A missing one throws NullPointerException
     * naming that resource. The found views are cast to the types AudioItemBinding expects.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(audioLibrary).inflate(R.layout.template_audio_item, group, false)
        val rootView = view as ConstraintLayout
        val imgArtist: View = ViewBindings.findChildViewById<View>(view, R.id.imgArtist)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.imgArtist))
            )
        val fabPlayAudio: View = ViewBindings.findChildViewById<View>(view, R.id.imgPlayAudio)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.imgPlayAudio))
            )
        val pbAudioLoad: View = ViewBindings.findChildViewById<View>(view, R.id.pbAudioLoad)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.pbAudioLoad))
            )
        val sbProgress: View = ViewBindings.findChildViewById<View>(view, R.id.sbProgress)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.sbProgress))
            )
        val txtAudioDuration: View = ViewBindings.findChildViewById<View>(view, R.id.txtAudioDuration)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.txtAudioDuration)
                )
            )
        val txtAudioGenre: View = ViewBindings.findChildViewById<View>(view, R.id.txtAudioGenre)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.txtAudioGenre))
            )
        val txtAudioName: View = ViewBindings.findChildViewById<View>(view, R.id.txtAudioName)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.txtAudioName))
            )
        val txtUse: View = ViewBindings.findChildViewById<View>(view, R.id.txtUse)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.txtUse))
            )
        val binding = AudioItemBinding(
            rootView, rootView, fabPlayAudio as ImageView,
            pbAudioLoad as ProgressBar,
            txtAudioDuration as TextView, txtAudioGenre as TextView,
            txtAudioName as TextView, txtUse as TextView
        )
        return AudioViewHolder(this, binding)
    }

    /** The track shown at position (null while its page is not loaded). */
    fun getAudio(position: Int): audioListBean.audioBean? = getItem(position)

    /**
     * When the view showing the playing position is recycled, its UI is reset and currentHolder is
     * dropped. This stops later playback updates from drawing on a view that is reused for another
     * track.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as AudioViewHolder
        if (playingPosition == viewHolder.adapterPosition) {
            currentHolder?.let { resetHolder(it) }
            currentHolder = null
        }
    }

    /**
     * The current row's UI is reset before the player is torn down. playingPosition is cleared so
     * that later binds show every row as idle.
     */
    fun releasePlayer() {
        currentHolder?.let { resetHolder(it) }
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
        }
        mediaPlayer = null
        playingPosition = -1
    }

    /**
     * Hides the use label and the loading bar and restores the play icon. A null holder is
     * ignored.
     */
    fun resetHolder(holder: AudioViewHolder?) {
        holder?.binding?.txtUse?.visibility = View.GONE
        holder?.binding?.pbAudioLoad?.visibility = View.GONE
        holder?.binding?.imgPlayAudio?.setImageResource(R.drawable.ic_play)
    }

    /**
     * This does nothing without a player. While the player is playing, each call logs an
     * "Audio_Playing" event, and onBindViewHolder makes one call per bind of the playing row. The
     * file name in the event is the text after the last "/".
     */
    fun updatePlaybackState(audio: audioListBean.audioBean?) {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                try {
                    (audioLibrary.application as DialerApplication).trackEvent(
                        audio?.display_name,
                        if (showGenre) audio?.genre else "Gallery_Audio",
                        "Audio_Playing"
                    )
                    val jsonObject = JSONObject()
                    val substring = audio?.file_name?.run {
                        val index = lastIndexOf("/")
                        this.substring(index + 1)
                    }

                    jsonObject.put("Audio_name", substring)
                    jsonObject.put(
                        "Category",
                        if (showGenre) audio?.genre else "Gallery_Audio"
                    )
                    Repositories.getInstance().postApiEvent(
                        audioLibrary, "Audio_Playing",
                        jsonObject
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                currentHolder?.binding?.txtUse?.visibility = View.VISIBLE
                currentHolder?.binding?.imgPlayAudio?.setImageResource(R.drawable.ic_pause_new)
            } else currentHolder?.binding?.imgPlayAudio?.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * The companion keeps one shared callback instance, which the superclass constructor receives
     * before any adapter instance exists.
     */
    companion object {
        val diffCallback = AudioDiffCallback()
    }
}
