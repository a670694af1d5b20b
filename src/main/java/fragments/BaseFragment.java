package fragments;

import androidx.fragment.app.Fragment;

/**
 * A plain fragment that can take itself off the screen. The first commit names it
 * base.BaseFragment as well; both point here.
 */
public class BaseFragment extends Fragment {

    /** Removes this fragment from the manager that holds it; does nothing when not added. */
    public void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
