package com.aldevan.solsavel.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.LogEventsModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private ReplacementServer server;
    private Application app;
    private final AtomicReference<Boolean> sent = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Repositories.Companion.getInstance().setSuccessListener(ok -> {
            sent.set(ok);
            return kotlin.Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    @Test
    public void anEventIsPostedToTheServer() throws Exception {
        online(true);
        JSONObject data = new JSONObject().put("Video_id", "v1003").put("Category", "Love");
        Repositories.Companion.getInstance().postApiEvent(app, "Add_to_Favourites", data);
        awaitSent();

        assertEquals(Boolean.TRUE, sent.get());
        List<ReplacementServer.Event> events = server.events();
        ReplacementServer.Event event = events.get(events.size() - 1);
        assertEquals("POST_API_EVENT", event.method);
        assertEquals("Add_to_Favourites", event.name);
        assertEquals(data.toString(), event.data);
    }

    @Test
    public void anEventWaitsInTheQueueWhileOffline() throws Exception {
        online(false);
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

    private void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        } else {
            shadowOf(manager).setDefaultNetworkActive(false);
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    private void awaitSent() throws InterruptedException {
        for (int i = 0; i < 200 && sent.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
