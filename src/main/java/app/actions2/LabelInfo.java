package app.actions2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;

import app.media3.TelecomAdapter;
import app.task.DialogClickListener;

/**
 * The prompt of a dialled number with a wait (";"): asks before the remaining tones are sent.
 * label is the call's id.
 */
public class LabelInfo extends DialogFragment {
    public String label;
    public String postDialDigits;

    public static LabelInfo newInstance(String callId, String postDialDigits) {
        LabelInfo dialog = new LabelInfo();
        dialog.label = callId;
        dialog.postDialDigits = postDialDigits;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            label = savedInstanceState.getString("call_id");
            postDialDigits = savedInstanceState.getString("digits");
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.post_dial_wait_prompt, postDialDigits))
                .setPositiveButton(R.string.post_dial_send, new DialogClickListener(this, 2))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> TelecomAdapter.setState(label, false))
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("call_id", label);
        outState.putString("digits", postDialDigits);
    }
}
