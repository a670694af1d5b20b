/*
 * Handles the server reply to a like or unlike request made from a LikeView; the reply arrives as
 * Any and is cast to a Retrofit Response holding a getVideoList. On HTTP 200 with RESULT "SUCCESS"
 * it invalidates the activity's video list data source and starts a LikeViewCoroutine on
 * GlobalScope, with mode 0 for DELETE_LIKE and 1 for any other action. Every other action also
 * records an Add_to_Favourites event locally and remotely. Any other HTTP code, a null body or a
 * different RESULT toggles the like icon's activated state.
 */
package app.ui2

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import androidx.fragment.app.FragmentActivity
import app.coroutines.CoroutineHelper
import kotlinx.coroutines.GlobalScope
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.getVideoList
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.LikeView
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import androidx.paging.DataSource
import androidx.lifecycle.ViewModelProvider
import videolist.VideoListViewModel
import videolist.ViewModelFactory

class LikeResultHandler(
    val like: LikeView,
    val action: String
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        val response = value as Response<*>
        if (response.code() == 200) {
            val result = response.body() as getVideoList<*>?
            if ("SUCCESS" == result?.RESULT) {
                // ViewModelProvider.get returns the VideoListViewModel already stored for the
                // activity, so this new instance only matters when none exists yet.
                val viewModel = synchronized(VideoListViewModel::class.java) {
                    VideoListViewModel(null, null)
                }
                // A null context, or one that is not a FragmentActivity, throws at the !! below.
                val activity = like.context as FragmentActivity?
                val model = ViewModelProvider(
                    activity!!,
                    ViewModelFactory(viewModel)
                ).get(VideoListViewModel::class.java) as VideoListViewModel

                // Refresh the currently loaded list so the like state is reloaded
                (model.pager?.liveData?.value as DataSource<*, *>?)?.invalidate()
                val context = like.context
                val dao = (if (context != null) VideoLibrayDatabase.getDatabase(context) else null)?.alarmDao()

                // Only the exact string DELETE_LIKE selects mode 0; every other action counts as
                // an addition.
                if (action == "DELETE_LIKE") {
                    CoroutineHelper.launch(GlobalScope, null,
                        LikeViewCoroutine(dao, like, null, 0), 3)
                } else {
                    if (like.context != null) {
                        ((like.context as BaseActivity).application as DialerApplication).trackVideoEvent(
                            like.screenName,
                            like.referrer,
                            like.getVideoUniqID,
                            "Add_to_Favourites"
                        )

                        try {
                            val json = JSONObject()
                            // A null screen name is sent as an empty string.
                            json.put("Ringtone_name", like.screenName ?: "")
                            json.put("Category", like.referrer)
                            json.put("Video_id", like.getVideoUniqID)
                            Repositories.getInstance().postApiEvent(
                                like.context as BaseActivity,
                                "Add_to_Favourites",
                                json
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    CoroutineHelper.launch(GlobalScope, null,
                        LikeViewCoroutine(dao, like, null, 1), 3)
                }
            } else {
                like.imgLike.isActivated = !like.imgLike.isActivated
            }
        } else {
            like.imgLike.isActivated = !like.imgLike.isActivated
        }
    }
}
