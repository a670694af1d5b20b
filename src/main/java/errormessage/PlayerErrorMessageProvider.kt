package errormessage

import android.util.Pair
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.util.ErrorMessageProvider

/**
 * Gives the player view the text it shows when playback fails: the failure's own message, or the
 * name of its error code when it has none. The view is the player view that shows it.
 */
class PlayerErrorMessageProvider(val view: View) : ErrorMessageProvider<PlaybackException> {
    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> =
        Pair.create(0, throwable.message ?: throwable.errorCodeName)
}
