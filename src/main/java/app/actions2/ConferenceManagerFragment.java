/*
 * Fragment that shows the conference participant list and acts as its own presenter UI.
 * onCreateView inflates the layout, keeps the list view and fetches a CallInfoCache instance. c0()
 * supplies a SharedPresenter built with 7 and false. onResume pushes CallManager.DEFAULT to the
 * inherited presenter field and then focuses the list, so it relies on onCreateView having run
 * first.
 */
package app.actions2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.analytics.EventLogger;
import callinfo.CallInfoCache;
import call.CallManager;
import com.aldevan.solsavel.ringtone.R;
import app.logging.Loggers;
import presenter.BasePresenter;
import navigation.PresenterUi;
import app.ui2.AudioDiffCallback;

public class ConferenceManagerFragment extends presenter.PresenterFragment implements PresenterUi
{
	public AudioDiffCallback viewModel;
	public ListView participantList;
	public CallInfoCache callManager;

	public ConferenceManagerFragment()
	{
		super(1);
	}

	@Override
	public final BasePresenter c0()
	{
		return new SharedPresenter(7, false);
	}

	@Override
	public final PresenterUi d0()
	{
		return this;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null)
		{
			EventLogger o = Loggers.get(getContext());
			getActivity();
			o.getClass();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		View inflate = layoutInflater.inflate(R.layout.conference_manager_fragment, viewGroup, false);
		participantList = (ListView) inflate.findViewById(R.id.participantList);

		Activity activity = getActivity();
		Context context = activity.getApplicationContext();
		// The cache lookup gets the application context, not the activity itself.
		callManager = CallInfoCache.getInstance(context);

		return inflate;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		((SharedPresenter) b).onStateChange(CallManager.DEFAULT);
		participantList.requestFocus();
	}
}
