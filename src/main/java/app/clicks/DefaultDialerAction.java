/*
 * Runs one of three actions for the default-dialer prompt, chosen by type. Type 0 asks the system
 * to make this app the default dialer, type 1 opens the app's system settings page, and any other
 * value closes the dialog and ends the activity's task. When type 0 finds no activity for its
 * request, it shows a new InfoDialogFragment whose positive and negative buttons are new instances
 * of this class with types 1 and 2. Each branch dismisses the dialog it was built with when it
 * completes normally, and returns null to satisfy Function0.
 */
package app.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;

import androidx.fragment.app.DialogFragment;

import app.holder.BundleFactory;
import app.prefs.PreferenceStore;
import app.ui2.InfoDialogFragment;
import kotlin.jvm.functions.Function0;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.ContactConentInnerDialog;

/**
 * The activity and the dialog are fixed at construction. The type picks the branch in invoke.
 */
public final class DefaultDialerAction implements Function0 {
    public final int type;

    public final DialtactsActivity activity;

    public final InfoDialogFragment dialog;

    public DefaultDialerAction(DialtactsActivity dialtactsActivity, InfoDialogFragment infoDialogFragment, int type) {
        this.type = type;
        this.activity = dialtactsActivity;
        this.dialog = infoDialogFragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        DialogFragment dialogFragment = this.dialog;
        DialtactsActivity dialtactsActivity = this.activity;
        switch (type) {
            case 0:
                try {
                    // API level 29 is Android 10.
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Android 10 and later request the dialer role through the role manager.
                        dialtactsActivity.startActivityForResult(((android.app.role.RoleManager) dialtactsActivity.getSystemService("role")).createRequestRoleIntent(android.app.role.RoleManager.ROLE_DIALER), 121);
                    } else {
                        TelecomManager tm = (TelecomManager) dialtactsActivity.getSystemService("telecom");
                        // When the app is already the default dialer, no request is made. The
                        // consent screen may be shown, and then the activity's follow-up runs.
                        if (dialtactsActivity.getPackageName().equals(tm.getDefaultDialerPackage())) {
                            PreferenceStore pref = new PreferenceStore(dialtactsActivity);
                            // The consent screen is shown only while the user has neither given
                            // nor declined consent.
                            if (!pref.isContactConsentGiven() && !pref.isContactConsentDeclined()) {
                                Intent alertActivity = new Intent(dialtactsActivity, (Class<?>) ContactConentInnerDialog.class);
                                alertActivity.putExtra("From_Screen", "VideoPlay");
                                alertActivity.addFlags(131072);
                                // 268468224 is FLAG_ACTIVITY_NEW_TASK plus
                                // FLAG_ACTIVITY_CLEAR_TASK, and setFlags replaces the flags added
                                // on the line before.
                                alertActivity.setFlags(268468224);
                                dialtactsActivity.startActivity(alertActivity);
                            }
                            // DialtactsClickListener type 2 sets this flag before prompting, which
                            // selects the button-specific follow-up.
                            if (dialtactsActivity.fromDefaultDialerButton) {
                                dialtactsActivity.onDefaultDialerFromButton();
                            } else {
                                dialtactsActivity.onDefaultDialerReady();
                            }
                        } else {
                            // Every launch in this class uses request code 121.
                            dialtactsActivity.startActivityForResult(new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER").putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", dialtactsActivity.getPackageName()), 121);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // The fallback dialog can be cancelled but shows no cancel button. Its Make
                    // Default and Exit buttons chain to types 1 and 2.
                    InfoDialogFragment newFragment = new InfoDialogFragment();
                    Bundle arg = BundleFactory.createBundle(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Exit");
                    arg.putString("ARG_POSITIVE", "Make Default");
                    arg.putString("ARG_SKIP_NOW", null);
                    arg.putString("ARG_DESCRIPTION", null);
                    arg.putString("ARG_TITLE", "SolsaVel app has to be phone default app");
                    arg.putBoolean("ARG_SHOWCANCEL", false);
                    newFragment.setArguments(arg);
                    newFragment.setOnPositive(new DefaultDialerAction(dialtactsActivity, newFragment, 1));
                    newFragment.setOnNegative(new DefaultDialerAction(dialtactsActivity, newFragment, 2));
                    newFragment.setCancelable(true);
                    newFragment.show(dialtactsActivity.getSupportFragmentManager(), "phoneDefaultDialog");
                }
                // The original dialog is dismissed on both the request path and the fallback path.
                dialogFragment.dismiss();
                return null;
            case 1:
                dialtactsActivity.getClass();
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Points the settings screen at this app's own package.
                intent2.setData(Uri.fromParts("package", dialtactsActivity.getPackageName(), null));
                dialtactsActivity.startActivityForResult(intent2, 121);
                dialogFragment.dismiss();
                return null;
            default:
                dialtactsActivity.getClass();
                dialogFragment.dismiss();
                // Dismisses the dialog first, then finishes the activity and removes its task from
                // recents.
                dialtactsActivity.finishAndRemoveTask();
                return null;
        }
    }
}
