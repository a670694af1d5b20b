/*
 * Drives a VideoGridFragment's video filter from its tag chips and from swipe-to-refresh, always
 * through viewModel.updateFilter(query, tag). A chip change applies a tag filter only while no
 * search query is active, then logs the click both through the application and as a JSON event
 * posted via Repositories. Refresh either falls back to the fragment's videoTag or reapplies the
 * checked chip together with the search view's query.
 */
package app.ringtone.editor

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.calendarevents.ViewAllAlarmVideos
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.json.JSONException
import org.json.JSONObject

class VideoTagsListener(val fragment: VideoGridFragment) : SwipeRefreshLayout.OnRefreshListener,
    ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(value: ChipGroup?, chipId: Int) {
        // Acts only when lastQuery is null or empty and a chip is actually checked, so a
        // deselection (NO_ID) changes nothing.
        if ((fragment.lastQuery == null || fragment.lastQuery!!.equals(
                "",
                ignoreCase = true
            )) && chipId != View.NO_ID
        ) {
            val chip = value?.findViewById<Chip>(chipId)!!
            fragment.viewModel?.updateFilter(
                null,
                if (chip.text.toString().equals("ALL", ignoreCase = true)) null else chip.text.toString()
            )
            // Analytics run only while the fragment is attached, which requireActivity below
            // depends on.
            if (fragment.activity != null) {
                (fragment.activity?.application as DialerApplication).trackVideoEvent(
                    chip.text.toString(),
                    fragment.videoType?.name,
                    "",
                    "Click_Video_Tags"
                )
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("Ringtone_name", chip.text.toString())
                    jsonObject.put("Category", fragment.videoType?.name)
                    jsonObject.put("Video_id", "")
                    Repositories.getInstance()
                        .postApiEvent(fragment.requireActivity(), "Click_Video_Tags", jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }


        }


    }

    override fun onRefresh() {
        if (fragment.chipCreator?.chipGroup?.checkedChipId == View.NO_ID) {
            // With no chip checked and a fixed videoTag, refresh only collapses the search and
            // stops the spinner, leaving the filter unchanged.
            if (fragment.videoTag != null) {
                (fragment.activity as ViewAllAlarmVideos?)?.collapseSearch()
                fragment.swipeRefresh?.isRefreshing = false
                return
            }

            (fragment.activity as ViewAllAlarmVideos?)?.collapseSearch()
            // videoTag is null past this point, so the filter resets to updateFilter(null, null),
            // after the chips are rebuilt if hideChips is true.
            if (fragment.hideChips == true)
                fragment.chipCreator?.chipGroup?.removeAllViews()
            if (fragment.hideChips == true)
                fragment.loadVideoTags()
            fragment.viewModel?.updateFilter(null, fragment.videoTag)
            return
        }

        val chip = fragment.chipCreator?.chipGroup?.findViewById<Chip>(
            fragment.chipCreator?.chipGroup?.checkedChipId!!
        )
        val text = (chip as Chip).text.toString()
        fragment.viewModel?.updateFilter(
            if (fragment.searchView?.query.isNullOrEmpty()) null else fragment.searchView?.query.toString(),
            if (text.equals("ALL", ignoreCase = true)) fragment.videoTag else text
        )
    }
}
