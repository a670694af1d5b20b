/*
 * Watches the videos LiveData for a LikedVideosFragment. On each change it first removes that
 * LiveData's observers owned by the fragment, then, for a non-null value, replaces the parent
 * container with a new FavouriteVideoFragment tagged "favorites" and adds it to the back stack.
 */
package app.video3;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.video3.FavouriteVideoFragment;
import app.helpers.FragmentHelper;
import videolist.VideoListViewModel;

import com.aldevan.solsavel.ringtone.R;

/**
 * Reacts to the view model's videos event by building a transaction on the parent fragment manager for a new
 * FavouriteVideoFragment in dialtacts_frame, tag "favorites".
 */
public final class FavoritesSwitchObserver implements Observer {
    public final LikedVideosFragment fragment;
    public final VideoListViewModel viewModel;

    public FavoritesSwitchObserver(LikedVideosFragment fragment, VideoListViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        // Observers are removed before the value is checked, so this runs even when the value is
        // null.
        this.viewModel.videos.removeObservers(this.fragment);
        if (num != null) {
            FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.createTransaction(parentFragmentManager, parentFragmentManager);
            transaction.replace(R.id.dialtacts_frame,
                    new FavouriteVideoFragment(),
                    "favorites");
            transaction.addToBackStack(FavouriteVideoFragment.class.getSimpleName());
            // commitAllowingStateLoss lets the switch go through after the host's state is saved,
            // at the cost of losing it if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
