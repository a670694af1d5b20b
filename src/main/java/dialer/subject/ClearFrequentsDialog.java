package dialer.subject;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;

import app.missedcall.ActionClickListener;

/**
 * Asks before the frequently-contacted list is cleared.
 */
public class ClearFrequentsDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.clear_frequents_title)
                .setMessage(R.string.clear_frequents_confirmation)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ActionClickListener(this, getActivity(), null, 3))
                .setCancelable(true)
                .create();
    }
}
