/*
 * Handles a dialog click according to the kind number. Kind 0 records the clicked index on a
 * CallerInfo and dismisses the dialog, kind 1 cancels it, and kind 2 sets a label's state to true.
 * Kind 3 opens the platform voicemail settings, and any other kind dismisses the Dialog held as
 * target. Where getClass() is called on a fetched object, its result is unused and the call only
 * throws if that object is null.
 */
package app.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.actions2.LabelInfo;
import app.holder2.ContextHolder;
import app.media3.TelecomAdapter;
import app.missedcall.CallLogAdapter;
import app.logging.Loggers;
import android.app.Dialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CallerInfo c = (CallerInfo) target;
                // which is the clicked list position here; whichButton is reset to -1 alongside
                // it.
                c.selectedIndex = which;
                c.whichButton = -1;
                dialog.dismiss();
                break;
            }
            case 1: {
                CallLogAdapter a = (CallLogAdapter) target;
                Loggers.getLogger(a.context).getClass();
                // cancel rather than dismiss, so a cancel listener on the dialog runs before it
                // closes.
                dialog.cancel();
                break;
            }
            case 2: {
                TelecomAdapter i = TelecomAdapter.getInstance();
                LabelInfo labelInfo = (LabelInfo) target;
                String str = labelInfo.label;
                i.getClass();
                // setState is static; the instance fetched above is only null-checked.
                TelecomAdapter.setState(str, true);
                break;
            }
            case 3: {
                ContextHolder c = (ContextHolder) target;
                Loggers.getLogger(((Context) c.context)).getClass();
                // Uses the platform's configure-voicemail action, so the system chooses which
                // activity handles it.
                Intent i = new Intent("android.telephony.action.CONFIGURE_VOICEMAIL");
                ((Context) c.context).startActivity(i);
                break;
            }
            default: {
                Dialog p = (Dialog) target;
                p.dismiss();
                break;
            }
        }
    }
}
