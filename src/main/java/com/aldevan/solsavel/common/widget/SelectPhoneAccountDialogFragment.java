package com.aldevan.solsavel.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;

import java.util.ArrayList;
import java.util.List;

import app.task.CompoundButtonListener;

/**
 * Picks the SIM (phone account) a call goes out on, optionally as the default from now on.
 */
public class SelectPhoneAccountDialogFragment extends DialogFragment {
    /** Told which account was chosen and whether it becomes the default. */
    public interface Listener {
        void onPhoneAccountSelected(PhoneAccountHandle handle, boolean setDefault);
    }

    public boolean defaultChecked;
    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        List<PhoneAccountHandle> handles = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        try {
            for (PhoneAccountHandle handle : tm.getCallCapablePhoneAccounts()) {
                PhoneAccount account = tm.getPhoneAccount(handle);
                handles.add(handle);
                labels.add(account == null ? handle.getId() : account.getLabel());
            }
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE no account can be listed.
        }
        CheckBox setDefault = new CheckBox(context);
        setDefault.setText(R.string.select_phone_account_set_default);
        setDefault.setChecked(defaultChecked);
        setDefault.setOnCheckedChangeListener(new CompoundButtonListener(this, 3));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_phone_account_title)
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> {
                    if (listener != null) {
                        listener.onPhoneAccountSelected(handles.get(which), defaultChecked);
                    }
                })
                .setView(setDefault)
                .create();
    }
}
