/*
 * Callback that receives a call together with its changed telecom details.
 */
package app.actions2;

import android.telecom.Call;

import call.Call2;

public interface CallDetailsListener
{
	void onCallDetailsChanged(Call2 call, Call.Details details);
}
