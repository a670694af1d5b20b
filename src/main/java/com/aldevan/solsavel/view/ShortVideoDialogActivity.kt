/*
 * Shows details for one short-video app named by intent extras. It reads the package, name and
 * logo URL, derives a display name, loads the logo with Glide, and opens a web page for that app
 * in a WebView whose dark mode follows the stored theme preference. Each click handler is a
 * ShortVideoClickListener built with this activity and a distinct int code, and the two JvmField
 * properties are exposed as plain Java fields. Every resume records a screen view twice: through
 * the application's tracker and as a "screen_view" API event.
 */
package com.aldevan.solsavel.view

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.ui2.MultiModeWebViewClient
import app.ui2.ShortVideoClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldevan.solsavel.remote.BaseUrls
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import app.prefs.PreferenceStore
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject
import app.common.dialer.ui.base.BaseActivity

class ShortVideoDialogActivity : BaseActivity() {
  var appName: String? = null
  var appLogoUrl: String? = null
  @JvmField
  var appPackage: String? = null
  @JvmField
  var appDisplayName: String? = null

  override fun onResume() {
    super.onResume()

    // The cast fails unless the application is an DialerApplication. Running in onResume logs a
    // view each time the screen returns.
    val application = application as DialerApplication
    application.trackScreen("ShortVideoAppDetails", "ShortVideoDialogActivity")

    try {
      val `object` = JSONObject()
      `object`.put("screen_name", "ShortVideoAppDetails")

      Repositories.getInstance().postApiEvent(this, "screen_view", `object`)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val contentView = layoutInflater.inflate(R.layout.activity_short_video_dialog, null, false)

    setContentView(contentView)

    val toolbar = findViewById<Toolbar>(R.id.toolbarVideoApps)

    toolbar.setNavigationOnClickListener(ShortVideoClickListener(this@ShortVideoDialogActivity, 0))

    // A missing extra leaves its property null, and the display name, title and page query follow
    // from that.
    appPackage = intent?.getStringExtra("shortvideopackage")
    appName = intent?.getStringExtra("shortvideoappname")
    appLogoUrl = intent?.getStringExtra("shortvideologo")
    // Underscores are dropped before the spelling fixes and the first letter is capitalised, so
    // "majisto_pro" becomes "majistopro", then "Magistopro".
    appDisplayName = appName?.replace("_", "")
      ?.replace("majisto", "Magisto")
      ?.replace("zilli", "Zili")
      ?.replace("_", "")
      ?.replaceFirstChar { it.uppercase() }

    val lblAppTitle = findViewById<TextView>(R.id.txtAppName)

    lblAppTitle.text = appDisplayName

    // The logo loads only when a URL was passed, cropped to a circle with no fade-in.
    if (appLogoUrl != null) {
      applicationContext?.let { context ->
        val imgHeader = findViewById<ImageView>(R.id.imgAppIcon)

        Glide.with(context).load(appLogoUrl)
          .apply(RequestOptions.circleCropTransform())
          .transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition())
          .into(imgHeader)
      }
    }

    val wvMain = findViewById<WebView>(R.id.imgPremiumError)

    wvMain.settings.let {
      it.javaScriptEnabled = true
    }

    wvMain.isFocusableInTouchMode = true
    wvMain.requestFocus(View.FOCUS_DOWN)
    wvMain.settings.useWideViewPort = true
    wvMain.setBackgroundColor(Color.TRANSPARENT)
    // Passing true also clears cached files on disk, so the page is fetched again on each
    // creation.
    wvMain.clearCache(true)

    // The query uses the lowercased display name; if the name extra is missing, the query value
    // becomes the text "null".
    wvMain.loadUrl(BaseUrls.of("https://media.example/") + "solsavel_app/social_videos.html?app_name=${appDisplayName?.lowercase()}")

    // Let the web content follow the app's dark theme where the WebView supports it
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
      if (PreferenceStore(this).isDarkTheme()) {
        WebSettingsCompat.setForceDark(wvMain.settings, WebSettingsCompat.FORCE_DARK_ON)
      } else {
        WebSettingsCompat.setForceDark(wvMain.settings, WebSettingsCompat.FORCE_DARK_OFF)
      }
    }

    wvMain.webViewClient = (MultiModeWebViewClient(this, 1))

    val facebookDialog = findViewById<CardView>(R.id.facebookDialog)

    // The match ignores case, so "Facebook_Lite" shows the card; a null name hides it.
    if (appName?.contains("facebook", true) == true) {
      facebookDialog.visibility = View.VISIBLE
    } else {
      facebookDialog.visibility = View.GONE
    }

    findViewById<TextView>(R.id.txtPositive)
      .setOnClickListener(ShortVideoClickListener(this@ShortVideoDialogActivity, 2))

    findViewById<TextView>(R.id.txtNegative)
      .setOnClickListener(ShortVideoClickListener(this@ShortVideoDialogActivity, 1))

    findViewById<TextView>(R.id.txtStartSubscription)
      .setOnClickListener(ShortVideoClickListener(this@ShortVideoDialogActivity, 3))

    val imgHowItWorks = findViewById<ImageView>(R.id.imgHowItWorks)

    imgHowItWorks.setOnClickListener(ShortVideoClickListener(this@ShortVideoDialogActivity, 4))

    val lblPremium = findViewById<TextView>(R.id.lblPremium)

    // Unlike the title, underscores become spaces here, so "majisto_pro" becomes "Magisto pro".
    lblPremium.text = appName?.replace("majisto", "Magisto")
      ?.replace("zilli", "Zili")?.replace("_", " ")
      ?.replaceFirstChar { it.uppercase() }

    // This is the same view as txtStartSubscription above, so its click listener stays and only
    // the label changes.
    val txtLaunch = findViewById<TextView>(R.id.txtStartSubscription)

    txtLaunch.text = "Open"

  }

  /**
   * Any failure, including a package that is not installed or has no launch intent, ends in the
   * same toast.
   */
  fun launchApp(pkgName: String) {
    try {
      this.startActivity(packageManager?.getLaunchIntentForPackage(pkgName))
    } catch (activityNotFoundException: ActivityNotFoundException) {
      Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
      Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show()
    }
  }

  companion object {

    const val DEFAULT_VALUE = 0
  }
}
