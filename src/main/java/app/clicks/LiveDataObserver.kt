/*
 * Serves as one LiveData Observer for many screens, where the kind number picks which screen's
 * update it performs, target is cast to that screen's type and value to the payload it expects, so
 * a mismatched pair throws ClassCastException. The paged-list kinds (1, 3, 5, 10, 11 and the
 * fallback) submit the list to an adapter, stop a running swipe refresh and then update the screen
 * after a delay. Kinds 2, 4 and 6 build a pager adapter from a video list, install it and scroll
 * to the item matching videoPath. Kind 7 turns a video selection into contact assignment or a
 * trimmer launch, first preparing remote videos and then re-entering onChanged with the result
 * treated as local.
 */
package app.clicks

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.call.VideoCallHandler
import app.gallery.GalleryFragment
import app.ringtone.editor.VideoGridFragment as RingtoneVideoGridFragment
import app.ui.AlarmVideoPlayerCallback
import app.ui.VideoGridFragment
import app.ui.VideoPagerAdapter
import app.ui2.AudioListFragment
import app.ui2.OnlineAudioFragment
import app.ui.VideoPagerAdapter as VideoPagerAdapterUi2
import app.ui2.VideoPagerAdapter2
import app.ui2.VideoPlayerCallback
import app.ui2.VideoClickHandler
import androidx.core.view.get
import androidx.paging.PagedList as VideoViewInfoList
import answer.sms.VideoAnswerFragment
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.model.videoClickModel
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.videotrimmerlib.TrimmerActivity
import com.aldevan.solsavel.view.NewVideoPlayerActivity
import com.aldevan.solsavel.view.calendarevents.videoAlarmPlayerActivity
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity
import com.aldevan.solsavel.view.videoPlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import solsavel.gallery.VideoGalleryFragment

class LiveDataObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as DialtactsActivity
                // Stores the emitted string as is; a null emission clears assignMessage.
                activity.assignMessage = value as String?
            }
            1 -> {
                val fragment = target as VideoGridFragment
                // The cast is to a non-null type, so this kind expects every emission to be a
                // list.
                val videoViewInfos = value as VideoViewInfoList<VideoBean>
                fragment.adapter?.submitList(videoViewInfos)

                if (fragment.swipeRefresh?.isRefreshing == true) {
                    fragment.swipeRefresh?.isRefreshing = false
                }

                // Handler() uses the calling thread's looper, so updateUI runs on that thread
                // after 400 ms, using the list captured from this emission.
                Handler().postDelayed({
                    fragment.updateUI(videoViewInfos)
                }, 400)
            }
            2 -> {
                val activity = target as videoAlarmPlayerActivity
                val arrayList = value as List<VideoBean?>?
                arrayList?.let {
                    // The two AlarmVideoPlayerCallback objects differ only by their kind numbers,
                    // 2 and 3, and fill two separate callback slots of the adapter.
                    val adapter = VideoPagerAdapter(activity, it, activity.binding?.viewPager,
                            activity.isPortraitVideo,
                            activity.storageType,
                            activity.isFromYou,
                            AlarmVideoPlayerCallback(activity, 2),
                            AlarmVideoPlayerCallback(activity, 3))

                    activity.adapter = adapter
                    activity.binding?.viewPager?.adapter = adapter

                    // Takes the first item whose hls_link or poster equals videoPath exactly, case
                    // included; for example, with videoPath "b.mp4" and items [hls "a.m3u8",
                    // poster "b.mp4"], index becomes 1. When nothing matches, indexOf(null) gives
                    // the position of a null item, or -1.
                    val temp = it.find { it?.hls_link.equals(activity.videoPath, ignoreCase = false) || it?.poster.equals(activity.videoPath,
                            ignoreCase = false) }
                    val index = it.indexOf(temp)

                    // The cast needs the pager's first child to be a RecyclerView;
                    // scrollToPosition jumps straight to the item without animation.
                    val child = activity.binding?.let { binding -> binding.viewPager[0] }
                    (child as RecyclerView).scrollToPosition(index)
                }
            }
            3 -> {
                val fragment = target as AudioListFragment
                // The cast allows null, and the let skips null emissions entirely.
                val videoViewInfos = value as VideoViewInfoList<com.aldevan.solsavel.model.audioListBean.audioBean>?
                videoViewInfos?.let {
                    fragment.adapter?.submitList(it)

                    // This kind waits 1000 ms before updateUI, compared with 400 ms in kinds 1 and
                    // 10.
                    Handler().postDelayed({
                        fragment.updateUI(it)
                    }, 1000)
                }
            }
            4 -> {
                val activity = target as NewVideoPlayerActivity
                val arrayList = value as List<VideoBean?>?
                arrayList?.let {
                    // VideoPagerAdapter2 takes a single click handler, VideoClickHandler of kind
                    // 1, instead of two callbacks.
                    val adapter = VideoPagerAdapter2(activity, it, activity.binding?.viewPager,
                            activity.isPortraitVideo,
                            activity.storageType,
                            VideoClickHandler(activity, 1))

                    activity.adapter = adapter
                    activity.binding?.viewPager?.adapter = adapter

                    // Matches videoPath against hls_link or poster exactly as kind 2 does.
                    val temp = it.find { it?.hls_link.equals(activity.videoPath, ignoreCase = false) || it?.poster.equals(activity.videoPath,
                            ignoreCase = false) }
                    val index = it.indexOf(temp)

                    val child = activity.binding?.let { binding -> binding.viewPager[0] }
                    (child as RecyclerView).scrollToPosition(index)
                }
            }
            5 -> {
                val fragment = target as OnlineAudioFragment
                val videoViewInfos = value as VideoViewInfoList<com.aldevan.solsavel.model.audioListBean.audioBean>?
                videoViewInfos?.let {
                    fragment.adapter?.submitList(it)

                    // updateUI runs without delay in the view's lifecycle scope, so it is
                    // cancelled if the fragment's view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.updateUI(it)
                    }
                }
            }
            6 -> {
                val activity = target as videoPlayerActivity
                val arrayList = value as List<VideoBean?>?
                arrayList?.let {
                    // VideoPagerAdapterUi2 is an alias for the same app.ui.VideoPagerAdapter used
                    // by kind 2; only the callback type differs.
                    val adapter = VideoPagerAdapterUi2(activity, it, activity.binding?.viewPager,
                            activity.isPortraitVideo,
                            activity.storageType,
                            activity.isFromYou,
                            VideoPlayerCallback(activity, 2),
                            VideoPlayerCallback(activity, 3))

                    activity.adapter = adapter
                    activity.binding?.viewPager?.adapter = adapter

                    val temp = it.find { it?.hls_link.equals(activity.videoPath, ignoreCase = false) || it?.poster.equals(activity.videoPath,
                            ignoreCase = false) }
                    val index = it.indexOf(temp)

                    val child = activity.binding?.let { binding -> binding.viewPager[0] }
                    (child as RecyclerView).scrollToPosition(index)
                }
            }
            7 -> {
                // The target is an activity, though it is held in a variable named fragment.
                val fragment = target as DashVideoLibraryActivity
                val videoClickModel = value as videoClickModel?
                videoClickModel?.let {
                    // VideoUrl later fills poster for local videos and hls_link for remote ones.
                    val mainPath = it.VideoUrl
                    val uniId = it.uniqID

                    fragment.uniqId = uniId
                    val videoBean = VideoBean().apply {
                        name = it.name
                        category = it.category
                        uniq_id = fragment.uniqId
                    }
                    fragment.videoBean = videoBean
                    fragment.contactList = it.contactLst
                    val tempList = it.isForLocal
                    // A null isForLocal counts as remote.
                    fragment.isLocal = tempList == true

                    val defaultVideo = it.isforDefaultVideo == true
                    if (fragment.isLocal) {
                        fragment.videoBean?.poster = mainPath
                    } else {
                        fragment.videoBean?.hls_link = mainPath
                    }

                    // Contacts were given: apply the video to them and reset the click event.
                    if (fragment.contactList!!.size > 0 && !fragment.contactList!![0].equals("", ignoreCase = true)
                            && !fragment.contactList!![0].equals("DEFAULT", ignoreCase = true)) {
                        // The selection LiveData is reset to null so the same click is not handled
                        // twice. A contact list of ["DEFAULT"] or [""] skips this branch and goes
                        // on to the trimmer or prepare path.
                        fragment.finishWithSelection()
                        val selectionViewModel = fragment.selectionViewModel
                        val selection = selectionViewModel?.selection
                        selection?.value = null
                        return
                    }

                    if (fragment.isLocal) {
                        val isForMerge = it.isForMerge
                        // isForMerge is a nullable Boolean, so the cast picks the Serializable
                        // overload of putExtra, which accepts null.
                        val intent = Intent(fragment, TrimmerActivity::class.java)
                                .putExtra("videopath", mainPath)
                                .putExtra("forMerge", isForMerge as java.io.Serializable?)
                                .putExtra("Category", fragment.videoBean?.category)
                        fragment.startActivity(intent)

                        // Cleared after the trimmer starts, in the same way as the contact branch.
                        fragment.selectionViewModel?.selection?.value = null
                    } else {
                        // A remote selection with no URL cannot be prepared, so the user only sees
                        // a toast.
                        if (mainPath != null) {
                            // The callback gets the prepared file's path: the video is now on the phone
                            // and goes on as a local one (to the trimmer).
                            VideoCallHandler().prepareVideo(fragment, mainPath, fragment.uniqId, fragment.videoBean?.name) { path ->
                                it.VideoUrl = path as String?
                                it.isForLocal = true
                                // The second pass rebuilds videoBean with poster set to the
                                // prepared path and takes the local branch. Its contact list is
                                // the one that already failed the contact check, so it reaches the
                                // trimmer.
                                onChanged(it)
                            }
                        } else {
                            Toast.makeText(fragment, "Something went wrong, try again later", Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }
            8 -> {
                val fragment = target as VideoAnswerFragment
                val booleanValue = value as Boolean
                // True releases the session and then mutes the player when one exists; false does
                // nothing.
                if (booleanValue) {
                    fragment.releaseSession()
                }

                if (booleanValue) {
                    val playerView = fragment.playerView
                    if (playerView != null && playerView.getmPlayer() != null) {
                        // Zero is stored on the fragment as well, so later reads of volume match
                        // the muted player.
                        fragment.volume = 0.0f
                        fragment.playerView?.getmPlayer()?.setVolume(fragment.volume)
                    }
                }
            }
            9 -> {
                val fragment = target as ViewPager
                val pos = value as Int?
                fragment.post {
                    pos?.let { fragment.setCurrentItem(it, true) }
                }

            }
            10 -> {
                val fragment = target as RingtoneVideoGridFragment
                val videoViewInfos = value as VideoViewInfoList<VideoBean>
                // Mirrors kind 1, but submits to videoAdapter.
                fragment.videoAdapter?.submitList(videoViewInfos)

                if (fragment.swipeRefresh?.isRefreshing == true) {
                    fragment.swipeRefresh?.isRefreshing = false
                }

                Handler().postDelayed({
                    fragment.updateUI(videoViewInfos)
                }, 400)
            }
            11 -> {
                val fragment = target as GalleryFragment
                val videoViewInfos = value as VideoViewInfoList<VideoBean>?
                fragment.adapter?.submitList(videoViewInfos)

                // binding must be set here, or the !! throws.
                if (fragment.binding!!.swipeRefresh?.isRefreshing == true) {
                    fragment.binding!!.swipeRefresh?.isRefreshing = false
                }

                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(400)
                    // After 400 ms the banner is hidden for an empty list and shown otherwise, so
                    // a null list shows it because null.isEmpty() == true is false.
                    if (videoViewInfos?.isEmpty() == true) {
                        fragment.binding?.imgGalleryBanner?.visibility = View.GONE
                    } else {
                        fragment.binding?.imgGalleryBanner?.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Every kind above 11, and any negative kind, lands here.
                val fragment = target as VideoGalleryFragment
                val videoViewInfos = value as VideoViewInfoList<VideoBean>?
                fragment.adapter?.submitList(videoViewInfos)

                fragment.binding?.swipeRefresh?.let {
                    if (it.isRefreshing) {
                        it.isRefreshing = false
                    }
                }

                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(400)
                    // The banner is hidden after 400 ms whatever the list holds, unlike kind 11.
                    fragment.binding?.imgGalleryBanner?.visibility = View.GONE
                }
            }
        }
    }
}
