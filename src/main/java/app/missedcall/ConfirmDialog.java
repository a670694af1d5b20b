package app.missedcall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;

/**
 * Asks before the whole call history is deleted.
 */
public class ConfirmDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.clear_call_log_title)
                .setMessage(R.string.clear_call_log_confirmation)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ActionClickListener(this, getActivity(), null, 0))
                .setCancelable(true)
                .create();
    }
}
