package dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import app.task.DispatchingClickListener;

/**
 * The button part of an alert dialog (AppCompat keeps its own one package-private): each of the
 * three buttons may carry a message, and a click on the button (app.task.DispatchingClickListener
 * kind 9) sends a copy of it and then asks handler (what 1) to dismiss the dialog.
 */
public class DialogController {
    public final DialogInterface dialogInterface;
    public final Handler handler;
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;

    /** Takes the dialog and its three buttons (any may be null) and routes their clicks to kind 9. */
    public DialogController(DialogInterface dialogInterface, Button positiveButton, Button negativeButton, Button neutralButton) {
        this.dialogInterface = dialogInterface;
        // A button's message carries its listener; what 1 dismisses the dialog in obj.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1) {
                ((DialogInterface) message.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) message.obj).onClick(dialogInterface, message.what);
            }
            return true;
        });
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        for (Button button : new Button[]{positiveButton, negativeButton, neutralButton}) {
            if (button != null) {
                button.setOnClickListener(new DispatchingClickListener(this, 9));
            }
        }
    }

    /** Gives a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL) its listener. */
    public void setButton(int which, DialogInterface.OnClickListener listener) {
        Message message = listener == null ? null : handler.obtainMessage(which, listener);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveMessage = message;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            negativeMessage = message;
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            neutralMessage = message;
        }
    }
}
