package com.aldevan.solsavel.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Executors;

import androidx.lifecycle.LiveData;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.GetSpamReportModel;

import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import answer.sms.CustomSmsDialogFragment;
import answer.sms.VideoAnswerFragment;
import com.aldevan.solsavel.ringtone.R;
import backend.ServerRule;
import com.aldevan.solsavel.ringtone.postcall.PostCallActivityTest;
import org.json.JSONObject;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class AnswerScreenTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private FakeTelecom telecom;
    private ActivityController<InCallActivity> screen;

    @After
    public void stop() {
        if (screen != null) screen.close();
        if (telecom != null) telecom.close();
    }

    /** Jobs 34, 37: a ringing call from a contact brings up the call screen, which names the contact and plays the video assigned to them. */
    @Test
    public void ringingCallPlaysTheCallersVideo() {
        Robolectric.setupContentProvider(app.actions2.CallerInfoQueryHandlerTest.Contacts.class, ContactsContract.AUTHORITY);
        DialerDatabaseHelper videos = new DialerDatabaseHelper(RuntimeEnvironment.getApplication());
        videos.insertSolsaVel("/videos/rain.mp4", "v1", "11,", "");
        videos.videoToAllContacts("/videos/sea.mp4", "v2");

        VideoAnswerFragment answer = answerScreenFor("+15550123");
        assertEquals("+15550123", answer.titleView.getText().toString());
        assertEquals("Asha Rao", answer.nameView.getText().toString());
        assertEquals(View.VISIBLE, answer.nameView.getVisibility());
        assertEquals("rain.mp4", answer.incomingCallData.getVideoId());
        assertEquals(View.VISIBLE, answer.playerView.getVisibility());
        assertEquals(View.GONE, answer.thumbnailView.getVisibility());
    }

    /** Job 34 rule: a second call ringing while the call screen is in the background (user went Home) does not crash it; back on the screen, it shows the ringing call. */
    @Test
    public void aCallRingingWhileTheScreenIsAwayShowsOnReturn() {
        telecom = new FakeTelecom();
        telecom.addCall("+15550123", Call.STATE_ACTIVE, 0);
        screen = Robolectric.buildActivity(InCallActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        screen.pause().saveInstanceState(new android.os.Bundle()).stop();

        telecom.addCall("+15550177", Call.STATE_RINGING, 0);
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag(InCallActivity.TAG_ANSWER));
    }

    /** Job 34 rule: a caller with no video assigned and no default gets the packaged tone, saved as "default". */
    @Test
    public void callerWithoutAVideoGetsThePackagedOne() {
        VideoAnswerFragment answer = answerScreenFor("+15550177");
        assertEquals("default", answer.incomingCallData.getVideoId());
        assertEquals(View.VISIBLE, answer.playerView.getVisibility());
    }

    /** Job 34 rule: when the screen goes off while it rings, the caller's video stops (its player is released). */
    @Test
    public void screenOffStopsTheVideo() {
        VideoAnswerFragment answer = answerScreenFor("+15550123");
        assertNotNull(answer.playerView.getmPlayer());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.currentPlayerView);
        assertNull(answer.playerView.getmPlayer());
    }

    /** Job 35: "reply" opens the canned texts; picking one rejects the call with that text. */
    @Test
    public void aCannedReplyRejectsTheCallWithIt() {
        VideoAnswerFragment answer = answerScreenFor("+15550123", "Can't talk now", "Call you later");
        answer.getView().findViewById(R.id.incoming_reply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout options = (LinearLayout) answer.smsBottomSheet.getView();
        assertEquals(3, options.getChildCount());
        assertEquals("Call you later", ((TextView) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("rejectCall call-+15550123 true Call you later"), telecom.requests);
    }

    /** Job 35 rule: the last entry asks for an own text, which is sent trimmed. */
    @Test
    public void anOwnReplyIsTypedInTheDialog() {
        VideoAnswerFragment answer = answerScreenFor("+15550123", "Can't talk now");
        answer.getView().findViewById(R.id.incoming_reply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) answer.smsBottomSheet.getView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CustomSmsDialogFragment custom = answer.customSmsDialog;
        custom.input.setText("  In a meeting  ");
        custom.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("rejectCall call-+15550123 true In a meeting"), telecom.requests);
        assertNull(answer.customSmsDialog);
    }

    /** Job 38: a ringing number the server knows as spam shows its category and probability, and is cached. */
    @Test
    public void aSpamCallerIsMarked() throws Exception {
        VideoAnswerFragment answer = answerScreenFor("+911400000001");
        TestHelper.idleUntil(() -> answer.spamReportView.getVisibility() == View.VISIBLE);
        assertEquals("Telemarketing - 100 SPAM REPORTS", answer.spamReportView.getText().toString());
        LiveData<GetSpamReportModel.RESPONSE> cached = VideoLibrayDatabase.getDatabase(answer.requireContext())
                .alarmDao().fetchSpamReports("+911400000001");
        cached.observeForever(report -> { });
        TestHelper.idleUntil(() -> cached.getValue() != null);
        assertEquals("Loan Offers", cached.getValue().getName());
    }

    /** Job 38 rule: a number already in the SpamReport cache is shown from it, without the server. */
    @Test
    public void aCachedReportNeedsNoServer() throws Exception {
        server.stop();
        Executors.newSingleThreadExecutor().submit(() -> VideoLibrayDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .alarmDao().pushLatestJsonObject(new GetSpamReportModel.RESPONSE(null, "+15550188", 0, "Fraud",
                        0, 0, 0, 0, 3, 3, "", "", 30))).get();
        VideoAnswerFragment answer = answerScreenFor("+1 555-0188");
        TestHelper.idleUntil(() -> answer.spamReportView.getVisibility() == View.VISIBLE);
        assertEquals("Fraud - 30 SPAM REPORTS", answer.spamReportView.getText().toString());
    }

    /** Job 38 rule: a spam report sent from the ringing screen carries the caller's number (SpamReport event, q). */
    @Test
    public void reportFromTheRingingScreenSendsTheNumber() throws Exception {
        VideoAnswerFragment answer = answerScreenFor("+15550177");
        answer.getView().findViewById(R.id.incoming_report_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = answer.reportDialog.getView();
        ((RadioButton) ((RadioGroup) sheet.findViewById(R.id.spamTypeGroup)).getChildAt(0)).setChecked(true);
        ((RadioButton) sheet.findViewById(R.id.rbSpamOrgPerson)).setChecked(true);
        sheet.findViewById(R.id.btnSpamSubmit).performClick();
        JSONObject data = new JSONObject(server.awaitEvent("SpamReport").data);
        assertEquals("block", data.getString("block_status"));
        assertEquals("+15550177", PostCallActivityTest.decrypt(data.getString("q"), "SPAM_REPORT_SECRET_PLACEHOLDER" + data.getLong("t")));
    }

    /** The in-call service is bound, telecom adds a ringing call, and the screen it starts is shown. */
    private VideoAnswerFragment answerScreenFor(String number, String... cannedReplies) {
        telecom = new FakeTelecom();
        telecom.addCall(number, Call.STATE_RINGING, Call.Details.CAPABILITY_RESPOND_VIA_TEXT, cannedReplies);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InCallActivity.class.getName(), shown.getComponent().getClassName());
        screen = Robolectric.buildActivity(InCallActivity.class, shown).setup();
        shadowOf(Looper.getMainLooper()).idle();
        VideoAnswerFragment answer = (VideoAnswerFragment) screen.get().getSupportFragmentManager().findFragmentByTag(InCallActivity.TAG_ANSWER);
        // the caller's video is looked up in the background
        try {
            TestHelper.idleUntil(() -> answer.incomingCallData.getVideoId() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return answer;
    }
}
