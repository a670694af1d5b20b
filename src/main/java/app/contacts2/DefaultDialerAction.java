/*
 * A click callback for InfoDialogFragment buttons, built as a Kotlin Function0 so the dialog can
 * call it; mode picks what a click does. Mode 0 tries to make this app the default phone app, with
 * a different path before and from Android 10 (API 29). If no activity can handle that request, it
 * builds a second dialog whose positive button is a mode 1 action and whose negative button is a
 * mode 2 action. Every branch dismisses the dialog that owns this action.
 */
package app.contacts2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;

import androidx.fragment.app.Fragment;

import app.holder.BundleFactory;
import app.ui2.InfoDialogFragment;
import kotlin.jvm.functions.Function0;
import app.prefs.PreferenceStore;
import app.dialer.DialerFragment;

/**
 * One instance is bound to one button of one dialog, so fragment and dialog stay fixed for its
 * lifetime.
 */
public final class DefaultDialerAction implements Function0 {

    public final int mode;
    public final DialerFragment fragment;
    public final InfoDialogFragment dialog;

    public DefaultDialerAction(DialerFragment fragment, InfoDialogFragment dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // 0: ask to become the default dialer, 1: open the app's settings page, otherwise: close the app
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                DialerFragment fragment = this.fragment;
                try {
                    // From API 29 the dialer role is requested through RoleManager; on older
                    // systems TelecomManager's default dialer check is used.
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragment.startActivityForResult(((android.app.role.RoleManager) fragment.getContext().getSystemService("role")).createRequestRoleIntent(android.app.role.RoleManager.ROLE_DIALER), 121);
                    } else {
                        TelecomManager telecomManager = (TelecomManager) fragment.getContext().getSystemService("telecom");
                        // If the app is already the default dialer, no system screen is opened and
                        // the fragment is told about it straight away.
                        if (fragment.getContext().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                            PreferenceStore preferenceStore = new PreferenceStore(fragment.getContext());
                            // The setup prompt shows only when neither preference flag has been
                            // set.
                            if (!preferenceStore.isPrimaryFlagSet() && !preferenceStore.isSecondaryFlagSet()) {
                                fragment.showSetupPrompt();
                            }
                            fragment.onBecameDefaultDialer();
                        } else {
                            // Asks the system to switch the default dialer to this package, with
                            // the same request code 121 as the role request.
                            fragment.startActivityForResult(new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                                    .putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                                            fragment.getContext().getPackageName()), 121);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    InfoDialogFragment infoDialog = new InfoDialogFragment();
                    Bundle bundle = BundleFactory.createBundle(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Exit");
                    bundle.putString("ARG_POSITIVE", "Make Default");
                    bundle.putString("ARG_SKIP_NOW", null);
                    bundle.putString("ARG_DESCRIPTION", null);
                    bundle.putString("ARG_TITLE", "SolsaVel app has to be phone default app");
                    bundle.putBoolean("ARG_SHOWCANCEL", false);
                    infoDialog.setArguments(bundle);
                    infoDialog.setOnPositive(new DefaultDialerAction(fragment, infoDialog, 1));
                    infoDialog.setOnNegative(new DefaultDialerAction(fragment, infoDialog, 2));
                    // Unlike its two buttons, a cancel on the new dialog runs neither action and
                    // leaves the app open.
                    infoDialog.setCancelable(true);
                    infoDialog.show(fragment.getActivity().getSupportFragmentManager(), "phoneDefaultDialog");
                }
                // Reached after the try and after the catch, so the dialog that fired this action
                // is closed whether or not the request could start.
                dialog.dismiss();
                return null;
            }
            case 1: {
                Fragment fragment = this.fragment;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                // The settings page is also started with request code 121, so its return comes
                // back to the fragment under the same code as the default-dialer request.
                fragment.startActivityForResult(intent, 121);
                dialog.dismiss();
                return null;
            }
            default: {
                Fragment fragment = this.fragment;
                dialog.dismiss();
                // The dialog is dismissed first, then the whole task is finished and removed from
                // recents.
                fragment.getActivity().finishAndRemoveTask();
                return null;
            }
        }
    }

}
