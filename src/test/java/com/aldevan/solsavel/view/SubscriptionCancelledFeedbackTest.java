package com.aldevan.solsavel.view;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.aldevan.solsavel.ringtone.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.ReplacementServer;
import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionCancelledFeedbackTest {

    @Rule
    public final ServerRule server = new ServerRule().online();

    /** Job 53: "Other" with a typed reason is sent to the server as a feedback event; the screen closes with RESULT_OK. */
    @Test
    public void otherReasonIsSentAsAnEventAndTheScreenClosesWithOk() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionCancelledFeedback.class)
                .putExtra("cancelled_feedback", true);
        try (ActivityController<SubscriptionCancelledFeedback> controller =
                     Robolectric.buildActivity(SubscriptionCancelledFeedback.class, intent).setup()) {
            SubscriptionCancelledFeedback screen = controller.get();
            ((RadioButton) screen.findViewById(R.id.rbCancelOther)).performClick();
            EditText other = screen.findViewById(R.id.edtOtherReason);
            assertEquals(android.view.View.VISIBLE, other.getVisibility());
            other.setText("  too many ads  ");
            screen.findViewById(R.id.txtSubmitReason).performClick();

            ReplacementServer.Event event = server.awaitEvent("EventSubscriptionCancelFeedback");
            JSONObject data = new JSONObject(event.data);
            assertEquals("Other", data.getString("SubscriptionCancelReason"));
            assertEquals("too many ads", data.getString("SubscriptionCancelOtherReason"));
            await(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    /** Job 53 rules: no choice sends nothing; "Other" without text sends nothing; leaving unsubmitted gives RESULT_CANCELED. */
    @Test
    public void nothingIsSentWithoutAReasonAndBackGivesCanceled() throws Exception {
        try (ActivityController<SubscriptionCancelledFeedback> controller =
                     Robolectric.buildActivity(SubscriptionCancelledFeedback.class).setup()) {
            SubscriptionCancelledFeedback screen = controller.get();
            screen.findViewById(R.id.txtSubmitReason).performClick();
            ((RadioButton) screen.findViewById(R.id.rbCancelOther)).performClick();
            screen.findViewById(R.id.txtSubmitReason).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(screen.isFinishing());

            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            for (ReplacementServer.Event e : server.events()) {
                assertFalse("EventSubscriptionCancelFeedback".equals(e.name));
            }
        }
    }
}
