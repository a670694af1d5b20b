package com.aldevan.solsavel.remote;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.LogEventsModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.ReplacementServer;
import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;
    private final AtomicReference<Boolean> sent = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Repositories.Companion.getInstance().setSuccessListener(ok -> {
            sent.set(ok);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Test
    public void anEventIsPostedToTheServer() throws Exception {
        ServerRule.wifiOnline();
        JSONObject data = new JSONObject().put("Video_id", "v1003").put("Category", "Love");
        Repositories.Companion.getInstance().postApiEvent(app, "Add_to_Favourites", data);
        await(() -> sent.get() != null);

        assertEquals(Boolean.TRUE, sent.get());
        List<ReplacementServer.Event> events = server.events();
        ReplacementServer.Event event = events.get(events.size() - 1);
        assertEquals("POST_API_EVENT", event.method);
        assertEquals("Add_to_Favourites", event.name);
        assertEquals(data.toString(), event.data);
    }

    @Test
    public void anEventWaitsInTheQueueWhileOffline() throws Exception {
        ServerRule.offline();
        Repositories.Companion.getInstance().postApiEvent(app, "EventResendOTP", new JSONObject().put("RetryOtpClick", "resend"));

        List<LogEventsModel> queued = null;
        for (int i = 0; i < 100 && (queued == null || queued.isEmpty()); i++) {
            Thread.sleep(50);
            queued = java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                    () -> VideoLibrayDatabase.Companion.getDatabase(app).alarmDao().getLogEvents("")).get();
        }
        assertEquals(1, queued.size());
        assertEquals("EventResendOTP", queued.get(0).getEventName());
        assertEquals("{\"RetryOtpClick\":\"resend\"}", queued.get(0).getEvent_data());
        assertTrue(server.events().isEmpty());
    }
}
