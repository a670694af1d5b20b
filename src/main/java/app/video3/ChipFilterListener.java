/*
 * Drives the video grid's filter from the tag chips and from pull-to-refresh. A checked chip calls
 * updateFilter on the fragment's view model with no search text and the chip's text, then reports
 * the tag click to the app tracker and the remote event API. A refresh rebuilds the filter from
 * the checked chip and the search query. With nothing checked, it collapses the host's search and
 * then either just stops the spinner or reloads the chips and the unfiltered list.
 */
package app.video3;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import com.google.android.material.chip.ChipGroup.OnCheckedChangeListener;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.view.categoriesSectionedView.ViewAllVideosCategory;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChipFilterListener implements OnCheckedChangeListener, OnRefreshListener {
    public final VideoGridFragment fragment;

    public ChipFilterListener(VideoGridFragment videoGridFragment) {
        this.fragment = videoGridFragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        VideoGridFragment videoGridFragment = this.fragment;
        // Chip selection is ignored while the fragment already has a non-empty selectedTag.
        if (videoGridFragment.selectedTag == null || videoGridFragment.selectedTag.equalsIgnoreCase("")) {
            // An id of -1 means no chip is checked, as after the group's check is cleared.
            if (checkedId != -1) {
                Chip chip = group.findViewById(checkedId);
                String text = chip.getText().toString();
                // The "ALL" chip loads with the fragment's own videoTag (null: no tag filter), as a refresh does.
                this.fragment.gridViewModel.updateFilter(null, text.equalsIgnoreCase("ALL") ? this.fragment.videoTag : chip.getText().toString());
                // Both analytics reports need the activity, so a detached fragment only updates
                // the filter.
                if (this.fragment.getActivity() != null) {
                    ((DialerApplication) this.fragment.getActivity().getApplication())
                            .trackVideoEvent(chip.getText().toString(), this.fragment.videoType.value, "",
                            "Click_Video_Tags");
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("Ringtone_name", chip.getText().toString());
                        jsonObj.put("Category", this.fragment.videoType.value);
                        // A tag click has no video, so Video_id is sent empty.
                        jsonObj.put("Video_id", "");
                        Repositories.Companion.getInstance().postApiEvent(this.fragment.getActivity(),
                                "Click_Video_Tags", jsonObj);
                    } catch (JSONException e) {
                        // A JSON error is only logged; the filter update above has already run.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        String str = null;
        int checkedChipId = this.fragment.tagChips.getChipGroup().getCheckedChipId();
        VideoGridFragment gridFragment = this.fragment;
        // With a chip checked, the reload keeps that chip and any typed search text.
        if (checkedChipId != -1) {
            String trim = ((Chip)gridFragment.tagChips.getChipGroup().findViewById(gridFragment.tagChips.getChipGroup().getCheckedChipId())).getText().toString();
            // An empty query becomes null, so only the tag filters; a query of "cat" is passed on
            // as "cat".
            str = gridFragment.searchView.getQuery().toString().equals("") ? str : gridFragment.searchView.getQuery().toString();
            // "ALL" maps to the fragment's videoTag, matching onCheckedChanged.
            if (trim.equalsIgnoreCase("ALL")) {
                trim = gridFragment.videoTag;
            }

            gridFragment.gridViewModel.updateFilter(str, trim);
            return;
        }
        // With no chip checked and a videoTag set, the refresh only collapses the search and stops
        // the spinner; no reload is requested.
        String str2 = this.fragment.videoTag;
        if (str2 != null) {
            // Only a ViewAllVideosCategory host has a search to collapse (the dialer's tab has none).
            if (gridFragment.getActivity() instanceof ViewAllVideosCategory) {
            ViewAllVideosCategory viewAllVideosCategory = (ViewAllVideosCategory)gridFragment.getActivity();
            SearchView searchView = viewAllVideosCategory.searchView;
            if (searchView != null) {
                searchView.clearFocus();
            }
            SearchView searchView2 = viewAllVideosCategory.searchView;
            if (searchView2 != null) {
                searchView2.setIconified(true);
            }
            MenuItem menuItem = viewAllVideosCategory.searchMenuItem;
            if (menuItem != null) {
                menuItem.collapseActionView();
            }
            }
            this.fragment.swipeRefresh.setRefreshing(false);
            return;
        }
        // With no chip checked and no videoTag, the search is collapsed and the whole list is
        // reloaded.
        if (gridFragment.getActivity() instanceof ViewAllVideosCategory) {
        ViewAllVideosCategory viewAllVideosCategory = (ViewAllVideosCategory)gridFragment.getActivity();
        SearchView searchView = viewAllVideosCategory.searchView;
        if (searchView != null) {
            searchView.clearFocus();
        }
        SearchView searchView2 = viewAllVideosCategory.searchView;
        if (searchView2 != null) {
            searchView2.setIconified(true);
        }
        MenuItem menuItem = viewAllVideosCategory.searchMenuItem;
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
        }
        // When hideChips is true, the chips are removed and loadTags is called, so the group is
        // rebuilt from freshly loaded tags.
        if (this.fragment.hideChips) {
            this.fragment.tagChips.getChipGroup().removeAllViews();
        }
        if (this.fragment.hideChips) {
            this.fragment.loadTags();
        }
        // Both arguments are null on this path, so no tag or search applies. The spinner stays on
        // here; ChangeObserver's list branch turns it off once the new list arrives.
        this.fragment.gridViewModel.updateFilter(null, this.fragment.videoTag);
    }
}
