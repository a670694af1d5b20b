/*
 * Handles a dialog button click by running one of four actions chosen by kind, and each action
 * reads target and the two arguments as different types. Kind 0 clears the call log behind a
 * progress dialog. Kind 1 saves a checkbox choice on a call and closes the in-call dialog. Kind 2
 * turns off visual voicemail for an account. Any other kind clears frequent contacts when contacts
 * permission is granted. Kind 0 and the default branch hand their work to a BackgroundTask, which
 * receives this listener and the progress dialog.
 */
package app.missedcall;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import app.callback.CallbackAdapter;
import app.holder2.ContextHolder;
import app.share.ShareUtils;
import app.telecom2.PhoneAccountSupport;

import com.aldevan.solsavel.incallui.InCallActivityCommon;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.calllog.CallLogNotificationsService;

import dialer.subject.ClearFrequentsDialog;

import call.Call2;
import app.common.PermissionUtils;
import app.events.EventType;
import app.logging.Loggers;
import app.analytics.EventLogger;
import app.logging.Log2;
import app.voicemail.VoicemailStatus;

import java.lang.reflect.InvocationTargetException;

public final class ActionClickListener implements DialogInterface.OnClickListener {
  /**
   * Selects the branch: 0, 1, 2, or any other value for the default. If target and the arguments
   * are not the types that branch casts to, the click fails with ClassCastException.
   */
  public final int kind;
  public final Object target;
  public final Object firstArg;
  public final Object secondArg;

  public ActionClickListener(Object target, Object firstArg, Object secondArg, int kind) {
    this.kind = kind;
    this.target = target;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Object target = this.target;
    Object firstArg = this.firstArg;
    Object secondArg = this.secondArg;
    switch (kind) {
      case 0:
        {
          final ConfirmDialog dlg = (ConfirmDialog) target;
          // The dialog is indeterminate and cannot be cancelled, so the user cannot dismiss it
          // while the log is being cleared.
          final ProgressDialog mProgressDialog =
              ProgressDialog.show(
                  dlg.getActivity(),
                  dlg.getString(R.string.clearCallLogProgress_title),
                  "",
                  true,
                  false);
          mProgressDialog.setOwnerActivity(dlg.getActivity());

          CallLogNotificationsService.onClearCallLog(dlg.getActivity());

          final BackgroundTask asyncTask =
              new BackgroundTask(2, this, mProgressDialog);
          mProgressDialog.show();
          asyncTask.execute();
          break;
        }
      case 1:
        {
          ((Call2) firstArg).checkboxChecked = ((CheckBox) secondArg).isChecked();
          dialog.cancel();
          InCallActivityCommon.onDialogClosed((InCallActivityCommon) target);
          break;
        }
      case 2:
        {
          ContextHolder contextHolder = (ContextHolder) target;
          Context context = (Context) contextHolder.first;
          EventLogger logger = Loggers.get(context);
          EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
          logger.getClass();
          PhoneAccountSupport component =
              CallbackAdapter.from(context).phoneAccountSupport();
          // The component's unregister path is preferred. Only when it is unavailable does the
          // code fall back to TelephonyManager, which it reaches by reflection on API 25 and up.
          // Lookup or invocation failures there are logged, not thrown.
          if (component.isAvailable()) {
            component.unregister(context, ((VoicemailStatus) contextHolder.second).getHandle());
          } else if (Build.VERSION.SDK_INT >= 25) {
            try {
              TelephonyManager.class
                  .getMethod("setVisualVoicemailEnabled", new Class[] {PhoneAccountHandle.class, boolean.class})
                  .invoke(
                      (TelephonyManager) firstArg,
                      new Object[] {(PhoneAccountHandle) secondArg, false});
            } catch (NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException e) {
              Log2.e("TelephonyManagerCompat.setVisualVoicemailEnabled", "failed", e);
            }
          } else {
            // Below API 25 neither path applies, so the click ends in an exception.
            ShareUtils.failWithMessage("setVisualVoicemailEnabled called on pre-NMR1");
            throw null;
          }
          break;
        }
      default:
        {
          ClearFrequentsDialog fragment = (ClearFrequentsDialog) target;
          boolean canReadContacts =
              PermissionUtils.hasPermission((Context) firstArg, "android.permission.READ_CONTACTS");
          // Without READ_CONTACTS the click does nothing.
          if (canReadContacts) {
            // Unlike kind 0, this progress dialog can be cancelled, because the last argument is
            // true.
            final ProgressDialog progressDialog = ProgressDialog.show(fragment.getContext(),
                fragment.getString(R.string.clearFrequentsProgress_title), null, true, true);
            final BackgroundTask task = new BackgroundTask(11, this, progressDialog);
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          break;
        }
    }
  }
}
