/*
 * Click listener for the two buttons of the location consent dialog, chosen by kind. Kind 0 logs
 * Allowed, asks for fine and coarse location through Dexter, then closes the dialog. Any other
 * kind logs Skipped and closes it.
 */
package app.ui2;

import android.view.View;

import com.aldevan.solsavel.view.LocationConsentInnerDialog;
import com.karumi.dexter.Dexter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LocationConsentClickListener implements View.OnClickListener {
    final public int kind;
    final public LocationConsentInnerDialog dialog;

    public LocationConsentClickListener(LocationConsentInnerDialog innerDialog, int kind) {
        this.kind = kind;
        this.dialog = innerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int flags = LocationConsentInnerDialog.NO_FLAGS;
                dialog.logConsentEvent("Allowed");
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"};
                // onSameThread makes Dexter deliver the LocationPermissionListener callbacks on
                // the thread that called check.
                Dexter.withContext(dialog).withPermissions(Arrays.copyOf(permissions, 2)).withListener(new LocationPermissionListener(dialog)).onSameThread()
                        .check();
                // check returns before the user answers, so the dialog closes while the system
                // prompt may still be open; the results still reach the listener, which uses the
                // dialog only as a context.
                dialog.finish();
                break;
            }
            default: {
                int flags = LocationConsentInnerDialog.NO_FLAGS;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.logConsentEvent("Skipped");
                dialog.finish();
                break;
            }
        }
    }

}
