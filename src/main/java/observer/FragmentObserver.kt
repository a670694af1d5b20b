package observer

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.ui2.OnlineAudioFragment
import com.aldevan.solsavel.model.audioListBean

/** Kind 5: hands each page list of online tracks to the OnlineAudioFragment's adapter. */
class FragmentObserver(val fragment: Any, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (fragment as OnlineAudioFragment).adapter?.submitList(value as PagedList<audioListBean.audioBean>?)
    }
}
