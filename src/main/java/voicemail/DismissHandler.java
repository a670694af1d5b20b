/*
 * A dismiss listener shared by three screens, with target's type tied to kind. Kind 0 finishes a
 * VoicemailChangePinActivity. Kind 1 logs and tells InCallActivityCommon that its error dialog
 * closed. Any other kind finishes a SpamNotificationActivity unless it is already finishing. A
 * target that does not match its kind fails the cast with ClassCastException.
 */
package voicemail;

import android.app.Activity;
import android.content.DialogInterface;

import com.aldevan.solsavel.incallui.InCallActivityCommon;
import com.aldevan.solsavel.incallui.spam.SpamNotificationActivity;
import com.aldevan.solsavel.voicemail.impl.settings.VoicemailChangePinActivity;

import app.logging.Log2;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Held as Object and cast according to kind on each dismiss.
     */
    public final Object target;

    public DismissHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // kind selects which screen the dismissed dialog belongs to
        switch (this.kind) {
            case 0:
                ((VoicemailChangePinActivity) this.target).finish();
                return;
            case 1:
                Log2.log(4, "InCallActivityCommon.showErrorDialog", "dialog dismissed");
                InCallActivityCommon.onErrorDialogDismissed((InCallActivityCommon) this.target);
                return;
            default:
                Activity activity = (SpamNotificationActivity) this.target;
                // finish is skipped when the activity is already finishing, so it is never asked
                // to finish twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                    return;
                } else {
                    return;
                }
        }
    }
}
