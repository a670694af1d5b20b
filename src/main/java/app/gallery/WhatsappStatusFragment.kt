/*
 * Lists status video files from a storage folder in a single-column grid, with pull-to-refresh.
 * From API 29 on, the folder is read through a document-tree URI kept in PreferenceStore, which
 * the system folder picker supplies. Below API 29 the folder is read directly as a File.
 * hasStorageAccess both checks the runtime permission and fills the permissions array, so it must
 * run before permissionLauncher.launch. loadStatuses builds a VideoBean list, hands it to
 * PagedListViewModel, and the adapter receives pages through LiveData. Permission results, the
 * picker result and pull-to-refresh all end by calling loadStatuses again.
 */
package app.gallery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.EmptyStateObserver
import app.widget.ActionClickListener
import databinding.MainBinding
import app.prefs.PreferenceStore
import app.common.PermissionUtils
import app.viewmodel.ViewModelFactoryAdapter
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.WhatsappStatusAlertDialog
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import videolist.PagedListViewModel
import java.io.File
import java.util.Arrays

/**
 * Acts as the empty view's action listener (registered in onViewCreated), so tapping the
 * empty-state button arrives in onActionClicked.
 */
class WhatsappStatusFragment : Fragment(), ActionClickListener {

    companion object {
        /** A new instance whose arguments carry the two values onCreate reads. */
        @JvmStatic
        fun newInstance(param1: String, param2: String) = WhatsappStatusFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing while no view exists.
     */
    @JvmField var binding: MainBinding? = null
    /** Java readers that take the binding through a getter (EmptyStateObserver). */
    fun getBinding(): MainBinding? = binding
    /**
     * Reassigned on each loadStatuses call, but ViewModelProvider returns the instance already
     * held in this fragment's viewModelStore after the first creation.
     */
    @JvmField var viewModel: PagedListViewModel? = null
    /**
     * Assigned only inside hasStorageAccess; reading it before that first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissions: Array<String>
    @JvmField var adapter: VideoAdapter? = null
    /**
     * This file only ever sets it to true, in onResume.
     */
    @JvmField var emptyStateShown = false
    /**
     * Recomputed on every onResume from the API-appropriate read permission.
     */
    private var hasPermission = false
    /**
     * Matched in onActivityResult to recognise the folder picker's result.
     */
    private val REQUEST_CODE_OPEN_DOCUMENT_TREE = 66565
    /**
     * Registered at construction, as registerForActivityResult requires. Kind 1 reloads statuses
     * when every requested permission comes back granted.
     */
    private val permissionLauncher = registerForActivityResult<Array<String>, Map<String, Boolean>>(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionResultListener(this, 1)
    )
    private val folderPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), app.gallery.PermissionResultListener(
            this, 2
        ) as ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    /**
     * hasStorageAccess runs first, so permissions is filled before the launcher uses it.
     */
    override fun onActionClicked() {

        if (hasStorageAccess()) {
            // Permission already granted, proceed with loading statuses
            loadStatuses()
        } else {
            // Request permission
            permissionLauncher.launch(permissions)
        }
    }
    /**
     * Uses StorageVolume.createOpenDocumentTreeIntent, which exists only from API 29, so callers
     * reach this only behind a Q check.
     */
    private fun launchFolderPicker() {
        val initialPath = getStatusFolderPath()
        val storageManager = requireActivity().getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val primaryStorageVolume: StorageVolume = storageManager.primaryStorageVolume

        val intent = primaryStorageVolume.createOpenDocumentTreeIntent()
        val uri = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        // The volume's own initial URI points at the volume root. Swapping "/root/" for
        // "/document/" and appending an encoded colon plus the encoded relative folder path makes
        // the picker open inside that folder instead of at the root.
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri.toString().replace("/root/","/document/") + "%3A" + initialPath))

        val i = Intent(activity, WhatsappStatusAlertDialog::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The picker is started for a result first, then the alert-dialog activity is started
        // right after it.
        startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT_TREE)
        startActivity(i)
    }
    /**
     * Returns the WhatsApp status folder relative to the external storage root, URL-encoded,
     * to be used as the initial URI of the folder picker.
     */
    private fun getStatusFolderPath(): String {
        // Four locations are probed in order: the two under Android/media, then the two at the
        // storage root. Within each pair the business variant is tried before the standard one,
        // and the first that exists wins. When none exists, the root-level standard path is
        // returned. Results are relative, with slashes written as %2F, ready to append to a tree
        // URI.
        val directoryPath = Environment.getExternalStorageDirectory().absolutePath
        val originalPath = directoryPath + "/WhatsApp/Media/.Statuses"
        val businessPath = directoryPath + "/WhatsApp Business/Media/.Statuses"
        val androidPath = directoryPath + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        val androidBusinessPath = directoryPath + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
        return when {
            File(androidBusinessPath).exists() -> {
                //  WhatsApp Business Path
                "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
            }
            File(androidPath).exists() -> {
                //  WhatsApp Path
                "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
            }
            File(businessPath).exists() -> {
                //  WhatsApp Business Path
                "WhatsApp Business%2FMedia%2F.Statuses"
            }
            File(originalPath).exists() -> {
                //  WhatsApp Path
                "WhatsApp%2FMedia%2F.Statuses"
            }
            else -> {
                "WhatsApp%2FMedia%2F.Statuses"

            }
        }

    }
    /**
     * A storage grant on API 29 and above (PermissionResultListener kind 1): the statuses load,
     * and without a stored folder loadStatuses opens the folder picker.
     */
    fun onStoragePermissionGranted() {
        loadStatuses()
    }
    /**
     * Chooses READ_MEDIA_VIDEO from API 33 and READ_EXTERNAL_STORAGE below, and stores it in
     * permissions for a later launch. A detached fragment (activity null) counts as granted;
     * otherwise anything but PERMISSION_DENIED counts.
     */
    fun hasStorageAccess(): Boolean {
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        var storage_permission = true
        for (permission in permissions) {
            storage_permission =
                activity == null || ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                ) != PackageManager.PERMISSION_DENIED

            // Stops at the first missing permission, so the result is false if any entry is
            // denied.
            if (!storage_permission) break
        }

        val p = PreferenceStore(activity)
        p.prefs.getString(p.key, null)

        return storage_permission

    }
    /**
     * Must run while the fragment has a view, because viewLifecycleOwner below throws
     * IllegalStateException otherwise.
     */
    fun loadStatuses() {
        try {


            val p = PreferenceStore(activity)

            val tree: String? = p.prefs.getString(p.key, null)


            // From API 29 on, a missing stored tree means there is nothing to read yet. The empty
            // state is shown, the picker opens, and the method returns; the picker result stores
            // the tree and calls this again.
            if (tree == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding?.emptyView?.setVisibility(View.VISIBLE)
                binding?.scrollView?.setVisibility(View.VISIBLE)
                binding?.contentLayout?.setVisibility(View.GONE)
                binding?.emptyView?.setTitle(R.string.WhatsappStatus)
                binding?.emptyView?.setDescription(R.string.permission_whatsapp_status)
                binding?.emptyView?.setActionLabel(R.string.permission_single_turn_on)


                launchFolderPicker()
                return
            }

            // check if permission is granted
            val videoBeanList = arrayListOf<VideoBean>()

            // Without access a permission request is launched, but execution still continues and
            // submits the empty list, which clears the grid.
            if (hasStorageAccess()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // tree is non-null here on API 29+, since the null case returned above.
                    val files = DocumentFile.fromTreeUri(requireActivity(), Uri.parse(tree))
                    // A missing, non-directory or unreadable tree yields null, and no entries are
                    // added.
                    val documents =
                        if (files != null && files.exists() && files.isDirectory && files.canRead()) {
                            files.listFiles()
                        } else {
                            null
                        }
                    documents?.forEach { file ->
                        if (file.uri.toString().endsWith(".nomedia", true)) return@forEach
                        val name = file.name
                        if (name == null || name.endsWith(".jpg")) return@forEach

                        videoBeanList.add(
                            VideoBean(
                                file.uri,
                                file.name,
                                null,
                                true,
                                false,
                                null,
                                "Gallery_Video",
                                null,
                                null
                            )
                        )

                    }


                } else {
                    // Below API 29 the encoded relative path is decoded back to slash-separated
                    // form and resolved under the external storage root.
                    val directoryPath = Environment.getExternalStorageDirectory().absolutePath
                    val statusDir = File(directoryPath, Uri.decode(getStatusFolderPath()))

                    // listFiles returns null for a missing or unreadable folder, and the list then
                    // stays empty.
                    val files = statusDir.listFiles()
                    if (files != null) {
                        // Sorts by File's natural path comparison, reversed, so entries come out
                        // in descending name order. The tree branch keeps the provider's order.
                        Arrays.sort(files, reverseOrder())
                        files.forEach { file ->
                            if (file.name.equals(".nomedia", true) || file.name.endsWith(".jpg"))
                                return@forEach
                            videoBeanList.add(
                                VideoBean(
                                    Uri.fromFile(file),
                                    file.name,
                                    null,
                                    true,
                                    false,
                                    null,
                                    "Gallery_Video",
                                    null,
                                    null
                                )
                            )
                        }
                    }


                }

            } else {
                // Request permission
                permissionLauncher.launch(permissions)
            }


            viewModel = ViewModelProvider(
                viewModelStore,
                ViewModelFactoryAdapter(PagedListViewModel())
            )[PagedListViewModel::class.java]

            // The list is submitted on every path that reaches this point, including the
            // no-permission path, where it is empty.
            viewModel?.submitList(videoBeanList)





            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // Each emitted value is cast to a PagedList for the adapter.
            viewModel?.pagedList?.observe(viewLifecycleOwner) { adapter?.submitList(it as androidx.paging.PagedList<VideoBean>?) }

        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * A single class covers two roles, chosen by i: kind 1 handles permission-request results, and
     * the kind 0 instance from onViewCreated serves pull-to-refresh.
     */
    private inner class PermissionResultListener(
        private val fragment: WhatsappStatusFragment,
        private val i: Int
    ) :
        ActivityResultCallback<Map<String, Boolean>>, SwipeRefreshLayout.OnRefreshListener {

        override fun onActivityResult(map: Map<String, Boolean>) {


            // Kinds other than 1 ignore results here.
            when (i) {
                1 -> {

                    // An empty result map is ignored. A non-empty one reloads only when every
                    // requested permission was granted.
                    if (map.isNotEmpty() && map.values.all { it }) {
                        fragment.loadStatuses()
                    }
                }

            }


        }

        /**
         * loadStatuses runs synchronously on the main thread, so the spinner is cleared right
         * after the reload returns.
         */
        override fun onRefresh() {
            fragment.loadStatuses()
            fragment.binding?.refreshLayout?.isRefreshing = false
        }

    }

    /**
     * Uses the Fragment result callback because the picker was started with startActivityForResult
     * rather than a launcher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Picker results are handled only on API 29 and above.
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_TREE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var granted = "Denied"
            if (resultCode == Activity.RESULT_OK) {
                val treeUri = resultData?.data

                if (treeUri != null) {
                    try {
                        // Asks for a persistable read and write grant so the tree stays readable
                        // after restarts. A failure is only printed, and the URI string is stored
                        // regardless.
                        activity?.contentResolver?.takePersistableUriPermission(
                            treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The same preference key is read by loadStatuses, onResume and onViewCreated to
                // decide whether the picker is still needed.
                val p = PreferenceStore(activity)
                // Persist access permissions.
                val editor = p.prefs.edit()
                editor.putString(p.key, treeUri.toString())
                editor.apply()
                loadStatuses()
                // granted becomes "Allowed" only after the reload call returns.
                granted = "Allowed"
            }else{
                // On cancel or denial the empty state is shown with a toast, and nothing is
                // reloaded.
                binding?.emptyView?.setVisibility(View.VISIBLE)
                binding?.scrollView?.setVisibility(View.VISIBLE)
                binding?.contentLayout?.setVisibility(View.GONE)
                Toast.makeText(activity, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show()
            }
            // An event is posted for both outcomes, carrying the folder-permission name and
            // "Allowed" or "Denied". A JSON failure is printed and the event is skipped.
            try {
                val json_last_permission = JSONObject()
                json_last_permission.put("PermissionName", "Whatsapp_Status_Folder")
                json_last_permission.put("Phone_Permissions", granted)
                Repositories.getInstance()
                    .postApiEvent(requireContext(), "is_all_Permissions_set", json_last_permission)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        binding = MainBinding.inflate(inflater, container)
        // The binding root becomes the fragment view; the view is null if inflation left binding
        // null.
        return binding?.root
    }



    /**
     * Dropping the binding releases the view hierarchy; later binding?. calls become no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only switches to the empty state, when the permission or, from API 29 on, the stored tree is
     * missing. It neither hides that state nor reloads statuses.
     */
    override fun onResume() {
        super.onResume()
        hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasPermission(
                activity,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            PermissionUtils.hasPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        val p = PreferenceStore(activity)
        val tree: String? = p.prefs.getString(p.key, null)

        // The empty state is shown on resume if either the runtime permission or, from API 29 on,
        // the stored tree is missing.
        if (!hasPermission || (tree == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            emptyStateShown = true
            binding?.emptyView?.setVisibility(View.VISIBLE)
            binding?.contentLayout?.setVisibility(View.GONE)
            binding?.emptyView?.setTitle(R.string.WhatsappStatus)
            binding?.emptyView?.setDescription(R.string.permission_whatsapp_status)
            binding?.emptyView?.setActionLabel(R.string.permission_single_turn_on)

       }
    }

    /**
     * Wires the empty view, refresh gesture and grid first, then decides whether to load.
     */
    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.emptyView?.setImage(R.drawable.whatsappp_banner)
        binding?.emptyView?.setActionClickedListener(this@WhatsappStatusFragment)
        // The pull distance, in pixels, needed to trigger a refresh.
        binding?.refreshLayout?.setDistanceToTriggerSync(240)

        binding?.recyclerView?.setHasFixedSize(true)
        // One span, vertical, so items stack in a single column.
        binding?.recyclerView?.layoutManager  = StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL)
        // The adapter exists before loadStatuses below, so its observer has a target when pages
        // arrive.
        adapter = VideoAdapter(requireActivity())
        adapter?.setOnItemClickListener(EmptyStateObserver(this,11))
        binding?.recyclerView?.adapter = adapter

        // Statuses load only when storage access and, from API 29 on, a stored tree are present;
        // otherwise the empty state stays visible.
        if(hasStorageAccess()){
            val p = PreferenceStore(activity)
            val tree: String? = p.prefs.getString(p.key, null)
            // Below API 29 no tree is needed, because files are read directly.
            if(tree != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                loadStatuses()
            }else{
                binding?.emptyView?.setVisibility(View.VISIBLE)
                binding?.scrollView?.setVisibility(View.VISIBLE)
                binding?.contentLayout?.setVisibility(View.GONE)
            }
        }else{
            binding?.emptyView?.setVisibility(View.VISIBLE)
            binding?.scrollView?.setVisibility(View.VISIBLE)
            binding?.contentLayout?.setVisibility(View.GONE)
        }



        // Kind 0 only matters through onRefresh; its permission-result handler does nothing.
        binding?.refreshLayout?.setOnRefreshListener(PermissionResultListener(this,0))

    }
}
