package com.aldevan.solsavel.view.dashboard

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.clicks.LiveDataObserver
import app.common.dialer.ui.base.BaseActivity
import app.dispatch2.CallbackDispatcher
import app.gallery.GalleryFragment
import app.types.VideoType
import app.ui.ViewClickHandler
import app.videolist.VideoListFragment
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.ringtone.R
import videolist.SelectionViewModel
import videolist.ViewModelFactory
import voicemail.util.VoicemailUtils

/**
 * The dashboard's video library (the Library and Gallery tiles): the online library and the
 * phone's gallery in two pages; the extra "is_from" ("Gallery" or "Library") picks the first page.
 * A video picked in either page arrives through the selection LiveData (LiveDataObserver kind 7):
 * with contacts it is handed back to the caller, a local video opens the trimmer, and a remote one
 * is prepared for playing.
 */
class DashVideoLibraryActivity : BaseActivity() {

    /** The views the window-insets callback (CallbackDispatcher kind 4) and the pages use. */
    class Binding(val rootLayout: ConstraintLayout, val toolbar: Toolbar, val viewPager: ViewPager2)

    companion object {
        const val NO_FLAGS: Int = 0
    }

    var binding: Binding? = null
    var selectionViewModel: SelectionViewModel? = null
    var selectedVideo: VideoBean? = null
    var videoBean: VideoBean? = null
    var videoKey: String? = null
    var uniqId: String? = null
    var contactList: Array<String>? = null
    var dialog: Dialog? = null
    var isGalleryVideo: Boolean = false
    var isLocal: Boolean = false
    var isProcessing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_video_library)
        val views = Binding(findViewById<ConstraintLayout>(R.id.rootLayout)!!, findViewById<Toolbar>(R.id.toolbar)!!, findViewById<ViewPager2>(R.id.viewPager)!!)
        binding = views
        ViewCompat.setOnApplyWindowInsetsListener(views.rootLayout, CallbackDispatcher(this, 4))
        views.toolbar.setNavigationOnClickListener(ViewClickHandler(this, 17))
        isGalleryVideo = intent.getStringExtra("is_from").equals("Gallery", ignoreCase = true)
        views.toolbar.title = if (isGalleryVideo) "Gallery" else "Video Library"
        views.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                // the library page lists the ringtone videos (its rows read their category from the type)
                if (position == 0) VideoListFragment().apply { arguments = Bundle().apply { putSerializable("arg_videotype", VideoType.SOLSAVEL) } } else GalleryFragment()
        }
        views.viewPager.setCurrentItem(if (isGalleryVideo) 1 else 0, false)
        // the shared selection model, as the pages' holders and the player take it (a model of
        // this screen's own would keep a tapped video from the player)
        val model = ViewModelProvider(this, ViewModelFactory(VoicemailUtils.getInstance())).get(SelectionViewModel::class.java)
        selectionViewModel = model
        model.selection.observe(this, LiveDataObserver(this, 7))
    }

    /** Hands the picked video and its contacts back to the screen that opened this one. */
    fun finishWithSelection() {
        val data = Intent()
            .putExtra("videopath", videoBean?.poster ?: videoBean?.hls_link)
            .putExtra("uniq_id", uniqId)
            .putExtra("Category", videoBean?.category)
            .putExtra("contacts", contactList)
        setResult(RESULT_OK, data)
        finish()
    }
}
