package com.aldevan.solsavel.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.LogEventsModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.dao.VideoDao;
import backend.ReplacementServer;
import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class SendEventWorkerTest {

    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;
    private VideoDao dao;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestHelper.freshVideoDatabase();
        dao = VideoLibrayDatabase.getDatabase(app).alarmDao();
        onIo(() -> {
            dao.insertLogEvent(new LogEventsModel(null, "Add_to_Favourites", "{\"Video_id\":\"v1003\"}", 1L));
            dao.insertLogEvent(new LogEventsModel(null, "SpamReport", "{\"q\":\"x\",\"t\":\"1\"}", 2L));
            return null;
        });
    }

    /** Job 63: online, the worker sends the queued events and the queued spam reports, each batch by its method, and empties the queue. */
    @Test
    public void queuedEventsAreSentAndTheQueueEmptied() throws Exception {
        ServerRule.wifiOnline();
        assertEquals(ListenableWorker.Result.success(), onIo(() -> worker().doWork()));

        for (int i = 0; i < 200 && (server.events().size() < 2 || !queue().isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<ReplacementServer.Event> events = server.events();
        assertEquals(2, events.size());
        ReplacementServer.Event offline = events.stream().filter(e -> e.method.equals("POST_API_OFFLINE_EVENT")).findFirst().get();
        assertEquals("Add_to_Favourites", offline.name);
        assertEquals("{\"Video_id\":\"v1003\"}", offline.data);
        assertTrue(events.stream().anyMatch(e -> e.method.equals("POST_SPAM_OFFLINE_EVENT") && "SpamReport".equals(e.name)));
        assertTrue(queue().isEmpty());
    }

    /** Job 63: offline the worker sends nothing and keeps the queue; a failed request keeps it too. */
    @Test
    public void offlineOrFailedTheQueueIsKept() throws Exception {
        ServerRule.offline();
        onIo(() -> worker().doWork());
        assertEquals(2, queue().size());

        ServerRule.wifiOnline();
        server.stop();
        onIo(() -> worker().doWork());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, queue().size());
        assertTrue(server.events().isEmpty());
    }

    private SendEventWorker worker() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, new SynchronousExecutor(), null, null, null, null);
        return new SendEventWorker(app, parameters);
    }

    private List<LogEventsModel> queue() throws Exception {
        return onIo(() -> {
            List<LogEventsModel> all = new java.util.ArrayList<>(dao.getLogEvents("SpamReport"));
            all.addAll(dao.getSpamLogEvents("SpamReport"));
            return all;
        });
    }

    /** WorkManager runs a worker off the main thread. */
    private static <T> T onIo(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
