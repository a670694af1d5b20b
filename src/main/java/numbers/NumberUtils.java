package numbers;

import android.net.Uri;
import android.telecom.Call;

/** The phone number of a telecom call (app/actions2/PhoneCallStateListener reads the ringing call's). */
public final class NumberUtils {

    private NumberUtils() {}

    /** The number part of the call's handle (for "tel:555" it is "555"); null without a handle. */
    public static String getNumber(Call call) {
        if (call == null) {
            return null;
        }
        Uri handle = call.getDetails().getHandle();
        return handle == null ? null : handle.getSchemeSpecificPart();
    }
}
