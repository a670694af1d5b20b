package app.ui2

import com.aldevan.solsavel.model.audioListBean

import factory.ViewModelFactory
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

    /**
     * Only a 200 code with a non-empty RESPONSE on a fragment that is not detached binds the list.
     * Every other result is ignored.
     */
    override fun invoke(it: Response<*>) {
        if (it.code() == 200) {
            val response = it.data as audioListBean?
            if (!response?.getRESPONSE().isNullOrEmpty()) {
                if (!fragment.isDetached) {
                    try {
                        val list = response?.getRESPONSE() as ArrayList<audioListBean.audioBean>
                        val viewModel =
                            a0.j_2(
                                fragment,
                                ViewModelFactory(AudioListViewModel(list))
                            )
                                .w(AudioListViewModel::class.java) as AudioListViewModel
                        // viewLifecycleOwner throws IllegalStateException when the fragment has no
                        // view. The catch below absorbs that case.
                        viewModel.audioList?.f(
                            fragment.viewLifecycleOwner,
                            FragmentObserver(fragment, 5)
                        )
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
