package app.actions2;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import app.core.CountryCodeResolver;
import app.dispatch2.CallbackDispatcher;
import contextutil.ContextUtils;
import numbers.NumberUtils;

/**
 * Passes the number of a newly ringing call on to the presenter's number check.
 */
public final class PhoneCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener
{
	public final CallbackDispatcher owner;

	public PhoneCallStateListener(CallbackDispatcher owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onCallStateChanged(int state)
	{
		InCallPresenter i = (InCallPresenter) owner.target;
		// Only a change to ringing is handled, and it is dropped when the context is destroyed.
		if(state != TelephonyManager.CALL_STATE_RINGING || ContextUtils.isDestroyed(i.context))
		{
			return;
		}

		String incomingNumber = null;
		try
		{
			incomingNumber = NumberUtils.getNumber(i.callList.getRingingCall().call);
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}

		Context context = i.context;
		if(context == null || incomingNumber == null)
		{
			return;
		}

		String currentCountryIso = CountryCodeResolver.getCountryCode(context);

		i.numberChecker.check(i.blockHandler, incomingNumber, currentCountryIso);
	}
}
