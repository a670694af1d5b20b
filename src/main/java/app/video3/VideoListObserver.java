/*
 * Observer for LikedVideosFragment, with type choosing what it handles. Type 0 receives a click
 * model and, when it is non-null, replaces the parent's dialtacts_frame with a new
 * FavouriteVideoFragment tagged "favorites" and adds it to the back stack. Any other type receives
 * a paged list, hands it to the fragment's adapter and stops a refresh indicator that is running.
 */
package app.video3;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.video3.FavouriteVideoFragment;
import app.helpers.FragmentHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.paging.PagedList;

import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.ringtone.R;

public final class VideoListObserver implements Observer {
    public final int type;
    public final LikedVideosFragment fragment;

    public VideoListObserver(LikedVideosFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                videoClickModel videoClickModel = (videoClickModel) obj;
                if (videoClickModel != null) {
                    LikedVideosFragment currentFragment = this.fragment;
                    FragmentManager parentFragmentManager = currentFragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.createTransaction(parentFragmentManager, parentFragmentManager);
                    transaction.replace(R.id.dialtacts_frame,
                            new FavouriteVideoFragment(),
                            "favorites");
                    transaction.addToBackStack(FavouriteVideoFragment.class.getSimpleName());
                    // Allows the commit after the host's state is saved; the transaction is then
                    // lost if that state is restored.
                    transaction.commitAllowingStateLoss();
                    return;
                }
                return;
            default:
                PagedList videoViewInfoList = (PagedList) obj;
                LikedVideosFragment listFragment = this.fragment;
                // The adapter must already be assigned, which onViewCreated ensures by creating it
                // before this observer is registered.
                listFragment.adapter.submitList(videoViewInfoList);
                SwipeRefreshLayout refreshLayout = listFragment.swipeRefresh;
                // The refresh layout is optional in the layout, so a missing one just ends the
                // update after the list is submitted.
                if (refreshLayout == null) {
                    return;
                }
                // The indicator is only stopped when it is running, so a page arriving without a
                // pull leaves it untouched.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                return;
        }
    }
}
