/*
 * An activity shown as a dimmed, centered window that asks for location consent and can appear
 * over the lock screen. onCreate sets the window type and flags, inflates the popup layout and
 * leaves the rest of the setup to a coroutine runner on the lifecycle scope. logConsentEvent sends
 * the answer to Firebase Analytics and to the app's event API. Each resume sets the
 * location-consent preference and logs a screen view.
 */
package com.aldevan.solsavel.view

import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.common.dialer.ui.base.BaseActivity
import app.prefs.PreferenceStore
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.databinding.PopupLocationBinding
import app.ui.CoroutineTaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class LocationConsentInnerDialog : BaseActivity() {
    @JvmField var binding: PopupLocationBinding? = null

    companion object {
        const val DEFAULT_FLAG = 0
        const val NO_FLAGS = 0

    }

    override fun onBackPressed() {
        // Back press is ignored.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val WINDOW_TYPE: Int
        // From Android O on, TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT for app overlay
        // windows.
        WINDOW_TYPE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // A full-size translucent window with a dimmed background. It can show over the lock
        // screen, turn the screen on and dismiss the keyguard.
        val sLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WINDOW_TYPE,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
            PixelFormat.TRANSLUCENT
        )
        val localWindow = window
        // Takes effect because FLAG_DIM_BEHIND is set; 0 means no dimming and 1 means fully dark.
        sLayoutParams.dimAmount =0.65f
        sLayoutParams.gravity = Gravity.CENTER
        localWindow.setGravity(Gravity.CENTER)
        // The attributes are applied before setContentView, so the layout is placed in the
        // configured window.
        localWindow.attributes = sLayoutParams
        binding = PopupLocationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The texts and the allow and skip buttons are set up by the runner; the buttons log the answer.
        lifecycleScope.launch(block = CoroutineTaskRunner(this, null, 3) as suspend CoroutineScope.() -> Unit)
    }

    fun logConsentEvent(locationConsent: String) {
        // The same key and answer go to both sinks.
        val params = android.os.Bundle().apply { putString(
            "Location_Consent_Allowed",
            locationConsent
        ) }
        val analytics = application as DialerApplication
        analytics.firebaseAnalytics.logEvent("EventLocationConsent", params)
        val contentJson = JSONObject()
        try {
            contentJson.put("Location_Consent_Allowed", locationConsent)
            // A JSON failure skips only this API post; the Firebase event has already been logged.
            Repositories.getInstance().postApiEvent(
                this,
                "EventLocationConsent",
                contentJson
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val i = application as DialerApplication
        i.trackScreen("LocationConsent", "LocationConsentInnerDialog")
        try {
            // Inside the try, so an IllegalStateException from this write also skips the
            // screen_view post; the screen tracking above has already run.
            PreferenceStore(applicationContext).setIsLocationConsent(true)
            val contentJson = JSONObject()
            contentJson.put(
                "screen_name",
                "LocationConsent"
            )
            Repositories.getInstance().postApiEvent(
                this,
                "screen_view",
                contentJson
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
