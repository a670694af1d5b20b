package com.aldevan.solsavel.view.welvoRia;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.welvoria.OtpBottomSheet;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String MOBILE = "919876543210";
    @Rule
    public final ServerRule server = new ServerRule().online();

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
    }

    /** Job 54: a mobile number gets an OTP from the server; the right OTP signs in, stores the session and returns RESULT_OK. */
    @Test
    public void theIssuedOtpSignsInAndStoresTheSession() throws Exception {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity login = controller.get();
            OtpBottomSheet sheet = requestOtp(login);
            String otp = server.issuedOtp(MOBILE);
            assertNotNull(otp);

            ((EditText) sheet.requireView().findViewById(R.id.otpOne)).setText(otp);
            sheet.requireView().findViewById(R.id.btnLogin).performClick();
            await(login::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            SharedPreferences prefs = login.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE);
            assertNotNull(prefs.getString("session_value", null));
            assertTrue(prefs.getString("uid", "").startsWith("U"));
            assertEquals(MOBILE, prefs.getString("mobile_number", null));
        }
    }

    /** Job 54 rule: a wrong OTP shows the server's message in the sheet, stores no session and keeps the screen open. */
    @Test
    public void aWrongOtpIsRefused() throws Exception {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity login = controller.get();
            OtpBottomSheet sheet = requestOtp(login);
            String wrong = server.issuedOtp(MOBILE).equals("0000") ? "1111" : "0000";

            ((EditText) sheet.requireView().findViewById(R.id.otpOne)).setText(wrong);
            sheet.requireView().findViewById(R.id.btnLogin).performClick();
            TextView error = sheet.requireView().findViewById(R.id.tvErrorMsg);
            await(() -> error.getText().length() > 0);

            assertEquals("wrong OTP", error.getText().toString());
            assertFalse(login.isFinishing());
            assertNull(login.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE).getString("session_value", null));
        }
    }

    /** Job 54: Verify tapped while the network is down shows the network message and gives the button back for another try. */
    @Test
    public void verifyWhileOfflineGivesTheButtonBack() throws Exception {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity login = controller.get();
            OtpBottomSheet sheet = requestOtp(login);
            ((EditText) sheet.requireView().findViewById(R.id.otpOne)).setText(server.issuedOtp(MOBILE));
            ServerRule.offline();

            sheet.requireView().findViewById(R.id.btnLogin).performClick();
            assertEquals(login.getString(R.string.network_mg), ((TextView) sheet.requireView().findViewById(R.id.tvErrorMsg)).getText().toString());
            assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.btnLogin).getVisibility());
            assertEquals(View.GONE, sheet.requireView().findViewById(R.id.mOTPProgressBar).getVisibility());
        }
    }

    private OtpBottomSheet requestOtp(LoginActivity login) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edtCountryCode)).setText("+91");
        ((EditText) login.findViewById(R.id.edtMobile)).setText("9876543210");
        login.findViewById(R.id.btnGetOTP).performClick();
        await(() -> login.getSupportFragmentManager().findFragmentByTag("otpBottomSheet") != null);
        ShadowLooper.idleMainLooper();
        return (OtpBottomSheet) login.getSupportFragmentManager().findFragmentByTag("otpBottomSheet");
    }
}
