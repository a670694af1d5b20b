/*
 * Handles the reply to the audio-track request. Only an HTTP 200 reply whose RESPONSE list holds
 * items, arriving while the fragment is attached, is used. That list seeds an AudioListViewModel
 * through the factory, and its audioList is observed by a FragmentObserver tied to the fragment's
 * view lifecycle. Every other reply is ignored.
 */
package app.ui2

import com.aldevan.solsavel.model.audioListBean

import app.viewmodel.ViewModelFactoryAdapter as ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import retrofit2.Response
import observer.FragmentObserver
import viewmodel.AudioListViewModel

import java.util.ArrayList

/**
 * Shows the audio track list of [OnlineAudioFragment] once the request succeeded.
 */
class AudioListCallback(
    val fragment: OnlineAudioFragment
) : (Response<*>) -> Unit {

    override fun invoke(it: Response<*>) {
        if (it.code() == 200) {
            val response = it.body() as audioListBean?
            if (!response?.RESPONSE.isNullOrEmpty()) {
                if (!fragment.isDetached) {
                    try {
                        val list = response?.RESPONSE as ArrayList<audioListBean.audioBean>
                        // ViewModelProvider calls the factory only when the fragment has no stored
                        // AudioListViewModel yet, so a later reply does not replace an existing
                        // model's list.
                        val viewModel =
                            ViewModelProvider(
                                fragment,
                                ViewModelFactory(AudioListViewModel(list))
                            )
                                .get(AudioListViewModel::class.java) as AudioListViewModel
                        viewModel.audioList?.observe(
                            fragment.viewLifecycleOwner,
                            FragmentObserver(fragment, 5)
                        )
                    } catch (e: IllegalStateException) {
                        // viewLifecycleOwner throws IllegalStateException when the fragment has no
                        // view, for example after onDestroyView; the reply is then dropped.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
