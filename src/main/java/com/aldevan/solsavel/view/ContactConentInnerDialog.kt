/*
 * An activity drawn as a centred, dimmed full-screen window that can appear over the lock screen
 * and asks for contact consent. onCreate sets the window parameters, inflates the popup binding,
 * reads From_Screen from the intent, and starts a CoroutineTaskRunner in lifecycleScope.
 * recordConsent stores the answer and reports it to Firebase Analytics and the Repositories event
 * API. onResume reports a screen view on every resume.
 */
package com.aldevan.solsavel.view

import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.ui.CoroutineTaskRunner

import com.aldevan.solsavel.remote.Repositories

import app.prefs.PreferenceStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.aldevan.solsavel.ringtone.databinding.PopupLocationBinding as AlarmVideoDao

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject

import app.common.dialer.ui.base.BaseActivity

class ContactConentInnerDialog  : BaseActivity()  {

    @JvmField
    val workerTag = "contactconsentworker"

    lateinit var binding: AlarmVideoDao

    var fromScreen: String? = null

    /**
     * Overridden without calling super, so the back button does nothing and the window stays open.
     */
    override fun onBackPressed() {
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // TYPE_PHONE serves releases before O; from O on, overlay windows must use
        // TYPE_APPLICATION_OVERLAY.
        var layoutParamType = WindowManager.LayoutParams.TYPE_PHONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParamType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }

        // The flags are distinct single bits, so adding them gives the same value as or-ing them.
        val layoutParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            layoutParamType,
            (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD + WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED + WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON + WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN + WindowManager.LayoutParams.FLAG_DIM_BEHIND),
            PixelFormat.TRANSLUCENT
        )
        val window = window
        // dimAmount only has an effect because FLAG_DIM_BEHIND is among the flags above.
        layoutParams.dimAmount = 0.65f
        window.setGravity(Gravity.CENTER)
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        binding = AlarmVideoDao.inflate(layoutInflater, null)
        setContentView(binding.root as ConstraintLayout)

        val intent = intent
        // When the extra is absent, fromScreen stays null and both consent reports leave out
        // From_Screen.
        fromScreen = intent?.getStringExtra("From_Screen")

        val lifecycleScope = lifecycleScope
        // Launched in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = CoroutineTaskRunner(this, null, 2) as suspend CoroutineScope.() -> Unit)
    }


    /**
     * Only "Allowed" stores true and only "Skipped" stores false. Any other value leaves the
     * preference unchanged but is still sent to both analytics and the server. The Firebase event
     * is logged outside the try block, so a JSONException only stops the server post.
     */
    fun recordConsent(str: String) {
        if (str == "Allowed") {
            val prefStore = PreferenceStore(applicationContext)
            val edit = prefStore.prefs.edit()
            edit.putBoolean(prefStore.consentKey, true)
            edit.apply()
        } else if (str == "Skipped") {
            val prefStore2 = PreferenceStore(applicationContext)
            val edit2 = prefStore2.prefs.edit()
            edit2.putBoolean(prefStore2.consentKey, false)
            edit2.apply()
        }
        val bundle = Bundle()
        fromScreen?.let { bundle.putString("From_Screen", it) }
        bundle.putString("Contact_Consent_Allowed", str)
        // The cast requires the application to be a DialerApplication, and a different application
        // class throws ClassCastException.
        val analytics = (application as DialerApplication).firebaseAnalytics
        analytics.logEvent("EventContactConsent", bundle)
        try {
            val jSONObject = JSONObject()
            fromScreen?.let { jSONObject.put("From_Screen", it) }
            jSONObject.put("Contact_Consent_Allowed", str)
            val instance = Repositories.getInstance()
            instance.postApiEvent(this, "EventContactConsent", jSONObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every resume, so coming back to this window marks screenViewKey again and posts
     * another screen_view event.
     */
    override fun onResume() {
        super.onResume()
        val analyticsApplication = (application as DialerApplication)
        analyticsApplication.trackScreen(
            "ContactConsent",
            "ContactConentInnerDialog"
        )
        try {
            val prefStore = PreferenceStore(applicationContext)
            val edit = prefStore.prefs.edit()
            edit.putBoolean(prefStore.screenViewKey, true)
            edit.apply()
            val jSONObject = JSONObject()
            jSONObject.put("screen_name", "ContactConsent")
            val instance = Repositories.getInstance()
            instance.postApiEvent(this, "screen_view", jSONObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
    companion object{
        const val DEFAULT_VALUE = 0
    }
}
