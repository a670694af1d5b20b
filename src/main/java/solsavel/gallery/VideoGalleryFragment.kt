/*
 * Lists the device's videos from MediaStore in a two-column staggered grid, and shows an
 * empty-state panel with an action button while read access is missing. The permission needed is
 * READ_MEDIA_VIDEO from Android 13 on and READ_EXTERNAL_STORAGE before that. hasStoragePermission
 * picks it, stores it in permission and checks it, and every launch of the permission request
 * relies on that stored value. onViewCreated builds the list and either loads videos or shows the
 * panel. The action button, pull-to-refresh and a granted request each run loadVideos again, which
 * queries MediaStore and passes the rows through a PagedListViewModel to the adapter.
 */
package solsavel.gallery

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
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
import app.campaign.holder.VideoListAdapter
import app.ringtone.editor.LocalVideoSelector
import app.ui.ScrollSyncListener
import app.viewmodel.ViewModelFactoryAdapter
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.ringtone.R
import databinding.MainBinding
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.widget.ActionClickListener
import app.common.PermissionUtils
import androidx.lifecycle.ViewModelProvider
import videolist.PagedListViewModel

class VideoGalleryFragment : Fragment(), ActionClickListener {
    /**
     * Exists only between onCreateView and onDestroyView; the !! uses below assume the view is
     * alive.
     */
    var binding: MainBinding? = null
    var adapter: VideoListAdapter? = null
    private var permissionMissing = false
    /**
     * Set by hasStoragePermission; each permissionLauncher.launch below comes after a call to it,
     * so the !! finds a value.
     */
    private var permission: String? = null
    @JvmField var galleryViewModel: PagedListViewModel? = null

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * fragment is created; a denial leaves the empty panel as it was.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Safe calls because the result can arrive when no view is attached.
                binding?.emptyView?.setVisibility(View.GONE)
                binding?.contentLayout?.setVisibility(View.VISIBLE)
                loadVideos()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from system settings without access brings the
        // panel back.
        val permissionDenied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            !PermissionUtils.hasPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            !PermissionUtils.hasPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        if (permissionDenied) {
            permissionMissing = true
            // When the fragment is detached, hasStoragePermission reports true and the panel is
            // left alone.
            if (hasStoragePermission().not()) {
                binding!!.emptyView.setVisibility(View.VISIBLE)
                binding!!.contentLayout!!.setVisibility(View.GONE)
                binding!!.emptyView.setTitle(R.string.Gallery)
                binding!!.emptyView.setDescription(R.string.permission_no_storage)
                binding!!.emptyView.setActionLabel(R.string.permission_single_turn_on)
            }
        }
    }

    fun hasStoragePermission(): Boolean {
        permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        // If the activity is no longer attached (e.g., destroyed or detached),
        // return true and let the app continue as normal.
        if (activity != null) {
            // requireActivity cannot throw here because activity was just found non-null.
            return (ContextCompat.checkSelfPermission(requireActivity(), permission!!)
                    == PackageManager.PERMISSION_GRANTED)
        }
        return true
    }

    // Function to load videos from the device's media store
    fun loadVideos() {
        // A new list on each call, so a reload replaces the old contents instead of adding to
        // them.
        val videoList: MutableList<VideoBean> = ArrayList()

        // Without access the request is launched, yet the code below still runs and submits an
        // empty list.
        if (hasStoragePermission()) {
            try {

                val collection =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 on, only the primary external volume is queried.
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI // Use this for older APIs
                    }

                val projection = arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE
                )

                // Computed but not applied as a query filter
                val minDurationMillis = TimeUnit.MILLISECONDS.convert(
                    5,
                    TimeUnit.MINUTES
                ).toString()

                // Specify sort order
                val sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC"

                // A missing activity or resolver gives a null cursor, and the list stays empty.
                val cursor = activity?.applicationContext?.contentResolver?.query(
                    collection, projection, null,
                    null, sortOrder
                )



                // use closes the cursor even when reading a row throws.
                cursor?.use {
                    // Throws IllegalArgumentException if a column is missing, which the first
                    // catch below handles.
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val nameColumn =
                        it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                    val durationColumn =
                        it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                    val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)


                    while (it.moveToNext()) {
                        val id = it.getLong(idColumn)
                        val name = it.getString(nameColumn)
                        val duration = it.getString(durationColumn)
                        val size = it.getInt(sizeColumn)


                        // The row id is appended to the collection URI, so row 42 becomes the
                        // collection URI followed by "/42".
                        val contentUri =
                            ContentUris.withAppendedId(
                                collection,
                                id
                            )

                        val video =
                            VideoBean(
                                contentUri,
                                name,
                                duration,
                                true,
                                false,
                                null,
                                "Gallery_Video",
                                null,
                                null
                            )
                        videoList.add(video)
                    }
                }

            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            permissionLauncher.launch(permission!!)
        }

        val factory = ViewModelFactoryAdapter(PagedListViewModel())
        // The store keeps one instance per class, so only the first call uses the factory's new
        // PagedListViewModel; later calls get the same instance.
        galleryViewModel = ViewModelProvider(viewModelStore, factory).get(PagedListViewModel::class.java)
        galleryViewModel!!.submitList(ArrayList(videoList))

        // Needs a live view, because viewLifecycleOwner throws when there is none; the adapter is
        // updated whenever pagedList changes.
        galleryViewModel?.pagedList?.observe(viewLifecycleOwner) { adapter?.submitList(it as androidx.paging.PagedList<VideoBean>?) }

    }

    override fun onActionClicked() {
        // hasStoragePermission fills in permission before the launch uses it.
        if (hasStoragePermission()) {
            loadVideos()
        } else {
            permissionLauncher.launch(permission!!)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.emptyView.setImage(R.drawable.onboardingtwo)
        binding!!.emptyView.setActionClickedListener(this)

        // How far the user must pull before a refresh starts.
        binding!!.refreshLayout?.let { refreshLayout ->
            refreshLayout.setDistanceToTriggerSync(
                240
            )
        }

        binding!!.recyclerView.setHasFixedSize(true)
        // Two columns, scrolling vertically.
        binding!!.recyclerView.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        adapter =
            VideoListAdapter(requireActivity(), selectionListener).also { adapter ->
                adapter.setItemListener(
                    androidx.viewpager2
                        .adapter.EmptyStateObserver(this, 9)
                )
            }

        binding!!.recyclerView.setAdapter(adapter)
        // The first load happens here only with access; otherwise the panel stays up until the
        // action button or a resume asks again.
        hasStoragePermission().let {
            if (it) {
                loadVideos()
            } else {
                binding!!.emptyView.setVisibility(View.VISIBLE)
                binding!!.scrollView.setVisibility(View.VISIBLE)
                binding!!.contentLayout!!.setVisibility(View.GONE)

            }
        }



        binding!!.refreshLayout?.let { layout ->
            layout.setOnRefreshListener {
                // loadVideos runs synchronously, so the spinner can be cleared straight after it
                // returns.
                loadVideos()
                layout.isRefreshing = false
            }
        }



        binding!!.recyclerView.addOnScrollListener(ScrollSyncListener(this, 7))
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance and outlives any single
         * fragment.
         */
        var selectionListener: LocalVideoSelector? = null
    }
}
