/*
 * Hosts a phone gallery page and a library grid page in a ViewPager under a TabLayout, inside a
 * cancelable bottom sheet that does not dim the window behind it. onViewCreated installs one
 * LocalVideoSelector per page into the static listener fields of VideoGalleryFragment and
 * VideoGridFragment before it builds those fragments. onDestroyView removes each selector only if
 * it is still the one this sheet installed. The view binding is built by hand in onCreateView and
 * read with binding!! afterwards, so view creation must succeed first.
 */
package app.ringtone.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.carousel.CarouselPageListener
import app.holder2.VideoPickerBinding
import app.media3.ViewTask
import app.pager.TabPagerAdapter
import callbacks.VideoPickCallback
import app.types.VideoType
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.tabs.TabLayout
import solsavel.gallery.VideoGalleryFragment
import java.util.ArrayList

/**
 * Bottom sheet with two tabs: the phone's gallery and the SolsaVel library grid.
 */
class VideoPickerSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Null outside the view's lifetime, and cleared in onDestroyView.
     */
    var binding: VideoPickerBinding? = null

    val tabTitles = ArrayList<String>()
    var galleryFragment: VideoGalleryFragment? = null
    var libraryFragment: VideoGridFragment? = null
    /**
     * Kept so onDestroyView can compare the static listeners by identity.
     */
    private var gallerySelector: LocalVideoSelector? = null
    private var librarySelector: LocalVideoSelector? = null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.content_scrolling, container,  false)
        val layout = view as LinearLayout
        // Tracks the first missing view. If the tab layout is found but the pager is not, this
        // becomes vpPicker, and the thrown message names vpPicker.
        var missingId = R.id.tabLayoutPicker
        val tabLayout: TabLayout? = ViewBindings.findChildViewById<View>(view, R.id.tabLayoutPicker) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.vpPicker
            val pager: ViewPager? = ViewBindings.findChildViewById<View>(view, R.id.vpPicker) as ViewPager?
            if (pager != null) {
                binding = VideoPickerBinding(layout, tabLayout, pager)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The identity check leaves a selector alone if another sheet has replaced it since, so
        // that sheet's selector is not wiped.
        if (VideoGalleryFragment.selectionListener === gallerySelector) VideoGalleryFragment.selectionListener = null
        if (VideoGridFragment.reloadListener === librarySelector) VideoGridFragment.reloadListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = dialog as com.google.android.material.bottomsheet.BottomSheetDialog?
        dialog?.let {
            it.setCancelable(true)
            // A zero dim amount together with a cleared FLAG_DIM_BEHIND keeps the window behind
            // the sheet undimmed.
            it.window?.setDimAmount(0f)
            it.setCanceledOnTouchOutside(true)
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Posted to the view's queue, so it runs after this method returns.
        view.post(ViewTask(view, 2))
        tabTitles.add("Phone Gallery")
        tabTitles.add("SolsaVel Library")
        gallerySelector = LocalVideoSelector(this, 0)
        VideoGalleryFragment.selectionListener = gallerySelector
        galleryFragment = VideoGalleryFragment().apply {
            arguments = Bundle()
        }
        librarySelector = LocalVideoSelector(this, 1)
        // Must be set before the library page's view is created, because VideoGridFragment reads
        // it into its adapter in onViewCreated.
        VideoGridFragment.reloadListener = librarySelector

        libraryFragment = VideoGridFragment().apply {
            arguments = Bundle().apply {
                // The SOLSAVEL type and a true chip flag make the library page show its chips and
                // search box; the null tag leaves videoTag null, which the grid then turns into an
                // empty string.
                putSerializable("arg_videotype", VideoType.SOLSAVEL)
                putBoolean("arg_hide_chips", true)
                putString("arg_video_tag", null)
                putBoolean("arg_viewall_video", true)
            }
        }
        val fragments = ArrayList<Fragment?>().apply {
            galleryFragment?.let { add(it) }
            libraryFragment?.let { add(it)  }
        }



        (binding!!.primary as TabLayout).setupWithViewPager(binding!!.secondary as ViewPager)
        (binding!!.primary as TabLayout).addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding!!.secondary as ViewPager))

        // The gallery page is added first, so it is page 0 and the library is page 1. The tab
        // layout was linked to the pager before this adapter was set, and setupWithViewPager
        // rebuilds the tabs when the pager's adapter changes.
        val adapter = TabPagerAdapter(childFragmentManager).apply {
            galleryFragment?.let { addFragment(it, "Phone Gallery")  }
            addFragment(libraryFragment, "SolsaVel Library")
        }
        (binding!!.secondary as ViewPager).adapter = adapter
        (binding!!.secondary as ViewPager).addOnPageChangeListener(CarouselPageListener(this, 3))

    }


    companion object {
        @JvmField var pickerCallback: VideoPickCallback? = null

    }
}
