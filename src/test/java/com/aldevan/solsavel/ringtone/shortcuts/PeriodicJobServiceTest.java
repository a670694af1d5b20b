package com.aldevan.solsavel.ringtone.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.util.ReflectionHelpers;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class PeriodicJobServiceTest {
    /** The home asks the back end on start. */
    @Rule
    public final ServerRule server = new ServerRule();
    private Context context;
    private ShortcutManager shortcuts;

    @Before
    public void contacts() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shortcuts = context.getSystemService(ShortcutManager.class);
    }

    /** Job 46: the refresh job keeps a pinned contact shortcut's label in step with the contact, and disables one whose contact is gone. */
    @Test
    public void pinnedShortcutsFollowTheirContacts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shortcuts.requestPinShortcut(shortcut("lookup-asha", 11, "Asha"), null);
        shortcuts.requestPinShortcut(shortcut("lookup-gone", 12, "Old friend"), null);

        runRefreshJob();

        ShortcutInfo asha = pinned("lookup-asha");
        assertEquals("Asha Rao", asha.getShortLabel().toString());
        assertEquals("com.aldevan.solsavel.ringtone.shortcuts.CallContactActivity", asha.getIntent().getComponent().getClassName());
        assertEquals(11, asha.getIntent().getLongExtra("contactId", -1));
        assertEquals(Set.of("lookup-gone"), disabledPinned());
    }

    /** Job 46 rule: without the contacts permission the shortcuts are left as they are. */
    @Test
    public void withoutContactsPermissionNothingChanges() throws Exception {
        shortcuts.requestPinShortcut(shortcut("lookup-asha", 11, "Asha"), null);
        runRefreshJob();
        assertEquals("Asha", pinned("lookup-asha").getShortLabel().toString());
        assertEquals(Set.of(), disabledPinned());
    }

    /** Job 46: tapping a contact's shortcut calls the contact's number. */
    @Test
    public void theShortcutCallsTheContact() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shortcuts.requestPinShortcut(shortcut("lookup-asha", 11, "Asha"), null);
        runRefreshJob();

        Intent tap = pinned("lookup-asha").getIntent();
        CallContactActivity opened = Robolectric.buildActivity(CallContactActivity.class, tap).setup().get();
        Intent call = shadowOf(opened).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+919845012345", call.getData().getSchemeSpecificPart());
        assertTrue(opened.isFinishing());
    }

    /** Job 46: the app schedules the refresh at its start, and the home's favourites become the launcher's shortcuts that call them. */
    @Test
    public void favouritesBecomeShortcutsAndTheRefreshIsScheduled() throws Exception {
        assertNotNull(context.getSystemService(JobScheduler.class).getPendingJob(PeriodicJobService.JOB_ID));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        try (ActivityController<DialtactsActivity> home = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            ServerRule.await(() -> !shortcuts.getDynamicShortcuts().isEmpty());
            List<ShortcutInfo> dynamic = shortcuts.getDynamicShortcuts();
            assertEquals(1, dynamic.size());
            assertEquals("Asha Rao", dynamic.get(0).getShortLabel().toString());
            assertEquals(11, dynamic.get(0).getIntent().getLongExtra("contactId", -1));
            assertEquals("com.aldevan.solsavel.ringtone.shortcuts.CallContactActivity", dynamic.get(0).getIntent().getComponent().getClassName());
        }
    }

    private ShortcutInfo shortcut(String lookupKey, long contactId, String label) {
        Intent call = new Intent("com.aldevan.solsavel.ringtone.shortcuts.CALL_CONTACT")
                .setClassName(context, "com.aldevan.solsavel.ringtone.shortcuts.CallContactActivity")
                .putExtra("contactId", contactId);
        return new ShortcutInfo.Builder(context, lookupKey).setIntent(call).setShortLabel(label).setLongLabel(label).build();
    }

    private ShortcutInfo pinned(String id) {
        for (ShortcutInfo info : shortcuts.getPinnedShortcuts()) {
            if (info.getId().equals(id)) return info;
        }
        throw new AssertionError("no pinned shortcut " + id);
    }

    /** The pinned shortcuts the launcher shows disabled (Robolectric's shortcut service keeps them apart). */
    private static Set<String> disabledPinned() {
        Map<String, ShortcutInfo> disabled = ReflectionHelpers.getStaticField(ShadowShortcutManager.class, "disabledPinnedShortcuts");
        return disabled.keySet();
    }

    /** The scheduler starts the job; it is done once it calls jobFinished. */
    private void runRefreshJob() throws InterruptedException {
        ServiceController<PeriodicJobService> job = Robolectric.buildService(PeriodicJobService.class).create();
        JobParameters params = Shadow.newInstanceOf(JobParameters.class);
        assertTrue(job.get().onStartJob(params));
        ServerRule.await(() -> shadowOf(job.get()).getIsJobFinished());
    }

    /** The phone's contacts: the contact behind lookup key "lookup-asha" (id 11) is now called Asha Rao and has one number; no other exists. */
    public static class Contacts extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPathSegments().contains("strequent")) {
                // the favourites: Asha Rao, starred, with two numbers
                MatrixCursor favourites = new MatrixCursor(projection);
                favourites.addRow(new Object[]{11, "Asha Rao", 1, null, "lookup-asha", "+919845012345", 2, null});
                favourites.addRow(new Object[]{11, "Asha Rao", 1, null, "lookup-asha", "+919845000000", 1, null});
                return favourites;
            }
            if (uri.getPathSegments().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(projection);
                if ("11".equals(args[0])) phones.addRow(new Object[]{"+919845012345"});
                return phones;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "contact_last_updated_timestamp"});
            if (uri.getPathSegments().contains("lookup-asha") && !uri.getPath().endsWith("photo")) {
                cursor.addRow(new Object[]{11, "Asha Rao", 0});
            }
            return cursor;
        }
    }
}
