package app.userinfo

import android.util.Log
import retrofit2.Response

/**
 * Handles the back end's answer to the ADD_USER request that TaggedDelegate.sendUserInfo sends
 * (device details and location): the request is fire-and-forget, so the outcome is only logged.
 */
object UserInfoHandler : (Response<Any?>) -> Unit {
    override fun invoke(response: Response<Any?>) {
        if (response.isSuccessful) {
            Log.d("UserInfoHandler", "user info sent: " + response.code())
        } else {
            Log.w("UserInfoHandler", "user info refused: " + response.code())
        }
    }
}
