/*
 * A screen showing short-video apps in a 3D, infinitely looping carousel. The app list is read as
 * JSON from `PreferenceStore` and narrowed to entries that are enabled and have a logo.
 * `openShortVideoApp` starts `ShortVideoDialogActivity` with the chosen app's package, name and
 * logo. The same GIF drawable is shown animated in the header image and loaded as a bitmap into
 * `BlurredBackgroundTarget`. `onResume` records an "IntroductoryOffer" screen view.
 */
package com.aldevan.solsavel.ringtone.fragment

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.clicks2.MultiActionClickListener
import app.core.ServiceHelper
import app.ui.ActionHandler
import app.ui.RecyclerTouchListener
import app.ui.ScrollSyncListener
import app.ui2.AppCarouselAdapter
import app.video3.BlurredBackgroundTarget
import com.google.gson.reflect.TypeToken
import videolist.RingtoneViewModel
import videolist.ViewModelFactory
import com.bumptech.glide.RequestManager
import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.ShortVideoDialogActivity
import com.google.gson.Gson
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import app.prefs.PreferenceStore
import org.json.JSONException
import org.json.JSONObject

class ShortVideosHomeFragment: Fragment() {
    /**
     * While null, `startActivity` gets a null options bundle and the launch uses the default
     * transition.
     */
    @JvmField var optionsCompat: ActivityOptionsCompat? = null
    /**
     * Holds the filtered list. Positions passed to `openShortVideoApp` index into it, so it must
     * match what the carousel adapter shows.
     */
    private var importOptions: List<VideoImportOptionsModel.RESPONSE>? = null

    @JvmField var binding: ServiceHelper? = null

    var viewModel: RingtoneViewModel? = null
    /**
     * `adapterPosition` must be within `importOptions`, or `get` throws. If `importOptions` is
     * null, the logo extra is sent as null. The package and app name come from the caller, not
     * from the list.
     */
    fun openShortVideoApp(adapterPosition: Int, shortVideoPackage: String?, shortVideoAppName: String?) {
        importOptions?.get(adapterPosition)?.let {
            it.appLogo
        }
        Intent(activity, ShortVideoDialogActivity::class.java).putExtra("shortvideopackage", shortVideoPackage).putExtra("shortvideoappname", shortVideoAppName).putExtra("shortvideologo", importOptions?.get(adapterPosition)?.appLogo)
            .run {
            startActivity(this, optionsCompat?.toBundle())
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView= inflater.inflate(R.layout.fragment_short_videos_home, container, false)
        val constOffer = rootView as ConstraintLayout

        val ivShortGif: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivShortGif)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivShortGif)}")

        val rvShortCarousal: CarouselRecyclerview = ViewBindings.findChildViewById<CarouselRecyclerview>(rootView, R.id.rvShortCarousal)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rvShortCarousal)}")

        // The result is discarded; this only checks that `textView5` exists.
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textView5)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView5)}")

        val txtHowItWorks: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtHowItWorks)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.txtHowItWorks)}")
        // Later code reads `extra` as the carousel, `context` as the "how it works" text and
        // `secondary` as the GIF image.
        binding = ServiceHelper(constOffer, constOffer, ivShortGif, rvShortCarousal, txtHowItWorks, 12)
        return constOffer
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep destroyed views; the `binding!!` calls assume a
        // live view.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no stored JSON, `importOptions` stays null and the adapter receives a null list.
        val jSon = PreferenceStore(activity).getImportOptionsJson()
        jSon?.let { json ->
            importOptions = Gson().fromJson<List<VideoImportOptionsModel.RESPONSE>>(json, object : TypeToken<List<VideoImportOptionsModel.RESPONSE>>() {}.type)
        }

        // Keeps only entries whose status is exactly `"enabled"` (case-sensitive) and whose
        // `appLogo` is non-null. For example, entries with statuses "enabled", "disabled" and
        // "enabled" but a null logo leave one entry. The filter always returns a list, so after
        // parsing `importOptions` is replaced by the filtered copy.
        importOptions?.filter { response ->
            response.status?.equals("enabled") == true && response.appLogo != null
        }?.let {
            importOptions = it
        }
        // The adapter gets its own mutable copy, so later changes to `importOptions` do not reach
        // it.
        val carouselAdapter = AppCarouselAdapter(activity, importOptions?.toMutableList(), ActionHandler(this, 1))
        (binding!!.extra as CarouselRecyclerview).setAdapter(carouselAdapter)
        (binding!!.extra as CarouselRecyclerview).addOnItemTouchListener(RecyclerTouchListener(this, 1))
        (binding!!.extra as CarouselRecyclerview).set3DItem(true)
        (binding!!.extra as CarouselRecyclerview).setAlpha(false)
        (binding!!.extra as CarouselRecyclerview).setFlat(false)
        (binding!!.extra as CarouselRecyclerview).setInfinite(true)
        (binding!!.extra as CarouselRecyclerview).setIsScrollingEnabled(true)
        // Called after every carousel setting is applied, so the first layout uses the 3D,
        // infinite setup.
        carouselAdapter.notifyDataSetChanged()
        
        // Built on this fragment's own `viewModelStore`, so the view model is scoped to this
        // fragment rather than shared with the activity.
        viewModel = androidx.lifecycle.ViewModelProvider(viewModelStore, ViewModelFactory(RingtoneViewModel.scopeLazy.value)).get(RingtoneViewModel::class.java)

        (binding!!.extra as CarouselRecyclerview).addOnScrollListener(ScrollSyncListener(this, 4))
        (binding!!.context as TextView).setOnClickListener(MultiActionClickListener(this, 1))

        // Load the main image
        com.bumptech.glide.Glide.with(this)
            .asGif()
            .centerCrop().load(R.drawable.shortvideogif).into(binding!!.secondary as ImageView)

        // Load the image as a bitmap into a custom target
        activity?.let { activity ->
            val bitmapRequest = com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(R.drawable.shortvideogif)
            // Requesting `asBitmap` on the GIF resource gives Glide's single-frame decode, which
            // is handed to the target with the fragment and activity.
            bitmapRequest.into(BlurredBackgroundTarget(this, activity))
        }

    }



    /**
     * Fires on every resume, so returning to this screen records another screen view. A
     * `JSONException` from `put` is only printed.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            val application = activity.application as DialerApplication
            application.trackScreen("IntroductoryOffer", "ShortVideosHomeFragment")

            try {
                val jsonObject = JSONObject()
                jsonObject.put("screen_name", "IntroductoryOffer")
                // The event is posted with the application context rather than the activity.
                activity.applicationContext?.let { applicationContext ->
                    Repositories.getInstance().postApiEvent(applicationContext, "screen_view", jsonObject)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        }
    }


    /**
     * A mutable list that starts with a single entry, 1.
     */
    val selectedPositions = arrayListOf(1)
}
