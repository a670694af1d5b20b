package com.aldevan.solsavel.voicemail.impl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class VoicemailChangePinActivityTest {
    private ActivityController<VoicemailChangePinActivity> screen;
    private VoicemailChangePinActivity activity;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(VoicemailChangePinActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void close() {
        screen.close();
    }

    /** Job 44: a new PIN the carrier's rule refuses (too short) is reported once the mobile network comes. */
    @Test
    public void aTooShortPinIsRefused() {
        enter("1234", "12", "12");
        ConnectivityManager.NetworkCallback change = onlyNetworkRequest();
        change.onAvailable(ShadowNetwork.newInstance(7));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.vm_change_pin_error_too_short), shownMessage());
        assertFalse(activity.isFinishing());
    }

    /** Job 44 rule: PINs that differ are not sent; no mobile network is a system error that closes the screen. */
    @Test
    public void mismatchAndNoNetwork() {
        enter("1234", "5678", "5679");
        assertEquals(activity.getString(R.string.vm_change_pin_error_mismatch),
                ((TextView) activity.findViewById(R.id.vm_change_pin_error)).getText().toString());
        assertTrue(shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());

        enter("1234", "5678", "5678");
        onlyNetworkRequest().onUnavailable();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.vm_change_pin_error_system_error), shownMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private void enter(String oldPin, String newPin, String confirm) {
        ((EditText) activity.findViewById(R.id.vm_change_pin_old)).setText(oldPin);
        ((EditText) activity.findViewById(R.id.vm_change_pin_new)).setText(newPin);
        ((EditText) activity.findViewById(R.id.vm_change_pin_confirm)).setText(confirm);
        activity.findViewById(R.id.vm_change_pin_ok).performClick();
    }

    private ConnectivityManager.NetworkCallback onlyNetworkRequest() {
        java.util.Set<ConnectivityManager.NetworkCallback> callbacks =
                shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        assertEquals(1, callbacks.size());
        return callbacks.iterator().next();
    }

    private static String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
