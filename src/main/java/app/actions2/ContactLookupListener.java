/*
 * Handles contact lookup results for an AnswerFragment held through a weak reference. A completed
 * result is applied only if its call ID matches the fragment's primary or secondary call, chosen
 * by isPrimary; otherwise it is logged and dropped. The lookup result is also recorded on the
 * matching Call2's log state.
 */
package app.actions2;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

import call.Call2;
import call.CallManager;
import app.logging.Log2;

public final class ContactLookupListener implements ContactInfoCallback {
    public final boolean isPrimary;
    /**
     * Once the fragment has been collected, get returns null and both callbacks do nothing.
     */
    public final WeakReference presenterRef;

    public ContactLookupListener(AnswerFragment fragment, boolean primary) {
        this.presenterRef = new WeakReference<>(fragment);
        this.isPrimary = primary;
    }

    @Override
    public final void onContactInfoComplete(String callId, DialerFragment info) {
        boolean isPrimary = this.isPrimary;
        AnswerFragment fragment = (AnswerFragment) this.presenterRef.get();
        if (fragment != null) {
            if (isPrimary && (fragment.primaryCall != null && TextUtils.equals(callId, fragment.primaryCall.callId))) {
                fragment.updateContactInfo(info, isPrimary);
            } else if (!isPrimary && (fragment.secondaryCall != null && TextUtils.equals(callId, fragment.secondaryCall.callId))) {
                fragment.updateContactInfo(info, isPrimary);
            } else {
                Log2.logMessage("CallCardPresenter.onContactInfoComplete", "dropping stale contact lookup info for " + callId);
            }

            // The result is recorded even when the info was dropped as stale, as long as the
            // fragment still exists.
            Call2 call = CallManager.instance.getCallById(callId);
            if (call != null) {
                call.logState.contactLookupResult = info.contactLookupResult;
            }
        }
    }

    @Override
    public final void onContactInfoUpdate(String callId, DialerFragment info) {
        AnswerFragment fragment = (AnswerFragment) this.presenterRef.get();
        // Acts only when a UI is attached and the info has a photo. It checks the primary call
        // first and then the secondary call, whatever isPrimary says.
        if (fragment != null && fragment.ui != null && info.photo != null) {
            if (fragment.primaryCall != null && callId.equals(fragment.primaryCall.callId)) {
                fragment.updateContactInfo(info, true);
            } else if (fragment.secondaryCall != null && callId.equals(fragment.secondaryCall.callId)) {
                fragment.updateContactInfo(info, false);
            }
        }
    }
}
