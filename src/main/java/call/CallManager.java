package call;

import android.content.Context;
import android.telecom.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls in progress, in the order telecom added them, each wrapped in a Call2. The in-call
 * service adds and removes them; the screens ask for the incoming, outgoing or active one.
 */
public final class CallManager {
    public static final CallManager instance = new CallManager();
    /** The one call list, under the name some callers read it by. */
    public static final CallManager DEFAULT = instance;

    private final Map<Call, Call2> calls = new LinkedHashMap<>();

    public static CallManager getInstance() {
        return instance;
    }

    /** A call telecom added: wrapped and listed. The extra argument is the caller's own record. */
    public Call2 attach(Context context, Call call, Object callRecord) {
        Call2 call2 = calls.get(call);
        if (call2 == null) {
            call2 = new Call2(call);
            calls.put(call, call2);
        }
        return call2;
    }

    public Call2 trackCall(Context context, Call call, Object callRecord) {
        return attach(context, call, callRecord);
    }

    public void onCallRemoved(Call call) {
        calls.remove(call);
    }

    /** The Call2 of a telecom call, with its state read again. */
    public Call2 getCall(Call call) {
        Call2 call2 = calls.get(call);
        if (call2 != null) {
            call2.update();
        }
        return call2;
    }

    public List<Call2> getAll() {
        return new ArrayList<>(calls.values());
    }

    public Call2 getCallById(String id) {
        for (Call2 call : calls.values()) {
            if (call.id.equals(id)) {
                return call;
            }
        }
        return null;
    }

    private Call2 first(int... states) {
        for (Call2 call : calls.values()) {
            call.update();
            for (int state : states) {
                if (call.getState() == state) {
                    return call;
                }
            }
        }
        return null;
    }

    public Call2 getIncomingCall() {
        return first(Call2.STATE_INCOMING, Call2.STATE_CALL_WAITING);
    }

    public Call2 getRingingCall() {
        return getIncomingCall();
    }

    public Call2 getOutgoingCall() {
        return first(Call2.STATE_DIALING, Call2.STATE_REDIALING, Call2.STATE_CONNECTING, Call2.STATE_PULLING);
    }

    public Call2 getActiveCall() {
        return first(Call2.STATE_ACTIVE);
    }

    public Call2 getBackgroundCall() {
        return first(Call2.STATE_ONHOLD);
    }

    /** The active call, else the call on hold. */
    public Call2 getActiveOrBackgroundCall() {
        Call2 call = getActiveCall();
        return call != null ? call : getBackgroundCall();
    }
}
