/*
 * Forwards LiveData changes to an AssignedVideosFragment, using the mode chosen at construction.
 * Mode 0 treats each value as a video selection and opens FavouriteVideoFragment; any other mode
 * treats it as a paged list for the fragment's adapter.
 */
package app.ui2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.video3.FavouriteVideoFragment;

import app.helpers.FragmentHelper;

import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.ringtone.R;

public final class LiveDataObserver implements Observer {
    public final int mode;
    public final AssignedVideosFragment fragment;

    public LiveDataObserver(AssignedVideosFragment assignedVideosFragment, int i) {
        this.mode = i;
        this.fragment = assignedVideosFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                videoClickModel videoclickmodel = (videoClickModel) obj;
                // A null selection is ignored. Each non-null value creates a new FavouriteVideoFragment
                // tagged "favorites" in dialtacts_frame.
                if (videoclickmodel != null) {
                    FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                    // commitAllowingStateLoss lets the replace go through even after the state has
                    // been saved. The transaction is on the back stack, so Back returns to this
                    // screen.
                    androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(R.id.dialtacts_frame, new FavouriteVideoFragment(), "favorites");
                    transaction.addToBackStack(FavouriteVideoFragment.class.getSimpleName());
                    transaction.commitAllowingStateLoss();
                }
                return;
            default:
                androidx.paging.PagedList pagedList = (androidx.paging.PagedList) obj;
                AssignedVideosFragment favorites = this.fragment;
                // The refresh spinner is turned off only after the new list has been submitted, so
                // it stays visible until the data arrives.
                favorites.adapter.submitList(pagedList);
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = favorites.swipeRefresh;
                if (swipeRefresh != null) {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
                return;
        }
    }

}
