package callutil;

import android.net.Uri;
import android.telecom.Call;

/** The number a telecom call is with, from its handle; null when the call has none. */
public final class CallHandles {
    private CallHandles() {
    }

    public static String of(Call call) {
        if (call == null || call.getDetails() == null) {
            return null;
        }
        Uri handle = call.getDetails().getHandle();
        return handle != null ? handle.getSchemeSpecificPart() : null;
    }
}
