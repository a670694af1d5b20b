package app.actions2;

import android.telecom.Call;

import callstate.TrackedCall;

/**
 * Receives the tracked call together with its updated telecom details.
 */
public interface CallDetailsListener
{
	void onCallDetailsChanged(TrackedCall call, Call.Details details);
}
