package util

import android.content.Context
import android.widget.Toast
import otp.MessageType

/*
 * The app's toast helper for the login and referral screens. Its callers pass the arguments in the
 * shrinker's default-argument form (two trailing ints: the defaulted-parameter flags), which are
 * accepted here and have no effect; the message is shown as a short toast.
 */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String, flags: Int, type: MessageType, mask: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** Shows the message as a short toast, then runs onShown. */
fun showToast(context: Context, message: String, flags: Int, onShown: () -> Unit, mask: Int) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    onShown()
}
