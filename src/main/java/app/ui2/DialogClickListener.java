/*
 * Handles a dialog button click, with mode selecting what target is and what the click does. Mode
 * 0 finishes an AudioVideoMerge activity, and mode 1 forwards the click to a DeviceAuthDialog
 * handler through reflection. Modes 2 and 3 dismiss the dialog before running a Runnable or
 * TaskRunnable. Any other mode opens the Wi-Fi calling settings of the system settings package,
 * and a target of the wrong type fails with ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import app.incall.presenter.CallHandler;
import app.logging.Log2;
import tasks.TaskRunnable;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.facebook.login.DeviceAuthDialog;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                AudioVideoMerge activity = (AudioVideoMerge) target;
                int i = AudioVideoMerge.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            case 1:
                // The login dialog's "continue as another user" button: its own handler (private in
                // the library) shows the login view again and restarts the login.
                continueDeviceLogin((DeviceAuthDialog) target, dialog, which);
                break;
            case 2:
                Runnable taskAction = (Runnable) target;
                // The dialog is dismissed before the task runs, so it closes even if the task
                // throws.
                dialog.dismiss();
                taskAction.run();
                break;
            case 3:
                TaskRunnable taskRunnable = (TaskRunnable) target;
                dialog.dismiss();
                taskRunnable.run();
                break;
            default:
                Context context = (Context) target;
                Log2.log(4, "EnableWifiCallingPrompt.openWifiCallingSettings", "opening settings");
                // setPackage limits the intent to the settings app; if nothing there handles the
                // action, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent("android.settings.WIFI_CALLING_SETTINGS").setPackage("com.android.settings"));
                break;
        }
    }

    /** Runs DeviceAuthDialog's handler for the button that starts the login over. */
    private static void continueDeviceLogin(DeviceAuthDialog authDialog, DialogInterface dialog, int which) {
        try {
            // Looks the handler up by its exact name and parameter types; if no such method
            // exists, the NoSuchMethodException ends up wrapped in IllegalStateException below.
            Method handler = DeviceAuthDialog.class.getDeclaredMethod("presentConfirmation$lambda-8",
                    DeviceAuthDialog.class, DialogInterface.class, int.class);
            handler.setAccessible(true);
            // The receiver is null, so this relies on the handler being static, with the dialog
            // passed as its first argument.
            handler.invoke(null, authDialog, dialog, which);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
