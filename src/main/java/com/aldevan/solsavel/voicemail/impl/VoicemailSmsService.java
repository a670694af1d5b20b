package com.aldevan.solsavel.voicemail.impl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.VoicemailContract;
import android.telecom.PhoneAccountHandle;
import android.telephony.TelephonyManager;
import android.telephony.VisualVoicemailService;
import android.telephony.VisualVoicemailSms;
import android.telephony.VisualVoicemailSmsFilterSettings;

import app.logging.Log2;
import carrier.CarrierConfigHelper;
import carrier.VoicemailAccounts;
import carrier.VoicemailProtocol;
import otp.OtpResponseHandler;

/**
 * The app's visual voicemail service, which the platform binds (VisualVoicemailService). When the
 * cell service comes up for an account whose carrier has visual voicemail, it lets the carrier's
 * SMS through (the filter disableVisualVoicemail clears) and asks for activation. The carrier
 * answers with a STATUS SMS that names the mailbox's IMAP server and login: they are stored per
 * account ("vvm_server_host"/"vvm_server_port"/"vvm_username"/"vvm_password" + "_" + account id)
 * where fetch and PIN change read them, the account is activated and its mailbox synced. A SYNC
 * SMS (a new voicemail) syncs the mailbox.
 */
public class VoicemailSmsService extends VisualVoicemailService {

    @Override
    public void onCellServiceConnected(VisualVoicemailTask task, PhoneAccountHandle handle) {
        CarrierConfigHelper helper = new CarrierConfigHelper(this, handle);
        boolean enabled = preferences().getBoolean("visual_voicemail_is_enabled_" + handle.getId(), helper.isEnabledByDefault());
        VoicemailProtocol protocol = helper.getProtocol();
        if (protocol != null && enabled) {
            TelephonyManager telephony = getSystemService(TelephonyManager.class);
            TelephonyManager forAccount = telephony == null ? null : telephony.createForPhoneAccountHandle(handle);
            if (forAccount != null && !helper.isLegacyModeEnabled()) {
                forAccount.setVisualVoicemailSmsFilterSettings(new VisualVoicemailSmsFilterSettings.Builder().build());
            }
            new OtpResponseHandler(this, handle).setConfigurationState(VoicemailContract.Status.CONFIGURATION_STATE_CONFIGURING).apply();
            protocol.startActivation(helper);
        }
        task.finish();
    }

    @Override
    public void onSmsReceived(VisualVoicemailTask task, VisualVoicemailSms sms) {
        PhoneAccountHandle handle = sms.getPhoneAccountHandle();
        Log2.log("VoicemailSmsService.onSmsReceived", sms.getPrefix() + " for " + handle);
        if ("STATUS".equals(sms.getPrefix())) {
            onStatus(handle, sms.getFields());
        } else if ("SYNC".equals(sms.getPrefix())) {
            sync(handle);
        }
        task.finish();
    }

    /** st: the subscriber's state (B blocked, U unknown); srv, ipt, u, pw: the IMAP server and login. */
    private void onStatus(PhoneAccountHandle handle, Bundle fields) {
        OtpResponseHandler status = new OtpResponseHandler(this, handle);
        String state = fields.getString("st");
        String host = fields.getString("srv");
        if (host == null || "B".equals(state) || "U".equals(state)) {
            status.setConfigurationState(VoicemailContract.Status.CONFIGURATION_STATE_FAILED).apply();
            return;
        }
        String suffix = "_" + handle.getId();
        String port = fields.getString("ipt");
        preferences().edit()
                .putString("vvm_server_host" + suffix, host)
                .putInt("vvm_server_port" + suffix, port == null || !port.matches("\\d+") ? 143 : Integer.parseInt(port))
                .putString("vvm_username" + suffix, fields.getString("u"))
                .putString("vvm_password" + suffix, fields.getString("pw"))
                .apply();
        VoicemailAccounts.addAccount(this, handle);
        status.setConfigurationState(VoicemailContract.Status.CONFIGURATION_STATE_OK)
                .setDataChannelState(VoicemailContract.Status.DATA_CHANNEL_STATE_OK)
                .setNotificationChannelState(VoicemailContract.Status.NOTIFICATION_CHANNEL_STATE_OK)
                .apply();
        sync(handle);
    }

    /** Asks the fetch receiver to list the account's mailbox. */
    private void sync(PhoneAccountHandle handle) {
        Intent intent = new Intent(VoicemailContract.ACTION_SYNC_VOICEMAIL).setPackage(getPackageName());
        intent.putExtra(VoicemailContract.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
        sendBroadcast(intent);
    }

    @Override
    public void onSimRemoved(VisualVoicemailTask task, PhoneAccountHandle handle) {
        VoicemailAccounts.removeAccount(this, handle);
        task.finish();
    }

    @Override
    public void onStopped(VisualVoicemailTask task) {
        Log2.log("VoicemailSmsService.onStopped", "task stopped");
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
