/*
 * Shows the device's audio tracks in a fixed-size vertical list backed by an AudioLibraryAdapter,
 * whose host activity must be an AudioLibrary. The view binding exists only between onCreateView
 * and onDestroyView, so every use goes through that nullable field. Once the view is created, the
 * fragment asks for the audio read permission and passes the answer to TaggedCallback. The
 * adapter's media player is released both when the fragment stops and when it is hidden (menu
 * visibility false). Becoming visible logs a screen view locally and to the remote event API.
 */
package app.ui2

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.model.TaggedCallback
import bindings.AlarmVideoPlayerBinding
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.AudioLibrary
import org.json.JSONException
import org.json.JSONObject

class AudioListFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads in onCreateView and
     * onViewCreated rely on running inside that window.
     */
    var binding: AlarmVideoPlayerBinding? = null
    @JvmField
    var labels: Array<String>? = null
    /**
     * Created in onViewCreated, so it is null until the first view exists; the null checks in
     * onStop and setMenuVisibility cover that gap.
     */
    var adapter: AudioLibraryAdapter? = null
    /** The empty-state text follows the list the observer has just submitted. */
    fun updateUI(list: List<*>?) { binding?.emptyText?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE }

    @JvmField
    val launcher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()) { TaggedCallback(this, 13).onPermissionResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlarmVideoPlayerBinding.inflate(inflater, container)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        if (adapter != null) {
            if (adapter!!.mediaPlayer != null) {
                adapter!!.releasePlayer()
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.recycler as RecyclerView).setHasFixedSize(true)
        (binding!!.recycler as RecyclerView).layoutManager = LinearLayoutManager(getActivity())
        // The cast throws ClassCastException unless the host activity is an AudioLibrary.
        adapter = AudioLibraryAdapter(getActivity() as AudioLibrary, false)
        (binding!!.recycler as RecyclerView).setAdapter(adapter)
        // The phone's tracks are read once the audio permission is answered (TaggedCallback kind 13).
        launcher.launch(arrayOf(if (android.os.Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_AUDIO" else "android.permission.READ_EXTERNAL_STORAGE"))
    }

    /**
     * False stops any playing track; true records the screen view, but only while the fragment is
     * attached to an activity.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            if (adapter != null) {
                if (adapter!!.mediaPlayer != null) {
                    adapter!!.releasePlayer()
                }
            }
        } else if (getActivity() != null) {
            (getActivity()?.application as DialerApplication).trackScreen(
                "GalleryAudioList",
                AudioListFragment::class.java.getSimpleName()
            )
            try {
                val jsonObject = JSONObject()
                jsonObject.put("screen_name", "GalleryAudioList")
                Repositories.getInstance().postApiEvent(requireActivity(), "screen_view", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
