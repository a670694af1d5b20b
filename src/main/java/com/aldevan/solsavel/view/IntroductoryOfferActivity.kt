/*
 * Shows an offer screen with a grid of app icons built from import options that are stored as JSON
 * in local preferences. Tapping an icon opens the matching installed app. onCreate parses that
 * JSON with Gson, keeps only the usable entries and gives them to the grid adapter with
 * launchMatchingApp as its tap callback. That callback maps a tag to a package name and passes it
 * to launchApp. Every view lookup goes through findViewCached, which shares one map from ids to
 * views across the activity.
 */
package com.aldevan.solsavel.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.prefs.PreferenceStore as LocalDataStore
import app.common.dialer.offer.AppIconAdapter
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.appcompat.widget.TooltipCompat
import org.json.JSONException
import org.json.JSONObject

class IntroductoryOfferActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_introductory_offer)

        (findViewCached(R.id.toolbarPremium) as Toolbar?)?.apply {
            setNavigationOnClickListener { v -> onNavigationClick(v) }
        }
        (findViewCached(R.id.imgSendFeedback) as ImageView?)?.apply {
            setOnClickListener { feedbackView -> onFeedbackClick(feedbackView) }
        }
        TooltipCompat.setTooltipText(findViewCached(R.id.imgSendFeedback) as ImageView, getString(R.string.main_send_feedback))
        val iconSize = 36 * resources.displayMetrics.density
        val imageRadius = Math.round(iconSize)
        var imageSpacing = Math.round(iconSize)
        // The stored JSON is parsed on every creation. When nothing is stored the result is null,
        // and so is the list handed to the adapter.
        val translatedAppModel = LocalDataStore(this).importOptionsJson?.let {
            Gson().fromJson<List<VideoImportOptionsModel.RESPONSE>>(
                it,
                object : TypeToken<List<VideoImportOptionsModel.RESPONSE>>() {}.type
            )
        }
        // Only entries whose status is exactly "enabled" and that have a logo become icons; every
        // other entry is dropped.
        val appList= translatedAppModel?.filter { it.status=="enabled" && it.appLogo!=null }
        val imageAdapter =
            AppIconAdapter(this, appList as ArrayList<VideoImportOptionsModel.RESPONSE>?, { tag -> launchMatchingApp(tag) })
        (findViewCached(R.id.rvAppIcons) as CustomGridRecyclerView?)?.adapter= imageAdapter
        // The layout animation is attached after the adapter is set, then started with
        // scheduleLayoutAnimation after the data change notice, so the icons animate in on their
        // first layout.
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.gridlayout_animation)
        (findViewCached(R.id.rvAppIcons) as CustomGridRecyclerView?)?.layoutAnimation= animation
        imageAdapter.notifyDataSetChanged()
        (findViewCached(R.id.rvAppIcons) as CustomGridRecyclerView?)?.scheduleLayoutAnimation()

        (findViewCached(R.id.txtHowItWorks) as TextView).setOnClickListener {
            onHowItWorksClick(
                it
            )
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onFeedbackClick(view: View) {
        startActivity(Intent(this, SendFeedbackActivity::class.java))
    }

    private fun onHowItWorksClick(view: View) {
        // Parses the stored JSON again instead of reusing the result from onCreate, so it reflects
        // the preferences at the moment of the tap.
        val translatedAppModel = LocalDataStore(this).importOptionsJson?.let {
            Gson().fromJson<List<VideoImportOptionsModel.RESPONSE>>(
                it,
                object : TypeToken<List<VideoImportOptionsModel.RESPONSE>>() {}.type
            )
        }
        translatedAppModel?.let {
            // Picks the first entry whose name starts with "intro_video". If there is no such
            // entry, or its link is null or empty, the tap does nothing.
            val video = it.firstOrNull { i -> i.name?.startsWith("intro_video") == true }
            video?.let {
                if (!it.urlLink.isNullOrEmpty()) {
                    // Passes false under the key read from R.string.isskipvisible.
                    startActivity(Intent(this, IntroductoryVideoActivity::class.java).putExtra(getString(R.string.isskipvisible), false))
                }
            }

        }

    }

    // Launches the app whose name appears in the given tag; unknown tags are ignored.
    private fun launchMatchingApp(tag: String) {
        // Branches are tried from top to bottom and the first substring match wins. For example, a
        // tag containing both "josh" and "moj" launches the package from the "josh" branch.
        when {
            tag.contains("youtube") -> launchApp("com.google.android.youtube")
            tag.contains("snapchat") -> launchApp("com.snapchat.android")
            tag.contains("instagram") -> launchApp("com.instagram.android")
            tag.contains("whatsapp") -> launchApp("com.whatsapp")
            tag.contains("facebook") -> launchApp("com.snapchat.android")
            tag.contains("mxtakatak") -> launchApp("com.next.innovation.takatak")
            tag.contains("tiki") -> launchApp("video.tiki")
            tag.contains("chingari") -> launchApp("io.chingari.app")
            tag.contains("likee") -> launchApp("video.like")
            tag.contains("roposo") -> launchApp("com.roposo.android")
            tag.contains("mitron") -> launchApp("com.mitron.tv")
            tag.contains("trell") -> launchApp("app.trell")
            tag.contains("magisto") -> launchApp("com.magisto")
            tag.contains("sharechat") -> launchApp("in.mohalla.sharechat")
            tag.contains("zilli") -> launchApp("com.funnypuri.client")
            tag.contains("josh") -> launchApp("com.eterno.shortvideos")
            tag.contains("moj") -> launchApp("in.mohalla.video")
            tag.contains("triller") -> launchApp("co.triller.droid")
            tag.contains("reddit") -> launchApp("com.reddit.frontpage")
            tag.contains("madlipz") -> launchApp("madlipz.eigenuity.com")


        }
    }

    private fun launchApp(packageName: String) {
        try {
            // Any exception from the launch is caught and reported with a short toast instead of
            // crashing the screen. This includes the case where the package has no launch intent.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        } catch (e: Exception) {
            Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Records the screen with the application tracker and posts a screen_view event on every
     * resume, not only the first time the screen is shown.
     */
    override fun onResume() {
        super.onResume()

        (application as DialerApplication).trackScreen("IntroductoryOffer", IntroductoryOfferActivity::class.java.simpleName)

       try {
        val jsonObject= JSONObject()
        jsonObject.put("screen_name","IntroductoryOffer")
        Repositories.getInstance().postApiEvent(this,"screen_view",jsonObject)

       }catch (e:JSONException){
        e.printStackTrace()
       }
    }
    /**
     * Filled lazily by findViewCached and kept for the lifetime of the activity.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    // Looks up a view by id, reusing views that were already found.
    fun findViewCached(id: Int): View? {
        // getOrPut treats a stored null as missing, so an id with no view is searched for again on
        // every call. Views that were found are returned from the map.
        return viewCache.getOrPut(id) { findViewById(id) }
    }
}
