/*
 * Runs one of three actions, picked by kind, as a no-argument callback: kind 0 tries to make this
 * app the default phone app, kind 1 opens the app's system settings details page, and any other
 * kind closes the activity's task. Kind 0 uses RoleManager on API 29 and above, and TelecomManager
 * below that. If no activity can handle that request, it shows an InfoDialogFragment whose buttons
 * are new instances of this class with kinds 1 and 2. Every branch dismisses the dialog passed in,
 * and requests use code 121 so results return to the fragment.
 */
package app.dialer;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import app.holder.BundleFactory;
import app.prefs.PreferenceStore;
import app.ui2.InfoDialogFragment;

/**
 * Implementing Function0 lets instances be handed to dialog buttons as callbacks; invoke always
 * returns null.
 */
public final class DefaultDialerAction implements Function0 {
    public final DialerFragment fragment;
    public final InfoDialogFragment dialog;
    /**
     * Selects the branch in invoke: 0 requests the default dialer, 1 opens settings, and any other
     * value exits.
     */
    public final int kind;

    public DefaultDialerAction( DialerFragment fragment, InfoDialogFragment dialog, int kind){
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(){

        switch(kind){
            case 0:
                DialerFragment fc = this.fragment;

                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        RoleManager rm = (RoleManager) fc.getContext().getSystemService(Context.ROLE_SERVICE);
                        Intent intent = rm.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                        fc.startActivityForResult(intent, 121);
                    } else {
                        TelecomManager tm = (TelecomManager)fc.getContext().getSystemService(Context.TELECOM_SERVICE);
                        // If this package is already the default dialer, no request is launched
                        // and the fragment is told directly.
                        if (fc.getContext().getPackageName().equals(tm.getDefaultDialerPackage())) {
                            // already the default dialer
                            PreferenceStore pf = new PreferenceStore(fc.getContext());
                            // The setup prompt shows only when setup was neither completed nor
                            // skipped.
                            if((!pf.hasCompletedSetup())&&(!pf.hasSkippedSetup())){fc.showSetupPrompt();}
                            fc.onBecameDefaultDialer();
                        } else {
                            // Below API 29 the change-default intent must name the package to
                            // become default.
                            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, fc.getContext().getPackageName());
                            fc.startActivityForResult(intent, 121);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    InfoDialogFragment dialog = new InfoDialogFragment();
                    Bundle args = BundleFactory.create(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Exit");
                    args.putString("ARG_POSITIVE", "Make Default");
                    args.putString("ARG_SKIP_NOW", null);
                    args.putString("ARG_DESCRIPTION", null);
                    args.putString("ARG_TITLE", "SolsaVel app has to be phone default app");
                    args.putBoolean("ARG_SHOWCANCEL", false);
                    dialog.setArguments(args);
                    // The fallback dialog's positive button reuses this class as kind 1
                    // (settings), and its negative button as kind 2, which falls into default
                    // (exit).
                    dialog.setOnPositive(new DefaultDialerAction(fc, dialog, 1));
                    dialog.setOnNegative(new DefaultDialerAction(fc, dialog, 2));
                    dialog.setCancelable(true);
                    dialog.show(fc.getActivity().getSupportFragmentManager(), "phoneDefaultDialog");
                }
                // This runs after both the request path and the fallback path, so the original
                // dialog is always dismissed.
                this.dialog.dismiss();
                return null;
            case 1:
                Fragment fc2 = this.fragment;
                // open the app's details page in system settings
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a package URI such as package:app.dialer, which the details settings
                // screen uses to find this app.
                Uri uri = Uri.fromParts("package", fc2.getContext().getPackageName(), null);
                intent.setData(uri);
                fc2.startActivityForResult(intent, 121);
                this.dialog.dismiss();
                return null;
            default:
                Fragment fc3 = this.fragment;

                this.dialog.dismiss();

                //remove activity from stack
                Activity ac = fc3.getActivity();
                // Finishes the activity and also removes its task from the recent tasks list.
                ac.finishAndRemoveTask();
                return null;
        }
    }
}
