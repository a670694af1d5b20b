package com.aldevan.solsavel.view.welvoRia;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.RadioButton;

import app.holder2.LoginViews;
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
public class SignUpActivityTest {

    private static final String MOBILE = "919812345678";
    @Rule
    public final ServerRule server = new ServerRule().online();

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
    }

    /** Job 55: the sign-up form gets an OTP from the server; the OTP sheet verifies it (ADD_CUSTOMER) and the new account is stored. */
    @Test
    public void signUpWithTheIssuedOtpCreatesTheAccount() throws Exception {
        try (ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup()) {
            SignUpActivity signUp = controller.get();
            fill(signUp.binding, "Asha");
            ((RadioButton) signUp.findViewById(R.id.rbFemale)).performClick();
            signUp.binding.btSignUp.performClick();
            await(() -> signUp.getSupportFragmentManager().findFragmentByTag("otpBottomSheet") != null);
            ShadowLooper.idleMainLooper();
            OtpBottomSheet sheet = (OtpBottomSheet) signUp.getSupportFragmentManager().findFragmentByTag("otpBottomSheet");

            ((EditText) sheet.requireView().findViewById(R.id.otpOne)).setText(server.issuedOtp(MOBILE));
            sheet.requireView().findViewById(R.id.btnLogin).performClick();
            await(signUp::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
            SharedPreferences prefs = signUp.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE);
            assertNotNull(prefs.getString("session_value", null));
            assertEquals("Asha Rao", prefs.getString("plusyouloginname", null));
            assertEquals("female", prefs.getString("gender", null));
            assertEquals("IN", prefs.getString("country", null));
        }
    }

    /** Job 55 rules: a form without a first name, or without the terms accepted, asks the server for no OTP. */
    @Test
    public void anIncompleteFormSendsNoOtp() throws Exception {
        try (ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup()) {
            SignUpActivity signUp = controller.get();
            fill(signUp.binding, "");
            signUp.binding.btSignUp.performClick();
            assertEquals(signUp.getString(R.string.firstname_validation), signUp.binding.edtFirstName.getError().toString());

            fill(signUp.binding, "Asha");
            signUp.binding.termsCheckBox.setChecked(false);
            signUp.binding.btSignUp.performClick();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            assertNull(server.issuedOtp(MOBILE));
            assertNull(signUp.getSupportFragmentManager().findFragmentByTag("otpBottomSheet"));
        }
    }

    private static void fill(LoginViews form, String firstName) {
        form.edtCountryCode.setText("+91");
        form.edtMobile.setText("9812345678");
        form.edtFirstName.setText(firstName);
        form.edtLastName.setText("Rao");
        form.termsCheckBox.setChecked(true);
    }
}
