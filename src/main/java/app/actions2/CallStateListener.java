/*
 * Listens to telephony state changes and, only when the phone starts ringing, passes the
 * presenter's stored call number, the incoming number and the country code resolved from the
 * presenter's context to the presenter's reporter.
 */
package app.actions2;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.core.CountryCodeResolver;
import contextutil.ContextUtils;

public final class CallStateListener extends PhoneStateListener {
    public final InCallPresenter callPresenter;

    public CallStateListener(InCallPresenter callPresenter) {
        this.callPresenter = callPresenter;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // A report is made only if the context is neither destroyed nor null; idle and
            // off-hook states fall through and do nothing.
            if (!ContextUtils.isDestroyed(callPresenter.context)) {
                Context context = callPresenter.context;
                if (context != null) {
                    callPresenter.reporter.reportError(
                            callPresenter.callNumber,
                            phoneNumber,
                            CountryCodeResolver.getCountryCode(context));
                }
            }
        }
    }
}
