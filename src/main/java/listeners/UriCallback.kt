package listeners

import android.net.Uri

/** Told when a picked uri is dismissed (app/dispatch2/CallbackDispatcher implements it). */
interface UriCallback {
    fun onUriDismiss(uri: Uri?)
}
