/*
 * A page with a row of chips, "Gallery" and "Whatsapp Status", above a frame for content. Views
 * live in `binding` from `onCreateView` to `onDestroyView`. `onViewCreated` adds the chips,
 * attaches a `CallbackDispatcher`, then checks the first chip. Whenever the host marks this
 * fragment menu-visible, it records a "GalleryVideos" screen view and, under a
 * `FavouriteVideoFragment` parent, sets that parent's tab background.
 */
package com.aldevan.solsavel.ringtone.fragment

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.campaign.ui.CallbackDispatcher
import app.gallery.GalleryFragment
import app.gallery.WhatsappStatusFragment
import app.holder.TaggedHolder
import app.video3.FavouriteVideoFragment
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.ChipViewCreator
import com.aldevan.solsavel.view.CustomSwipeToRefresh
import org.json.JSONException
import org.json.JSONObject

class InternalStorageFragment: Fragment() {


    /**
     * Assigned from outside this class. While null, or while its swipe view is null,
     * `setRefreshEnabled` does nothing.
     */
    var refreshBinding: GalleryFragment? = null


    /**
     * Pull-to-refresh stays enabled only for selection 0. For example, 0 enables it, while 1 or
     * any other value disables it.
     */
    fun setRefreshEnabled(selected: Int) {
        refreshBinding?.binding?.swipeRefresh?.let { refresh->
            (refresh as CustomSwipeToRefresh).isEnabled = selected == 0
        }
    }

    
    var listBinding: WhatsappStatusFragment? = null
    /**
     * Cleared in `onDestroyView` so the fragment does not hold views after they are destroyed. The
     * `binding!!` uses are valid only between view creation and destruction.
     */
    private var binding : TaggedHolder? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView= inflater.inflate(R.layout.fragment_internal_storage, container, false)
        val linearRoot = rootView as LinearLayout

        val chipVideoTags: ChipViewCreator = ViewBindings.findChildViewById<ChipViewCreator>(rootView, R.id.chipVideoTags)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.chipVideoTags)}")

        // The result is discarded; this only checks that the layout contains `constVideoFilters`.
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.constVideoFilters)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.constVideoFilters)}")

        val videoFrameGallery: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.frameGalleryVideos)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.frameGalleryVideos)}")
        // `first` holds the chip view, which `onViewCreated` reads back.
        binding = TaggedHolder(linearRoot, chipVideoTags, videoFrameGallery, 16)
        return linearRoot
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The state-change listener is attached before the first chip is checked, so that initial
        // check is delivered to `CallbackDispatcher`. `getChildAt(0)` needs `addHashTags` to have
        // added at least one chip, or `.id` fails on null.
        super.onViewCreated(view, savedInstanceState)

        (binding!!.first as ChipViewCreator).addHashTags(listOf("Gallery", "Whatsapp Status"))

        (binding!!.first as ChipViewCreator).chipGroup?.setOnCheckedStateChangeListener(CallbackDispatcher(this, 7))
        (binding!!.first as ChipViewCreator).chipGroup.check((binding!!.first as ChipViewCreator).chipGroup.getChildAt(0).id)


    }



    /**
     * Runs on every change to menu visibility, so the analytics below fire each time the page
     * becomes visible, not once.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && activity != null) {
            // The application must be an DialerApplication, otherwise this cast throws.
            val application = activity?.application as DialerApplication
            application?.trackScreen("GalleryVideos", "InternalStorageFragment")

            // If `put` throws, the exception is printed and no `"screen_view"` event is posted for
            // this visit.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("screen_name", "GalleryVideos")
                Repositories.getInstance().postApiEvent(requireActivity(), "screen_view", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val parentFragment = parentFragment
            if (parentFragment != null) {


                // The tab background changes only under a `FavouriteVideoFragment` parent; any
                // other parent is left untouched.
                if (parentFragment is FavouriteVideoFragment) {
                    (parentFragment as FavouriteVideoFragment).setTabLayoutBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.bg_tab_full
                        )
                    )
                }



            }
        }
    }
}
