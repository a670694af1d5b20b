/*
 * Fragment listing online audio tracks. onViewCreated sets up the RecyclerView and
 * AudioLibraryAdapter, then requests the track list on the IO scheduler. AudioListCallback
 * receives the reply on the main thread and wires the view model observer. Playback is released on
 * stop and whenever the fragment's menu becomes hidden. Becoming visible logs a screen view to
 * analytics and the event API.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import binding.AudioListBinding

import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.AudioLibrary

import org.json.JSONException
import org.json.JSONObject

import app.prefs.PreferenceStore

class OnlineAudioFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses rely on that.
     */
    var binding: AudioListBinding? = null
    var adapter: AudioLibraryAdapter? = null
    /** The track list shows only when the list the observer has just submitted holds tracks. */
    fun updateUI(list: List<*>?) { binding?.recyclerView?.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AudioListBinding.inflate(
            inflater, container
        )
        return binding!!.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views that no longer exist.
        binding = null
    }

    override fun onStop() {
        // releasePlayer is called only when the adapter and its player exist.
        if (adapter != null) {
            if (adapter!!.mediaPlayer != null) {
                adapter!!.releasePlayer()
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.recyclerView as RecyclerView).setHasFixedSize(true)
        (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        // The host activity must be an AudioLibrary or this cast throws.
        adapter = AudioLibraryAdapter(activity as AudioLibrary, true)

        // The request carries the stored user id; the callback gets the reply on the main thread.
        ApiUtils.getSolsaVelApiService().getAudioist(
            "1.62", "YOUR_API_KEY", "JSON", "GET_SOLSAVEL_AUDIO_TRACKS",
            PreferenceStore(activity).getUserId()
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeNewResponse(AudioListCallback(this))
        (binding!!.recyclerView as RecyclerView).adapter = adapter

    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Hosts that page fragments report hidden pages through this call, so leaving the page
        // stops playback.
        if (!menuVisible) {
            if (adapter != null && adapter!!.mediaPlayer != null) {
                adapter!!.releasePlayer()
            }
        } else {
            // fragement is visible now
            if (activity != null) {
                // The application must be a DialerApplication for screen tracking.
                val dialerApplication = activity?.application as DialerApplication
                dialerApplication.trackScreen("OnlineAudioList", OnlineAudioFragment::class.java.simpleName)
                // Only building the JSON can throw JSONException; the screen has already been
                // tracked.
                try {
                    val jsonParam = JSONObject()
                    jsonParam.put("screen_name", "OnlineAudioList")
                    Repositories.Companion.getInstance().postApiEvent(
                        requireActivity(),
                        "screen_view", jsonParam
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
