package com.aldevan.solsavel.ringtone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.ui2.InfoDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class DefaultDialerPromptTest {

    /** Job 47: the "default dialer" button asks first; "Make Default" requests the dialer role. */
    @Test
    public void makeDefaultRequestsTheDialerRole() {
        try (ActivityController<DialtactsActivity> screen = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = screen.get();
            InfoDialogFragment ask = promptFrom(home);
            ask.getBinding().positiveButton.performClick();

            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
            assertEquals(RoleManager.ROLE_DIALER, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
            assertEquals(121, request.requestCode);
        }
    }

    /** Job 47 rule: "Exit" closes the app; once the app is the default dialer the button is gone. */
    @Test
    public void exitClosesAndTheDefaultDialerHasNoButton() {
        try (ActivityController<DialtactsActivity> screen = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            promptFrom(screen.get()).getBinding().negativeButton.performClick();
            assertTrue(screen.get().isFinishing());
        }
        TelecomManager telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage(RuntimeEnvironment.getApplication().getPackageName());
        try (ActivityController<DialtactsActivity> screen = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            assertEquals(View.GONE, screen.get().findViewById(R.id.default_dialer_button).getVisibility());
        }
    }

    private static InfoDialogFragment promptFrom(DialtactsActivity home) {
        home.findViewById(R.id.default_dialer_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (InfoDialogFragment) home.getSupportFragmentManager().findFragmentByTag("phoneDefaultDialog");
    }
}
