package com.aldevan.solsavel.ringtone.postcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevan.solsavel.incallui.FakeTelecom;
import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.incallui.spam.SpamNotificationActivityTest;
import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.view.FacebookAdPopup;

import com.aldevan.solsavel.ringtone.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.prefs.PreferenceStore;
import backend.ReplacementServer;
import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class PostCallActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private ActivityController<PostCallActivity> screen;

    @After
    public void stop() {
        if (screen != null) screen.close();
    }

    /** Job 39: after a call from an unsaved number, call back, message and save start their intents for that number. */
    @Test
    public void actionsStartIntentsForTheNumber() {
        PostCallActivity activity = open("+15550123");
        activity.findViewById(R.id.constraintCall).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:%2B15550123"), call.getData());

        activity.findViewById(R.id.constraintMessage).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("+15550123", sms.getData().getSchemeSpecificPart());

        activity.findViewById(R.id.constraintSave).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, save.getAction());
        assertEquals("+15550123", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    /** Job 39 rule: "report spam" sends a SpamReport event with the number, stripped of spaces and dashes, encrypted (q) with its time (t). */
    @Test
    public void reportSpamSendsTheEncryptedNumber() throws Exception {
        PostCallActivity activity = open("+1 555-0123");
        activity.findViewById(R.id.constraintSpam).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (server.events().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        ReplacementServer.Event event = server.events().get(0);
        assertEquals("POST_SPAM_EVENT", event.method);
        assertEquals("SpamReport", event.name);
        JSONObject data = new JSONObject(event.data);
        assertEquals("unblock", data.getString("block_status"));
        assertEquals("+15550123", decrypt(data.getString("q"), "SPAM_REPORT_KEY_PLACEHOLDER" + data.getLong("t")));
    }

    /** Job 39 rule: "block" puts the number on the device's blocked list and offers "Unblock", which takes it off again. */
    @Test
    public void blockThenUnblock() throws Exception {
        SpamNotificationActivityTest.Blocked blocked =
                Robolectric.setupContentProvider(SpamNotificationActivityTest.Blocked.class, BlockedNumberContract.AUTHORITY);
        PostCallActivity activity = open("+15550123");
        TextView label = activity.findViewById(R.id.call_action_block);

        activity.findViewById(R.id.constraintBlock).performClick();
        TestHelper.idleUntil(() -> "Unblock".contentEquals(label.getText()));
        assertEquals(List.of("+15550123"), blocked.numbers);

        activity.findViewById(R.id.constraintBlock).performClick();
        TestHelper.idleUntil(() -> !"Unblock".contentEquals(label.getText()));
        assertEquals(List.of(), blocked.numbers);
        assertEquals(activity.getString(R.string.call_option_block), label.getText().toString());
    }

    /** Jobs 39, 50: when telecom removes an ended call, the after-call screen opens for its number, its action labels under their icons, then the end-of-call popup (consent unanswered: the consent prompt). */
    @Test
    public void theEndOfACallOpensTheAfterCallScreenAndPopup() {
        FakeTelecom telecom = new FakeTelecom();
        telecom.addCall("+15550123", Call.STATE_ACTIVE, 0);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try (ActivityController<InCallActivity> call = Robolectric.buildActivity(InCallActivity.class, shown).setup()) {
            call.get().findViewById(R.id.incall_end_call).performClick();
            telecom.close();
            shadowOf(Looper.getMainLooper()).idle();
            // the most recent first: the popup, then the after-call screen
            Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ContactConentInnerDialog.class.getName(), popup.getComponent().getClassName());
            assertEquals("EndCallPopUp", popup.getStringExtra("From_Screen"));
            Intent after = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PostCallActivity.class.getName(), after.getComponent().getClassName());

            screen = Robolectric.buildActivity(PostCallActivity.class, after).setup();
            assertEquals("+15550123", ((TextView) screen.get().findViewById(R.id.post_call_number)).getText().toString());
            // job 39: each action's label stands under its icon, and the Save icon shows on the white page
            shadowOf(Looper.getMainLooper()).idle();
            int[][] actions = {{R.id.imgCall, R.id.call_action_text}, {R.id.imgMessage, R.id.call_action_sms},
                    {R.id.imgAddContacts, R.id.call_action_AddContacts}, {R.id.imgblock, R.id.call_action_block}};
            for (int[] action : actions) {
                assertTrue(screen.get().findViewById(action[1]).getTop() >= screen.get().findViewById(action[0]).getBottom());
            }
            assertEquals("Save", ((TextView) screen.get().findViewById(R.id.call_action_AddContacts)).getText().toString());
            int save = ((ColorDrawable) ((ImageView) screen.get().findViewById(R.id.imgAddContacts)).getDrawable()).getColor();
            assertNotEquals(Color.WHITE, save);
        }
    }

    /** Job 39: with the contact consent answered, the end of a call opens the ad popup (for an unpaid user), which shows the call's number and its actions. */
    @Test
    public void theEndOfCallPopupShowsTheCallAndItsActions() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putBoolean(prefs.consentKey, true).commit();
        FakeTelecom telecom = new FakeTelecom();
        telecom.addCall("+15550123", Call.STATE_ACTIVE, 0);
        telecom.close();
        shadowOf(Looper.getMainLooper()).idle();
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FacebookAdPopup.class.getName(), popup.getComponent().getClassName());
        try (ActivityController<FacebookAdPopup> shown = Robolectric.buildActivity(FacebookAdPopup.class, popup).setup()) {
            assertEquals("+1 5550123", ((TextView) shown.get().findViewById(R.id.popupCallerName)).getText().toString());
            assertEquals(View.VISIBLE, shown.get().findViewById(R.id.popupCallActions).getVisibility());
            shown.get().findViewById(R.id.constraintCall).performClick();
            Intent call = shadowOf(shown.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(Uri.parse("tel:%2B15550123"), call.getData());
        }

        // Job 51: a paid user gets no ad popup
        prefs.setPurchased(true);
        telecom = new FakeTelecom();
        telecom.addCall("+15550123", Call.STATE_ACTIVE, 0);
        telecom.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InCallActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** AES-256-CBC with a zero IV and the SHA-256 of the key text, as the app encrypts (a "+" of the base64 arrives as a space). */
    public static String decrypt(String q, String keyText) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getDecoder().decode(q.replace(' ', '+'))), StandardCharsets.UTF_8);
    }

    private PostCallActivity open(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCallActivity.class).putExtra("phone_number", number);
        screen = Robolectric.buildActivity(PostCallActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }
}
