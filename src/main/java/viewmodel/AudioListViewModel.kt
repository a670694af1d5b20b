package viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.aldevan.solsavel.model.audioListBean
import datasource.ListDataSourceFactory
import videolist.BaseViewModel

/** The online audio tracks the back end returned, paged for the audio library's list. */
class AudioListViewModel(tracks: List<audioListBean.audioBean>) : BaseViewModel() {

    @Suppress("UNCHECKED_CAST")
    val audioList: LiveData<PagedList<audioListBean.audioBean>> =
        LivePagedListBuilder(ListDataSourceFactory(tracks) { it }, PAGE_SIZE).build()
            as LiveData<PagedList<audioListBean.audioBean>>

    companion object {
        const val PAGE_SIZE = 20
    }
}
