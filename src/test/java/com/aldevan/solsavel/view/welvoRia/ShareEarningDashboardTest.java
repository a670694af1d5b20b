package com.aldevan.solsavel.view.welvoRia;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ShareEarningDashboardTest {

    @Rule
    public final ServerRule server = new ServerRule();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE);
    }

    /** Job 60: a signed-in user who earned at a brand picks its gift card from the server's list and the redeem answer shows its coupon code. */
    @Test
    public void redeemingAGiftCardShowsTheCoupon() throws Exception {
        JsonObject session = signIn("919800000001");
        prefs.edit().putString("uid", session.get("id").getAsString())
                .putString("session_value", session.get("session_id").getAsString()).commit();
        get("shorten.php?long_url=" + java.net.URLEncoder.encode(server.baseUrl() + "media/watch/v1001&sub1=" + session.get("id").getAsString(), "utf-8"));
        try (ActivityController<ShareEarningDashboard> controller = Robolectric.buildActivity(ShareEarningDashboard.class).setup()) {
            ShareEarningDashboard dashboard = controller.get();
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.webView).getVisibility());
            pickAndContinue(dashboard, "Sunrise Tea");

            View result = awaitDialog(dashboard, "redeem_dialog");
            String coupon = ((TextView) result.findViewById(R.id.etRedeemCode)).getText().toString();
            assertTrue(coupon, coupon.matches("TEA-\\d{6}"));
            assertEquals(View.VISIBLE, result.findViewById(R.id.tvCopy).getVisibility());
        }
    }

    /** Job 60: a coins brand's redeem answer shows its coins (no code to copy); the page's script shows the earnings totals. */
    @Test
    public void aCoinsBrandShowsItsCoinsAndThePageShowsTheTotals() throws Exception {
        JsonObject session = signIn("919800000002");
        String uid = session.get("id").getAsString();
        prefs.edit().putString("uid", uid).putString("session_value", session.get("session_id").getAsString()).commit();
        get("shorten.php?long_url=" + java.net.URLEncoder.encode(server.baseUrl() + "media/watch/v4001&sub1=" + uid, "utf-8"));
        try (ActivityController<ShareEarningDashboard> controller = Robolectric.buildActivity(ShareEarningDashboard.class).setup()) {
            ShareEarningDashboard dashboard = controller.get();
            // the WebView's part: run the served page's calls to window.android
            android.webkit.WebView web = dashboard.findViewById(R.id.webView);
            Object page = shadowOf(web).getJavascriptInterface("android");
            java.util.regex.Matcher call = java.util.regex.Pattern.compile("android\\.(\\w+)\\('([^']*)'\\)")
                    .matcher(get(shadowOf(web).getLastLoadedUrl().substring(server.baseUrl().length())));
            while (call.find()) page.getClass().getMethod(call.group(1), String.class).invoke(page, call.group(2));
            ShadowLooper.idleMainLooper();
            assertEquals("10", dashboard.views.earnView.getText().toString());
            assertEquals("Pending Count: 1", dashboard.views.pendingView.getText().toString());

            pickAndContinue(dashboard, "Bell Cakes");
            View result = awaitDialog(dashboard, "redeem_dialog");
            assertEquals(View.VISIBLE, result.findViewById(R.id.tvPlusyoucoinsValue).getVisibility());
            assertTrue(((TextView) result.findViewById(R.id.tvPlusyoucoinsValue)).getText().toString().endsWith("10"));
            assertEquals(View.GONE, result.findViewById(R.id.etRedeemCode).getVisibility());
        }
    }

    /** Job 60 rule: a redeem the user's earnings don't cover (nothing earned yet) is refused: an error shows, no coins. */
    @Test
    public void aRedeemWithNothingEarnedIsRefused() throws Exception {
        JsonObject session = signIn("919800000003");
        prefs.edit().putString("uid", session.get("id").getAsString())
                .putString("session_value", session.get("session_id").getAsString()).commit();
        try (ActivityController<ShareEarningDashboard> controller = Robolectric.buildActivity(ShareEarningDashboard.class).setup()) {
            ShareEarningDashboard dashboard = controller.get();
            pickAndContinue(dashboard, "Bell Cakes");
            await(() -> dashboard.findViewById(com.google.android.material.R.id.snackbar_text) != null);
            assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("redeem_dialog"));
        }
    }

    /** Job 60 rule: a session the server no longer accepts logs the user out and closes the dashboard. */
    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        prefs.edit().putString("uid", "U1000").putString("session_value", "expired").putString("plusyouloginname", "Asha").commit();
        try (ActivityController<ShareEarningDashboard> controller = Robolectric.buildActivity(ShareEarningDashboard.class).setup()) {
            ShareEarningDashboard dashboard = controller.get();
            pickAndContinue(dashboard, "Sunrise Tea");
            await(dashboard::isFinishing);
            assertNull(prefs.getString("uid", null));
            assertNull(prefs.getString("session_value", null));
        }
    }

    /** Job 60: tapping the gift-card field of the redeem picker drops down the server's gift cards. */
    @Test
    public void tappingTheGiftCardFieldListsTheCards() throws Exception {
        prefs.edit().putString("uid", "U1000").putString("session_value", "s").commit();
        try (ActivityController<ShareEarningDashboard> controller = Robolectric.buildActivity(ShareEarningDashboard.class).setup()) {
            ShareEarningDashboard dashboard = controller.get();
            await(() -> dashboard.denominations.length == 2);
            dashboard.findViewById(R.id.tvRedeem).performClick();
            AutoCompleteTextView denominations = awaitDialog(dashboard, "redeem_Deno_dialog").findViewById(R.id.autoDenomination);
            denominations.performClick();
            assertTrue(denominations.isPopupShowing());
            assertEquals(2, denominations.getAdapter().getCount());
        }
    }

    private void pickAndContinue(ShareEarningDashboard dashboard, String brand) throws InterruptedException {
        await(() -> dashboard.denominations.length == 2);
        dashboard.findViewById(R.id.tvRedeem).performClick();
        View picker = awaitDialog(dashboard, "redeem_Deno_dialog");
        AutoCompleteTextView denominations = picker.findViewById(R.id.autoDenomination);
        int position = java.util.Arrays.asList(dashboard.denominations).indexOf(brand);
        denominations.getOnItemClickListener().onItemClick(null, null, position, position);
        picker.findViewById(R.id.txtDenoContinue).performClick();
    }

    private static View awaitDialog(ShareEarningDashboard dashboard, String tag) throws InterruptedException {
        await(() -> dashboard.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .findViewById(android.R.id.content);
    }

    /** Signs in at the replacement server with an OTP it issues, as the login screen does; returns its answer. */
    private JsonObject signIn(String mobile) throws Exception {
        get("plusyouclub_otp.php?METHOD=SEND_OTP_APP&mobile=" + mobile + "&country=IN");
        String otp = server.issuedOtp(mobile);
        return JsonParser.parseString(get("plusyouclub_customer.php?METHOD=CUSTOMER_LOGIN&USERID=" + mobile + "&otp=" + otp))
                .getAsJsonObject().getAsJsonObject("RESPONSE");
    }

    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
