/*
 * Interface a host implements so a fragment can reach its Fragment, apply view state, and drive
 * the search field and title.
 */
package fragment;

import androidx.fragment.app.Fragment;

public interface FragmentCallbacks
{
	Fragment getFragment();

	void applyViewState(boolean animate, boolean wasFloating, boolean canScroll);

	void clearSearch();

	void closeSearch();

	void focusSearch();

	String getSearchText();

	void hideSearch();

	void setSearchState(boolean isEmpty, boolean clearText);

	void updateTitle();
}
