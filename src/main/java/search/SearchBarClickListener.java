/*
 * One click-listener class serves three search-bar buttons, chosen by mode: 1 clears the search
 * text, 0 reports a back click and any other value reports an action click to the layout's
 * callback.
 */
package search;

import android.view.View;

import com.aldevan.solsavel.ringtone.app.widget.SearchEditTextLayout;

public final class SearchBarClickListener implements View.OnClickListener
{
	public final int mode;
	public final SearchEditTextLayout layout;

	public SearchBarClickListener(SearchEditTextLayout searchEditTextLayout, int i)
	{
		mode = i;
		layout = searchEditTextLayout;
	}

	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 1:
				layout.searchView.setText(null);
				return;

			case 0:
				// The callback is read at click time and may be null, in which case the click is
				// ignored.
				SearchBarCallbacks searchBarCallbacks = layout.callback;
				if (searchBarCallbacks != null)
				{
					searchBarCallbacks.onBackClicked();
					return;
				} else {	
					return;	
				}

			default:
				SearchBarCallbacks actionCallbacks = layout.callback;
				if (actionCallbacks != null)
				{
					actionCallbacks.onActionClicked();
					return;
				} else {
					return;
				}
		}
	}
}
