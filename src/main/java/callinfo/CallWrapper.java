package callinfo;

import android.net.Uri;
import android.telecom.Call;

/** A snapshot of a telecom call's number and state, taken again by refresh(). */
public final class CallWrapper {
    public final Call call;
    public String number;
    public int state;

    public CallWrapper(Call call) {
        this.call = call;
    }

    /** Takes the snapshot once the call's blocking check is over, before the call is listed. */
    public void prepare() {
        refresh();
    }

    public void refresh() {
        state = call.getState();
        Call.Details details = call.getDetails();
        Uri handle = details != null ? details.getHandle() : null;
        number = handle != null ? handle.getSchemeSpecificPart() : null;
    }
}
