package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.RadioButton;

import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.ringtone.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionCancelledFeedbackTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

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

            ReplacementServer.Event event = awaitEvent("EventSubscriptionCancelFeedback");
            JSONObject data = new JSONObject(event.data);
            assertEquals("Other", data.getString("SubscriptionCancelReason"));
            assertEquals("too many ads", data.getString("SubscriptionCancelOtherReason"));
            for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(screen.isFinishing());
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

    private ReplacementServer.Event awaitEvent(String name) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            List<ReplacementServer.Event> events = server.events();
            for (ReplacementServer.Event e : events) {
                if (name.equals(e.name)) return e;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the server got no " + name);
    }
}
