/*
 * Contract for disconnect handlers: canHandle accepts or rejects a cause, and createDialog returns
 * a Pair of a Dialog and a CharSequence message.
 */
package disconnect;

import android.content.Context;
import android.telecom.DisconnectCause;
import android.util.Pair;

import call.Call2;

public interface DisconnectHandler {

    boolean canHandle(DisconnectCause disconnectCause);

    Pair createDialog(Context context, Call2 call);
}
