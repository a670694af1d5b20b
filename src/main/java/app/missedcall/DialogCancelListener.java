/*
 * Handles a cancelled dialog according to kind. Kind 0 cancels it for the call log adapter. Kind 1
 * tells InCallActivityCommon that its dialog closed. Any other value dismisses a
 * CustomSmsDialogFragment.
 */
package app.missedcall;

import android.content.DialogInterface;

import answer.sms.CustomSmsDialogFragment;

import com.aldevan.solsavel.incallui.InCallActivityCommon;

import app.events.EventType;
import app.logging.Loggers;
import app.analytics.EventLogger;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public final Object target;
  public final int kind;

  public DialogCancelListener(Object obj, int n) {
    this.kind = n;
    target = obj;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    switch (kind) {
      case 0:
        CallLogAdapter adapter = (CallLogAdapter) target;
        EventLogger logger = Loggers.get(adapter.activity);
        EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        logger.getClass();
        dialogInterface.cancel();
        break;
      case 1:
        InCallActivityCommon.onDialogClosed((InCallActivityCommon) target);
        break;
      // Every kind except 0 and 1 lands here, so target must then be a CustomSmsDialogFragment.
      default:
        ((CustomSmsDialogFragment) target).dismiss();
    }
  }
}
