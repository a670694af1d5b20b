package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.aldevan.solsavel.ringtone.R;

/**
 * Warns that an international call over Wi-Fi may be charged; the call goes on or is ended.
 * "Always warn" is remembered.
 */
public class CallOnWifiDialogFragment extends DialogFragment {
    public static final String ARG_CALL_ID = "call_id";

    public static CallOnWifiDialogFragment newInstance(String callId) {
        CallOnWifiDialogFragment fragment = new CallOnWifiDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CALL_ID, callId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        CheckBox alwaysWarn = new CheckBox(requireContext());
        alwaysWarn.setText(R.string.international_call_on_wifi_always_warn);
        alwaysWarn.setChecked(prefs.getBoolean("ALWAYS_SHOW_INTERNATIONAL_CALL_ON_WIFI_WARNING", true));
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.international_call_on_wifi_title)
                .setMessage(R.string.international_call_on_wifi_message)
                .setView(alwaysWarn)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(this, prefs, alwaysWarn, 0))
                .setNegativeButton(android.R.string.cancel, new DialogClickHandler(this, prefs, alwaysWarn, 1))
                .create();
    }
}
