/*
 * Shows the referral dashboard web page for a logged-in user, or a login prompt when no user id is
 * stored. onCreateView inflates and binds the layout, and every later callback reads the lateinit
 * binding, so it must run first. Each onResume re-reads the stored uid and name, configures the
 * WebView, loads the dashboard with the uid as a query parameter and registers a
 * ReferralJsInterface holding that uid and name so page scripts can call into the app. onStart
 * adds a scroll listener to the refresh layout's tree observer, onStop removes the same instance,
 * and setMenuVisibility reports a screen view when the fragment becomes visible.
 */
package app.ui.callbacks

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.ui.callbacks.FragmentReferralDashboardBinding as ContextHolder
import app.ui2.MultiModeWebViewClient
import com.aldevan.solsavel.remote.BaseUrls
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import com.aldevan.solsavel.view.welvoRia.LoginActivity

class ReferralDashboardFragment : Fragment() {


    lateinit var binding: ContextHolder

    /**
     * Refilled from shared preferences on every resume; a null or empty value selects the
     * login-prompt branch, otherwise it is sent to the page and to the JavaScript bridge.
     */
    var userId: String? = null
    var userName: String? = null
    /**
     * Assigned in onStart and read in onStop; keeping the instance is what lets onStop remove
     * exactly the listener that was added.
     */
    lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()

        // Missing keys default to an empty string, and a null preferences object leaves userId
        // null; both cases fall into the logged-out branch below.
        val uiPreferences1 = activity?.applicationContext?.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
        userId = uiPreferences1?.getString("uid", "")
        userName = uiPreferences1?.getString("plusyouloginname", "")

        if (userId != null && userId!!.isNotEmpty()) {
            binding.loginText.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE

            val l = LinearLayout(requireActivity())

            val e = EditText(requireActivity())
            e.visibility = View.GONE

            l.orientation = LinearLayout.VERTICAL
            l.addView(e, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Force dark is only set where the WebView reports support, and it follows
            // PreferenceStore.isDarkMode() in both directions, so switching the app setting takes
            // effect on the next resume.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {

                val settings = binding.webView.settings
                if (settings != null) {
                    val preferenceStore = PreferenceStore(requireActivity())
                    if (preferenceStore.isDarkMode()) {
                        WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                    } else {
                        WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF)
                    }

                }
            }

            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.isNestedScrollingEnabled = true
            binding.webView.requestDisallowInterceptTouchEvent(true)
            // The page needs JavaScript for its calls into the bridge registered below under the
            // name android.
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.isFocusableInTouchMode = true
            binding.webView.requestFocus(View.FOCUS_DOWN)
            binding.webView.isLongClickable = false

            binding.webView.settings
                    ?.setUseWideViewPort(true)
            binding.webView.settings
                    ?.setSupportZoom(false)
            binding.webView.settings?.setJavaScriptCanOpenWindowsAutomatically(true)

            // ENABLE CONTENT ACCESS FOR WEBVIEW
            binding.webView.settings?.allowContentAccess = true

            // The uid is appended as given, with no encoding; for uid 42 the URL ends in
            // dashboard.php?USER_ID=42 after whatever base BaseUrls.of returns.
            var url = BaseUrls.of("https://referral.example/app/") + "dashboard.php?USER_ID=" + userId
            if (url.isEmpty()) {
                url = "about:blank" // Handle the case where the URL is empty
            }
            binding.webView.loadUrl(url)
            binding.webView.webViewClient = MultiModeWebViewClient(this, 3)
            val webAppInterface = ReferralJsInterface()
            webAppInterface.activity = activity
            webAppInterface.userId = userId
            webAppInterface.fullName = userName
            // Page scripts reach this object as the global android; because this runs on every
            // resume, a fresh interface with the current uid and name is registered under the same
            // name each time.
            binding.webView.addJavascriptInterface(webAppInterface, "android")


        } else {
            // Logged out: the prompt replaces the web page, and tapping it opens LoginActivity,
            // after which the next resume re-checks the uid.
            binding.loginText.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
        }

        binding.loginText.setOnClickListener { v: View? ->
            val i = Intent(activity, LoginActivity::class.java)
            startActivity(i)
        }
        // SwipeRefreshLayout reads this distance in pixels, so a pull of 240 px is needed to start
        // a refresh.
        binding.refreshLayout.setDistanceToTriggerSync(240)
        binding.refreshLayout.setOnRefreshListener {
            // The reload starts 100 ms after the pull and the spinner is cleared right away, not
            // when the page finishes loading.
            binding.refreshLayout.postDelayed({
                binding.webView.reload()
                binding.refreshLayout.setRefreshing(false)
            }, 100)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.refreshLayout.viewTreeObserver?.addOnScrollChangedListener(
            ScrollEnableListener(this).also {
                scrollListener = it
            }
        )
    }

    override fun onStop() {
        binding.refreshLayout.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onStop()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The activity check comes before requireActivity below, which would throw while the
        // fragment is detached.
        if (menuVisible && activity != null) {
            val application = activity?.application as DialerApplication
            application.trackScreen("ReferralDashboardScreen", ReferralDashboardFragment::class.java.simpleName)

            try {
                val json = JSONObject()
                json.put("screen_name", "ReferralDashboardScreen")
                Repositories.getInstance().postApiEvent(requireActivity(), "screen_view", json)

            } catch (e: JSONException) {
                // A JSON failure only skips the API event; the trackScreen call above has already
                // run.
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.getString("param1")
            arguments?.getString("param2")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_referral_dashboard, container, false)
        binding = ContextHolder.bind(view)
        return binding.root
    }
}
