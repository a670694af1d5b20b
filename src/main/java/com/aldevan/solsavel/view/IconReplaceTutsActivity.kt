/*
 * Shows the icon-replace tutorial layout and reports an IconReplaceVideo screen view to both
 * trackScreen and the Repositories event API.
 */
package com.aldevan.solsavel.view

import android.os.Bundle

import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject

import app.common.dialer.ui.base.BaseActivity

class IconReplaceTutsActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_icon_replace_tuts)
    }

    /**
     * Runs on every resume, so each return to the activity sends a new screen_view event. A
     * JSONException while building the body skips the post.
     */
    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen("IconReplaceVideo","IconReplaceTutsActivity")
        try {
            val jSONObject = JSONObject()
            jSONObject.put("screen_name", "IconReplaceVideo")
            val instance = Repositories.getInstance()
            instance.postApiEvent(this, "screen_view", jSONObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
