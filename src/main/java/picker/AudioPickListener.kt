package picker

import android.net.Uri

/** Given the uri of the audio the user picked (com.aldevan.solsavel.view.AudioVideoMerge implements it). */
interface AudioPickListener {
    fun onAcceptImpl(uri: Uri)
}
