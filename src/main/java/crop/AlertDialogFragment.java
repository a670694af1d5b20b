package crop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A plain message dialog with one button, shown by the crop screen when it can't crop.
 */
public class AlertDialogFragment extends DialogFragment {
    public String title;
    public String message;
    public int positiveButtonText = android.R.string.ok;
    public boolean cancelable = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(cancelable);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, null)
                .create();
    }
}
