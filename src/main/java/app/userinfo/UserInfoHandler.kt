package app.userinfo

import android.util.Log
import app.prefs.PreferenceStore
import com.aldevan.solsavel.model.userInfoResponse
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import retrofit2.Response

/**
 * Handles the back end's answer to the ADD_USER request that TaggedDelegate.sendUserInfo sends
 * (device details and location). The reply carries the user id the back end gave this device; it is
 * kept, and the requests that send the user's id (USERID) read it from there.
 */
object UserInfoHandler : (Response<Any?>) -> Unit {
    override fun invoke(response: Response<Any?>) {
        if (response.isSuccessful) {
            val userId = (response.body() as? userInfoResponse)?.RESPONSE?.user_id
            if (!userId.isNullOrEmpty()) PreferenceStore(DialerApplication.instance).saveUserId(userId)
            Log.d("UserInfoHandler", "user info sent: " + response.code())
        } else {
            Log.w("UserInfoHandler", "user info refused: " + response.code())
        }
    }
}
