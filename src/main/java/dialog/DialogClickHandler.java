/*
 * Dispatches dialog button clicks for three dialogs, selected by the kind passed at construction,
 * with fragment, data and extra cast to the types that kind expects. Kinds 0 and 1 handle the
 * positive and negative buttons of an international-call-on-wifi warning: both persist the
 * checkbox state and read the call id from the fragment arguments, and only the negative path
 * looks up and disconnects the call. Any other kind deletes a downloaded video file and starts a
 * fresh download.
 */
package dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import app.video3.FavouriteVideoFragment;

import call.Call2;
import call.CallManager;

import app.logging.Log2;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    /**
     * Meaning depends on kind: SharedPreferences for 0 and 1, the video File otherwise; extra is
     * likewise the CheckBox or the video source string.
     */
    public final Object data;
    public final Object extra;

    public DialogClickHandler(Fragment fragment, Object data, Object extra, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object extra = this.extra;
        Object data = this.data;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Positive button of the international call on wifi warning: continue the call
                CallOnWifiDialogFragment wifiDialog = (CallOnWifiDialogFragment) fragment;
                SharedPreferences sharedPreferences = (SharedPreferences) data;
                // Stored under ALWAYS_SHOW_INTERNATIONAL_CALL_ON_WIFI_WARNING with apply(), which
                // writes asynchronously and does not block the click.
                boolean isChecked = ((CheckBox) extra).isChecked();

                Log2.log(Log.INFO, "InternationalCallOnWifiDialogFragment.onPositiveButtonClick", "alwaysWarn: %b", isChecked);
                sharedPreferences.edit().putBoolean("ALWAYS_SHOW_INTERNATIONAL_CALL_ON_WIFI_WARNING", isChecked).apply();
                String callId = wifiDialog.getArguments().getString("call_id");
                Log2.log(Log.INFO, "InCallActivityCommon.continueCall", "continuing call with id: %s", callId);
                return;

            case 1:
                // Negative button of the international call on wifi warning: disconnect the call
                CallOnWifiDialogFragment wifiDialog2 = (CallOnWifiDialogFragment) fragment;
                SharedPreferences sharedPreferences2 = (SharedPreferences) data;
                boolean isChecked2 = ((CheckBox) extra).isChecked();

                Log2.log(Log.INFO, "InternationalCallOnWifiDialogFragment.onNegativeButtonClick", "alwaysWarn: %b", isChecked2);
                sharedPreferences2.edit().putBoolean("ALWAYS_SHOW_INTERNATIONAL_CALL_ON_WIFI_WARNING", isChecked2).apply();
                String callId2 = wifiDialog2.getArguments().getString("call_id");
                Call2 call = CallManager.instance.getCallById(callId2);
                // The call may have ended while the dialog was open; then there is nothing to
                // disconnect and only a log line is written.
                if (call == null) {
                    Log2.log(Log.INFO, "InCallActivityCommon.cancelCall", "call destroyed before dialog closed");
                } else {
                    Log2.log(Log.INFO, "InCallActivityCommon.cancelCall", "disconnecting international call on wifi");
                    call.disconnect();
                }
                return;

            default:
                // Delete the existing file and download the video again
                FavouriteVideoFragment solsaVelNativeFragment = (FavouriteVideoFragment) fragment;
                File file = (File) data;
                String videoSource = (String) extra;
                // If the file is missing nothing happens: no deletion, no download and no progress
                // dialog.
                if (file.exists()) {
                    try {
                        // Resolving the canonical path can throw IOException, which ends the click
                        // with only a printed stack trace.
                        file.getCanonicalFile().delete();
                        // Without a source or an attached activity the download cannot start, so a
                        // toast is shown instead; the progress dialog below is still shown in both
                        // cases.
                        if (videoSource == null || solsaVelNativeFragment.getActivity() == null) {
                            Toast.makeText(solsaVelNativeFragment.getActivity(), "Something went wrong, try again later", Toast.LENGTH_SHORT).show();
                        } else {
                            solsaVelNativeFragment.downloadVideo(videoSource, solsaVelNativeFragment.uniqId);
                        }
                        solsaVelNativeFragment.progressDialog.show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
