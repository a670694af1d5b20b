/*
 * Routes lifecycle Observer updates into a FacebookAdPopup. The id given at construction decides
 * how each value is read and applied. Id 0 takes a pair of call info and call state, stores both
 * on the popup and rebinds its views. Id 1 copies two fields from an incoming-call model. Id 2
 * counts state values and may post the popup's dismiss runnable. Any other id sets the session
 * index and sends post-call details. All state lives on the popup, so the observer only writes its
 * fields and calls its methods.
 */
package app.ui2;

import android.os.Handler;

import app.callinfo.CallInfoUtils;
import com.aldevan.solsavel.model.IncomingCallDataModel;
import com.aldevan.solsavel.view.FacebookAdPopup;
import com.google.i18n.phonenumbers.NumberParseException;
import incall.ui.CallState;
import incall.ui.PrimaryCallInfo;

public final class AdPopupObserver implements androidx.lifecycle.Observer {
    public final int id;
    public final FacebookAdPopup popup;

    public AdPopupObserver(FacebookAdPopup popup, int id) {
        this.id = id;
        this.popup = popup;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        FacebookAdPopup popup = this.popup;
        switch (i) {
            case 0:
                androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
                // A null pair is ignored, so the popup keeps the call details and contact data it
                // already had.
                if (pair != null) {
                    popup.callDetails = (PrimaryCallInfo) pair.first;
                    popup.contactData = (CallState) pair.second;
                    // Both fields are assigned before the two bind calls run, so those calls see
                    // the new pair. A parse or null-pointer failure from either call is only
                    // printed and not rethrown.
                    try {
                        popup.bindCallDetails();
                        popup.updateContactInfo();
                    } catch (NumberParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                IncomingCallDataModel incomingCallDataModel = (IncomingCallDataModel) obj;
                popup.getClass();
                popup.callerTag = incomingCallDataModel.getVideoId();
                popup.isCallAnswered = incomingCallDataModel.getRejectMethod();
                return;
            case 2:
                Integer state = (Integer) obj;
                // The dismiss is considered only while pendingCount is below 1, and only when the
                // value is 0 and CallInfoUtils.isFirstLaunch also holds. The counter rises for
                // every value, whatever it is. Example: values 0 then 0 arrive; the first sees
                // pendingCount 0 and may post, the second sees 1 and skips.
                if (state.intValue() == 0 && popup.pendingCount < 1 && CallInfoUtils.isFirstLaunch(popup)) {
                    Handler handler = popup.handler;
                    // Nothing is posted without a handler or when delayPosted is already set, but
                    // the counter still rises.
                    if (handler != null && !popup.delayPosted) {
                        handler.post(popup.dismissRunnable);
                    }
                }
                popup.pendingCount++;
                return;
            default:
                Integer num = (Integer) obj;
                // sessionIndex is set before sendPostCallDetails is called.
                popup.sessionIndex = 1;
                popup.sendPostCallDetails();
                return;
        }
    }
}
