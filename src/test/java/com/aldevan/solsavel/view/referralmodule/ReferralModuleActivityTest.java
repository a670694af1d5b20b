package com.aldevan.solsavel.view.referralmodule;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.aldevan.solsavel.view.welvoRia.LoginActivity;

import com.aldevan.solsavel.ringtone.R;
import app.ui.callbacks.ReferralJsInterface;
import app.ui.callbacks.ReminderBottomSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReferralModuleActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Job 56: a signed-in participant shares a server-shortened Play link whose referrer names them. */
    @Test
    public void aParticipantSharesAShortReferralLink() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
                .edit().putString("session_value", "s3ss10n").putString("uid", "U1009").commit();
        addMessenger();

        try (ActivityController<ReferralModuleActivity> controller = Robolectric.buildActivity(ReferralModuleActivity.class).setup()) {
            ReferralModuleActivity referral = controller.get();
            referral.binding.cbParticipateInReferral.setChecked(true);
            referral.binding.include4.lblMore.performClick();
            await(() -> referral.referralCode != null);

            Intent chooser = shadowOf(referral).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.endsWith(referral.referralCode));

            HttpURLConnection link = (HttpURLConnection) new URL(referral.referralCode).openConnection();
            link.setInstanceFollowRedirects(false);
            String target = URLDecoder.decode(URLDecoder.decode(link.getHeaderField("Location"), "utf-8"), "utf-8");
            assertTrue(target, target.contains("&referrer=utm_source=referral&utm_medium=U1009&"));
        }
    }

    /** Job 56 rule: an invite shared before taking part does not stand in for the referral link shared after it. */
    @Test
    public void aLinkSharedAfterTakingPartIsAReferralLink() throws Exception {
        addMessenger();
        try (ActivityController<ReferralModuleActivity> controller = Robolectric.buildActivity(ReferralModuleActivity.class).setup()) {
            ReferralModuleActivity referral = controller.get();
            referral.binding.include4.lblMore.performClick();
            await(() -> referral.referralCode != null);

            referral.binding.cbParticipateInReferral.setChecked(true);
            RuntimeEnvironment.getApplication().getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
                    .edit().putString("session_value", "s3ss10n").putString("uid", "U1009").commit();
            referral.binding.include4.lblMore.performClick();
            await(() -> referral.referralCode != null);
            HttpURLConnection link = (HttpURLConnection) new URL(referral.referralCode).openConnection();
            link.setInstanceFollowRedirects(false);
            String target = URLDecoder.decode(URLDecoder.decode(link.getHeaderField("Location"), "utf-8"), "utf-8");
            assertTrue(target, target.contains("&referrer=utm_source=referral&utm_medium=U1009&"));
        }
    }

    private static void addMessenger() {
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messenger";
        messenger.activityInfo.name = "org.example.messenger.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
    }

    /** Job 71: the referral screen's "How it works" opens the help steps page, which loads its page from the back end; "Terms" opens the back end's terms page. */
    @Test
    public void howItWorksAndTermsOpenTheirPages() throws Exception {
        try (ActivityController<ReferralModuleActivity> controller = Robolectric.buildActivity(ReferralModuleActivity.class).setup()) {
            controller.get().findViewById(R.id.lblReferralHelp).performClick();
            Intent help = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(ReferralHelpStepsActivity.class.getName(), help.getComponent().getClassName());
            try (ActivityController<ReferralHelpStepsActivity> page = Robolectric.buildActivity(ReferralHelpStepsActivity.class, help).setup()) {
                WebView web = page.get().findViewById(R.id.helpWebView);
                assertEquals(server.baseUrl() + "referral_help_steps.html", shadowOf(web).getLastLoadedUrl());
                assertEquals(200, ((HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection()).getResponseCode());
            }
            controller.get().findViewById(R.id.lblReferralTerms).performClick();
            String terms = shadowOf(controller.get()).getNextStartedActivity().getDataString();
            assertEquals(200, ((HttpURLConnection) new URL(terms).openConnection()).getResponseCode());
        }
    }

    /** Job 56 rule: taking part without a signed-in session opens the login screen and asks for no link. */
    @Test
    public void takingPartWithoutASessionOpensLogin() {
        try (ActivityController<ReferralModuleActivity> controller = Robolectric.buildActivity(ReferralModuleActivity.class).setup()) {
            ReferralModuleActivity referral = controller.get();
            referral.binding.cbParticipateInReferral.setChecked(true);
            referral.binding.include4.lblMore.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(LoginActivity.class.getName(), shadowOf(referral).getNextStartedActivity().getComponent().getClassName());
            assertNull(referral.referralCode);
        }
    }

    /**
     * Job 56: the dashboard the back end builds for the signed-in user lists their referrals; a referral's Remind opens the
     * remind sheet, which sends the typed reminder on Remind; Cancel only closes it; a reminder the server refuses says so.
     */
    @Test
    public void remindSendsTheMessageAndCancelOnlyCloses() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
                .edit().putString("uid", "U1009").commit();
        new URL(server.baseUrl() + "papi_service_162v.php?METHOD=ADD_SOLSAVEL_REFERRAL&USERID=U5&referer=U1009&name=Ravi").openStream().close();
        try (ActivityController<ReferralModuleActivity> controller = Robolectric.buildActivity(ReferralModuleActivity.class).setup()) {
            String url = shadowOf(dashboard(controller.get())).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server.baseUrl()));
            String page = new String(new URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<td>Ravi</td><td><button onclick=\"android.remind_btn('U5')\">Remind</button>"));

            ReminderBottomSheet cancelled = openRemindSheet(controller.get(), "U5");
            cancelled.binding.edtPersonalMessage.setText("Join me");
            cancelled.binding.txtCancel.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(cancelled.isRemoving() || cancelled.getDialog() == null);

            ReminderBottomSheet sheet = openRemindSheet(controller.get(), "U5");
            sheet.binding.edtPersonalMessage.setText("Join me");
            sheet.binding.txtRemind.performClick();
            assertEquals("Join me", server.awaitEvent("remind U5").data);
            assertEquals(1, server.events().stream().filter(e -> e.name.equals("remind U5")).count());
            await(() -> "Reminder sent".equals(ShadowToast.getTextOfLatestToast()));

            // a referral that is gone by the time Remind is tapped
            ReminderBottomSheet unknown = openRemindSheet(controller.get(), "R9");
            unknown.binding.edtPersonalMessage.setText("Join me");
            unknown.binding.txtRemind.performClick();
            await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private static WebView dashboard(ReferralModuleActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("fragInvite").getView().findViewById(R.id.webView);
    }

    /** Taps Remind for a referral as the dashboard page does: through the interface the dashboard gives its page. */
    private static ReminderBottomSheet openRemindSheet(ReferralModuleActivity activity, String referralId) {
        ((ReferralJsInterface) shadowOf(dashboard(activity)).getJavascriptInterface("android")).remind_btn(referralId);
        ShadowLooper.idleMainLooper();
        return (ReminderBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("remindBottomSheet");
    }
}
