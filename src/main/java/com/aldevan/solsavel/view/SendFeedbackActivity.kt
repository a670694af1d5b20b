/*
 * Feedback screen that loads a configured page into a WebView. onCreate verifies the toolbar and
 * web view, builds the binding and configures the WebView. It then looks up the "feedback_url"
 * entry in the import-options JSON kept in PreferenceStore and loads it. Last, it registers an
 * activity-result launcher for FeedbackChromeClient and sets the web view client and the toolbar's
 * back click handler. A layout missing either view throws NullPointerException naming that view.
 * onResume logs a screen view.
 */
package com.aldevan.solsavel.view

import app.audio.model.ActivityCallback
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.ViewClickHandler
import app.sheet.ViewFinder
import app.ui2.FeedbackChromeClient
import app.ui2.MultiModeWebViewClient
import app.ui2.VideoImportOptionsWildcardListTypeC
import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.google.gson.Gson
import app.prefs.PreferenceStore
import app.holder2.SendFeedbackBinding
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject
import app.common.dialer.ui.base.BaseActivity

class SendFeedbackActivity : BaseActivity() {

    @JvmField var uploadMessage: ValueCallback<*>? = null
    @JvmField var binding: SendFeedbackBinding? = null
    var importOptions: List<VideoImportOptionsModel.RESPONSE>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_send_feedback, null, false)
        var id = R.id.toolbarFeedback
        val toolbar = ViewFinder.findChildViewById(view, R.id.toolbarFeedback) as Toolbar?
        if (toolbar != null) {
            id = R.id.wvFeedback
            val webView = ViewFinder.findChildViewById(view, R.id.wvFeedback) as WebView?
            if (webView != null) {
                val layout = view as ConstraintLayout
                this.binding = SendFeedbackBinding(layout, toolbar, webView)
                setContentView(layout)
                this.binding?.let {
                    // Built but never attached to the window
                    val linearLayout = LinearLayout(this)
                    val editText = EditText(this)
                    editText.visibility = View.GONE
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.addView(editText, -1, -2)
                    val feedbackView = it.second as WebView
                    feedbackView.settings.javaScriptEnabled = true
                    feedbackView.isFocusableInTouchMode = true
                    feedbackView.requestFocus(View.FOCUS_DOWN)
                    feedbackView.settings.useWideViewPort = true
                    feedbackView.settings.setSupportZoom(false)
                    feedbackView.settings.allowFileAccess = true
                    feedbackView.settings.allowContentAccess = true
                    feedbackView.settings.domStorageEnabled = true
                    feedbackView.settings.javaScriptCanOpenWindowsAutomatically = true
                    // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached pages are used even when
                    // expired and the network is used only on a cache miss.
                    feedbackView.settings.cacheMode = 1
                    val videoImportOptions = PreferenceStore(this).getImportOptionsJson()
                    val gson = Gson()
                    if (videoImportOptions != null) {
                        // The runtime type lets Gson build a List of RESPONSE instead of raw maps.
                        // If no JSON is stored, importOptions keeps its previous value, null on
                        // first create.
                        val type = VideoImportOptionsWildcardListTypeC().type
                        importOptions = gson.fromJson(videoImportOptions, type)
                    }
                    // Linear search where the first entry whose name matches "feedback_url",
                    // ignoring case, wins. With no list or no match, response stays null, nothing
                    // is loaded and the WebView stays empty.
                    var response: VideoImportOptionsModel.RESPONSE? = null
                    val it2 = importOptions?.iterator()
                    while (true) {
                        if (it2?.hasNext() == true) {
                            val next = it2.next()
                            if (next.name.equals("feedback_url", false)) {
                                response = next
                                break
                            }
                        } else break
                    }
                    val urlLink = response?.urlLink
                    if (urlLink != null) {
                        // A configured but empty link loads about:blank instead of an empty URL.
                        feedbackView.loadUrl(if (urlLink.length == 0) "about:blank" else urlLink)
                    }
                    // Registered during onCreate, as AndroidX requires; registering after the
                    // activity is started throws IllegalStateException.
                    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallback(this, 17))

                    feedbackView.webChromeClient = FeedbackChromeClient(this, launcher)
                    feedbackView.webViewClient = MultiModeWebViewClient(this, 0)
                    (it.first as Toolbar).setNavigationOnClickListener(ViewClickHandler(this, 6))
                }
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen("SendFeedback", "SendFeedbackActivity")
        try {
            val obj = JSONObject()
            obj.put("screen_name", "SendFeedback")
            Repositories.getInstance().postApiEvent(this, "screen_view", obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val NO_FLAGS = 0
        const val DEFAULT_FLAGS = 0
    }
}
