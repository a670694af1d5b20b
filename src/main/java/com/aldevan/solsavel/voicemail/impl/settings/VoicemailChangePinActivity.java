package com.aldevan.solsavel.voicemail.impl.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telecom.PhoneAccountHandle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldevan.solsavel.ringtone.R;

import app.common.dialer.ui.base.BaseActivity;
import pinchange.PinChangeRequest;
import voicemail.ChangePinCallback;
import voicemail.DismissHandler;

/**
 * Changes the visual-voicemail PIN: the old PIN, the new one twice; the change runs on a mobile
 * network and its result comes back as message 1 (arg1 = result code).
 */
public class VoicemailChangePinActivity extends BaseActivity {
    /** The platform's voicemail settings intent (TelephonyManager.ACTION_CONFIGURE_VOICEMAIL) names the account so. */
    public static final String EXTRA_PHONE_ACCOUNT_HANDLE = "android.telephony.extra.PHONE_ACCOUNT_HANDLE";

    public PhoneAccountHandle phoneAccountHandle;
    /** The context the carrier configuration is read in. */
    public Context config;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    private EditText oldPinView;
    private EditText newPinView;
    private EditText confirmPinView;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicemail_change_pin);
        phoneAccountHandle = getIntent().getParcelableExtra(EXTRA_PHONE_ACCOUNT_HANDLE);
        config = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.vm_change_pin_progress_message));
        oldPinView = findViewById(R.id.vm_change_pin_old);
        newPinView = findViewById(R.id.vm_change_pin_new);
        confirmPinView = findViewById(R.id.vm_change_pin_confirm);
        errorView = findViewById(R.id.vm_change_pin_error);
        findViewById(R.id.vm_change_pin_ok).setOnClickListener(v -> changePin());
        findViewById(R.id.vm_change_pin_cancel).setOnClickListener(v -> finish());
    }

    private void changePin() {
        String oldPin = oldPinView.getText().toString();
        String newPin = newPinView.getText().toString();
        if (!newPin.equals(confirmPinView.getText().toString())) {
            errorView.setText(R.string.vm_change_pin_error_mismatch);
            return;
        }
        errorView.setText(null);
        progressDialog.show();
        new ChangePinCallback(this, oldPin, newPin).requestNetwork();
    }

    private boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        if (message.arg1 == PinChangeRequest.RESULT_OK) {
            Toast.makeText(this, R.string.vm_change_pin_done, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            int text = message.arg1 == PinChangeRequest.RESULT_TOO_SHORT ? R.string.vm_change_pin_error_too_short
                    : message.arg1 == PinChangeRequest.RESULT_TOO_LONG ? R.string.vm_change_pin_error_too_long
                    : message.arg1 == PinChangeRequest.RESULT_OLD_PIN_MISMATCH ? R.string.vm_change_pin_error_old_pin
                    : R.string.vm_change_pin_error_system_error;
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).create();
            if (message.arg1 == PinChangeRequest.RESULT_SYSTEM_ERROR) {
                dialog.setOnDismissListener(new DismissHandler(this, 0));
            }
            dialog.show();
        }
        return true;
    }
}
