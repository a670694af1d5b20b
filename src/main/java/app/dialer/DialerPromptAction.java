/*
 * Runs one button action of the dialogs that ask the user to make this app the default phone app.
 * Mode 0 requests the default-dialer role. If no system screen can handle that request, it shows a
 * fallback dialog whose positive and negative buttons are new instances of this class in modes 1
 * and 2. Mode 1 opens the app's details page in system settings, and any other mode closes the
 * task. Every mode dismisses the dialog it was built with.
 */
package app.dialer;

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

public final class DialerPromptAction implements Function0 {
    public final DialerFragment host;
    public final InfoDialogFragment dialog;
    /**
     * Selects the action in invoke: 0 requests the role, 1 opens app settings, and any other value
     * exits.
     */
    public final int mode;

    public DialerPromptAction ( DialerFragment host, InfoDialogFragment dialog, int i ) {
        this.mode = i;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke () {
        switch (this.mode) {
            case 0:
                DialerFragment dialerFragment = this.host;
                try {
                    // Every screen launched from this class uses request code 121, so all their
                    // results come back to the host under one code.
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Request the dialer role through the role service
                        dialerFragment.startActivityForResult ( ((android.app.role.RoleManager) dialerFragment.context.getSystemService ( "role" )).createRequestRoleIntent(android.app.role.RoleManager.ROLE_DIALER), 121 );
                    } else {
                        TelecomManager telecomManager = (TelecomManager) dialerFragment.context.getSystemService ( "telecom" );
                        // If the app is already the default dialer, nothing is requested.
                        // Onboarding starts only when it was neither finished nor skipped, and the
                        // ready callback runs in either case.
                        if (dialerFragment.context.getPackageName ().equals ( telecomManager.getDefaultDialerPackage () )) {
                            PreferenceStore userDataPrivate = new PreferenceStore ( dialerFragment.context);
                            if (!userDataPrivate.isOnboardingDone () && !userDataPrivate.isOnboardingSkipped ()) {
                                dialerFragment.startOnboarding ();
                            }
                            dialerFragment.onDefaultDialerReady ();
                        } else {
                            // The package extra tells the system screen which app to offer as the
                            // new default.
                            dialerFragment.startActivityForResult ( new Intent ( "android.telecom.action.CHANGE_DEFAULT_DIALER" ).putExtra ( "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", dialerFragment.context. getPackageName () ), 121 );
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // No system screen to change the default dialer; ask the user to do it from the app settings
                    InfoDialogFragment inst = new InfoDialogFragment ();
                    // The fallback dialog reuses this class for its buttons. Positive (mode 1)
                    // sends the user to app settings; negative (mode 2) exits.
                    Bundle args = BundleFactory.create(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Exit" );
                    args.putString("ARG_POSITIVE", "Make Default" );
                    args.putString("ARG_SKIP_NOW", null);
                    args.putString("ARG_DESCRIPTION", null );
                    args.putString("ARG_TITLE", "SolsaVel app has to be phone default app" );
                    args.putBoolean("ARG_SHOWCANCEL",false);
                    inst.setArguments( args );
                    inst.setOnPositive(new DialerPromptAction ( dialerFragment, inst, 1 ));
                    inst.setOnNegative(new DialerPromptAction ( dialerFragment, inst, 2 ));
                    inst.setCancelable ( true );
                    inst.show( dialerFragment.getActivity().getSupportFragmentManager(), "phoneDefaultDialog" );
                }
                // Runs both after a successful launch and after the fallback dialog is shown, so
                // the original prompt always closes.
                this.dialog.dismiss ();
                return null;
            case 1:
                DialerFragment dialerFragment2 = this.host;
                dialerFragment2.getClass ();
                // The package URI opens this app's own details page, where the user can change the
                // default.
                Intent intent = new Intent ( "android.settings.APPLICATION_DETAILS_SETTINGS" );
                intent.setData ( Uri.fromParts ( "package", dialerFragment2.context.getPackageName (), null ) );
                dialerFragment2.startActivityForResult ( intent, 121);
                this.dialog.dismiss ();
                return null;
            default:
                Fragment fragment = this.host;
                fragment.getClass ();
                // The dialog is dismissed before the activity's task is finished and removed from
                // recents.
                this.dialog.dismiss ();
                fragment.getActivity().finishAndRemoveTask();
                return null;
        }
    }
}
