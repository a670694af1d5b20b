/*
 * Empty-content view for dialpad search that sets its orientation from the screen configuration
 * and inflates its own layout into itself.
 */
package search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.widget.EmptyContentView;

public final class DialpadSearchEmptyView extends EmptyContentView
{
	public DialpadSearchEmptyView(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
	}

	/**
	 * inflate with this view as the root attaches the inflated content to it, so the layout's
	 * children become this view's children.
	 */
	@Override
	public final void setupLayout()
	{
		// Horizontal in landscape, vertical otherwise
		setOrientation(getContext().getResources().getConfiguration().orientation != 2 ? 1 : 0);
		((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.empty_content_view_dialpad_search, this);
	}
}
