/*
 * Shows the device's videos in a two-column staggered grid, or an empty-state panel asking for
 * storage access when the read permission is missing. onViewCreated builds the views and adapter,
 * then either loads videos or shows the empty panel, and onResume checks the permission again and
 * rewrites the panel's text. loadVideos reads MediaStore on the calling thread into a list of
 * VideoBean, hands the list to PagedListViewModel and observes its paged list into VideoAdapter.
 * hasStoragePermission also fills the permissions array, so it has to run before
 * permissionLauncher.launch reads that array. The binding is cleared in onDestroyView, which is
 * why every view access here is null-safe.
 */
package app.gallery

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.content.ContentUris
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.viewmodel.ViewModelFactoryAdapter
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.ringtone.R
import databinding.MainBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.widget.ActionClickListener
import app.common.PermissionUtils
import videolist.PagedListViewModel
import java.util.concurrent.TimeUnit

class GalleryFragment : Fragment(), ActionClickListener {

    companion object {
        /** A new instance whose arguments carry the two values onCreate reads. */
        @JvmStatic
        fun newInstance(param1: String, param2: String) = GalleryFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }


    /**
     * Assigned on each loadVideos call; stays null until the first load.
     */
    @JvmField var viewModel: PagedListViewModel? = null
    @JvmField var binding: MainBinding? = null
    /** Java readers that take the binding through a getter (b_2). */
    fun getBinding(): MainBinding? = binding
    /**
     * Filled only by hasStoragePermission; reading it before that method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissions: Array<String>
    @JvmField var permissionDenied: Boolean = false
    var adapter: VideoAdapter? = null
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, as registerForActivityResult requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), GalleryPermissionListener(this) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)

    /**
     * Empty-panel button: loads at once if access is already granted, otherwise asks for it; the
     * hasStoragePermission check has already filled permissions for the launch.
     */
    override fun onActionClicked() {
        if (hasStoragePermission()) {
            loadVideos()
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are read and then discarded, so they change nothing here.
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = MainBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so the binding is dropped and later
        // accesses become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.emptyView?.setImage(R.drawable.onboardingtwo)
        binding?.emptyView?.setActionClickedListener(this)
        binding?.refreshLayout?.setDistanceToTriggerSync(240)
        binding?.recyclerView?.setHasFixedSize(true)
        // Two columns that scroll vertically.
        binding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = VideoAdapter(requireActivity())
        adapter?.registerAdapterDataObserver(androidx.viewpager2.adapter.EmptyStateObserver(this, 10))
        binding?.recyclerView?.adapter = adapter
        // With no access, the empty panel and its scroll container are shown and the grid content
        // is hidden until a load happens.
        if (hasStoragePermission()) {
            loadVideos()
        } else {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.scrollView?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE
        }
        binding?.refreshLayout?.setOnRefreshListener(GalleryPermissionListener(this))
    }

    override fun onResume() {
        super.onResume()

        // On API 33 and later video access is READ_MEDIA_VIDEO; before that it is
        // READ_EXTERNAL_STORAGE.
        val denied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            !PermissionUtils.hasPermission(activity, READ_MEDIA_VIDEO)
        } else {
            !PermissionUtils.hasPermission(activity, READ_EXTERNAL_STORAGE)
        }
        if(denied){
            permissionDenied = true
            // Checked a second time through hasStoragePermission before the empty panel is
            // switched to the permission text.
            if(!hasStoragePermission()){
                val emptyView = binding?.emptyView
                emptyView?.visibility = View.VISIBLE
                binding?.contentLayout?.visibility = View.GONE
                emptyView?.setTitle(R.string.Gallery)
                emptyView?.setDescription(R.string.permission_no_storage)
                emptyView?.setActionLabel(R.string.permission_single_turn_on)
            }
        }
    }
    /**
     * Picks the one permission for this API level, stores it in permissions and returns true only
     * if every entry is granted; with no activity attached it returns true.
     */
    fun hasStoragePermission(): Boolean {
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(READ_MEDIA_VIDEO)
        } else {
            arrayOf(READ_EXTERNAL_STORAGE)
        }
        return if (activity != null) {
            permissions.all {
                androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            true
        }
    }

    /**
     * Runs synchronously on the caller's thread. With access it fills videos, and without it it
     * launches the request, but in both cases it then submits whatever list it has, which may be
     * empty.
     */
    fun loadVideos() {
        val videos = ArrayList<VideoBean>()
        if (hasStoragePermission()) {
            try {
                val collection: Uri =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        // From API 29 the primary external volume is queried by name; older
                        // versions use the legacy external URI.
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }

                val projection = arrayOf(
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.SIZE,
                )

                val duration =
                    TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES).toString()

                val selection = null
                // Newest modified first, so the grid opens on the most recent videos.
                val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

                val activity = activity
                if (activity != null) {
                    activity.applicationContext?.contentResolver
                        ?.query(collection, projection, selection, null, sortOrder)
                        ?.use {
                        // Throws IllegalArgumentException if a column is absent; the catch below
                        // handles it.
                        val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID)
                        val displayNameColumn = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME)
                        val durationColumn = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
                        val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE)

                        while (it.moveToNext()) {
                            val id = it.getLong(idColumn)
                            val displayName = it.getString(displayNameColumn)
                            val dur = it.getString(durationColumn)
                            val size = it.getInt(sizeColumn)

                            // The row id is appended to the collection URI, e.g. id 42 becomes the
                            // collection URI followed by /42.
                            val contentUri = ContentUris.withAppendedId(collection, id)
                            val videoBean = VideoBean(
                                contentUri, displayName, dur, true, false, null, "Gallery_Video", null, null
                            )
                            videos.add(videoBean)
                        }
                    }
                }
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }else{
            permissionLauncher.launch(permissions)
        }
        // ViewModelProvider returns the instance already held in this fragment's store, so the
        // factory's new PagedListViewModel is used only on the first call.
        viewModel = androidx.lifecycle.ViewModelProvider(
            viewModelStore,
            ViewModelFactoryAdapter(PagedListViewModel())
        ).get(PagedListViewModel::class.java)
        viewModel?.submitList(videos)
        // viewLifecycleOwner throws when no view exists, so this method must only be called
        // between onCreateView and onDestroyView.
        viewModel?.pagedList?.observe(viewLifecycleOwner) { adapter?.submitList(it as androidx.paging.PagedList<VideoBean>?) }

    }
}
