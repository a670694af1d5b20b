package com.aldevan.solsavel.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.prefs.PreferenceStore;
import backend.ReplacementServer;
import backend.ServerRule;
import com.aldevan.solsavel.model.ButtonInfoModel;
import kotlinx.coroutines.GlobalScope;
import retrofit2.Response;
import testutil.TestHelper;
import work.tasks.ButtonInfoSaver;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkersTest {

    @Rule
    public final ServerRule server = new ServerRule().online();
    private Application app;
    private PreferenceStore prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
    }

    /** Job 64: BasicAPIWorker registers the device (ADD_USER with model and location) and keeps the user id it is given; ButtonInfoWorker keeps the first button link and the import options. */
    @Test
    public void theDeviceIsRegisteredAndTheButtonLinkKept() throws Exception {
        prefs.preferences.edit().putString(prefs.primaryKey, "28.61").putString(prefs.secondaryKey, "77.20").commit();
        run(new BasicAPIWorker(app, parameters()));
        ServerRule.await(() -> !server.registrations().isEmpty());
        Map<String, String> registration = server.registrations().get(0);
        assertEquals("ADD_USER", registration.get("METHOD"));
        assertEquals(Build.MODEL, registration.get("model"));
        assertEquals("28.61", registration.get("lat"));
        assertEquals("77.20", registration.get("lon"));
        // the user id of the reply is kept: the requests that send the user's id read it
        ServerRule.await(() -> !prefs.getUserId().isEmpty());

        assertEquals(ListenableWorker.Result.success(), run(new ButtonInfoWorker(app, parameters())));
        assertEquals("Help", prefs.preferences.getString(prefs.TITLE_KEY, null));
        assertEquals(server.baseUrl() + "media/pages/help.html", prefs.preferences.getString(prefs.LINK_KEY, null));
        assertTrue(new java.net.URL(prefs.preferences.getString(prefs.LINK_KEY, null)).openConnection().getContentType().startsWith("text/html"));
        // the import options come with the links, kept as the list the screens read
        assertTrue(prefs.getImportOptionsJson().contains("\"name\":\"Gallery\""));
    }

    /** Job 64: the stored button links stay when the request fails, and when offline nothing is asked. */
    @Test
    public void theStoredLinksStayWhenTheRequestFailsOrOffline() throws Exception {
        prefs.preferences.edit().putString(prefs.TITLE_KEY, "Stored").commit();
        server.stop();
        run(new ButtonInfoWorker(app, parameters()));
        assertEquals("Stored", prefs.preferences.getString(prefs.TITLE_KEY, null));

        ServerRule.offline();
        assertEquals(ListenableWorker.Result.success(), run(new ButtonInfoWorker(app, parameters())));
        assertEquals("Stored", prefs.preferences.getString(prefs.TITLE_KEY, null));
    }

    /** Job 64 rule: an answer whose button list is empty clears the stored link. */
    @Test
    public void anEmptyButtonListClearsTheStoredLink() {
        prefs.preferences.edit().putString(prefs.TITLE_KEY, "Stored").commit();
        new ButtonInfoSaver(new ButtonInfoWorker(app, parameters()), Response.success(
                new ButtonInfoModel("GET_BUTTON_LINKS", Collections.emptyList(), "SUCCESS")), null).invoke(GlobalScope.INSTANCE, null);
        assertNull(prefs.preferences.getString(prefs.TITLE_KEY, null));
    }

    /** Job 64: the contacts go up (CONTACT_SYNC with total_contacts) only after consent and with the contacts permission. */
    @Test
    public void contactsAreUploadedOnlyWithConsent() throws Exception {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        run(new ContactSyncAPIWorker(app, parameters()));
        assertTrue(server.events().isEmpty());

        prefs.preferences.edit().putBoolean(prefs.consentKey, true).commit();
        run(new ContactSyncAPIWorker(app, parameters()));
        ServerRule.await(() -> server.events().size() >= 2);
        List<ReplacementServer.Event> events = server.events();
        assertEquals(2, events.size());
        assertEquals("CONTACT_SYNC", events.get(0).method);
        assertTrue(events.get(0).data.contains("\"name\":\"Asha\""));
        assertTrue(events.get(1).data.contains("\"number\":\"+919800000002\""));
    }

    /** Job 64: the start queues the contact sync once the user allowed it, and the block list until it was fetched; the block-list worker marks it fetched. */
    @Test
    public void theStartQueuesContactSyncAndBlockList() throws Exception {
        prefs.preferences.edit().putBoolean(prefs.consentKey, true).commit();
        Robolectric.buildActivity(com.aldevan.solsavel.incallui.Splashscreen.class,
                new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)).setup();
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(app);
        ServerRule.await(() -> queued(work, BlockListAPIWorker.class));
        assertTrue(queued(work, ContactSyncAPIWorker.class));

        run(new BlockListAPIWorker(app, parameters()));
        assertTrue(prefs.preferences.getBoolean(prefs.blockListFetchedKey, false));
    }

    private static boolean queued(androidx.work.WorkManager work, Class<?> worker) {
        try {
            return !work.getWorkInfosByTag(worker.getName()).get().isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's contacts: two numbers. */
    public static class PhoneContacts extends TestHelper.QueryProvider {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] rows = {{"1", "Asha", "+919800000001"}, {"2", "Ravi", "+919800000002"}};
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    values[i] = column.equals(ContactsContract.CommonDataKinds.Phone._ID) ? row[0]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[1] : row[2];
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, new SynchronousExecutor(), null, null, null, null);
    }

    /** WorkManager runs a worker off the main thread. */
    private static ListenableWorker.Result run(Worker worker) throws Exception {
        return Executors.newSingleThreadExecutor().submit(worker::doWork).get();
    }
}
