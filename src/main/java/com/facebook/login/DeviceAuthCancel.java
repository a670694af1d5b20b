package com.facebook.login;

import android.view.View;

/**
 * The cancel button of the Facebook SDK's DeviceAuthDialog (ViewClickHandler case 13): it cancels
 * the device login through the dialog's protected onCancel(), which only this package can reach.
 */
public final class DeviceAuthCancel {
    private DeviceAuthCancel() {
    }

    public static void f0(DeviceAuthDialog dialog, View view) {
        dialog.onCancel();
    }
}
