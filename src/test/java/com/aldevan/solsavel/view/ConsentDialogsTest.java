package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import app.prefs.PreferenceStore;
import backend.ReplacementServer;
import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ConsentDialogsTest {

    @Rule
    public final ServerRule server = new ServerRule().online();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 65: Skip on the contact consent prompt stores the refusal, sends it, and enqueues ContactConsentWorker once. */
    @Test
    public void skipStoresTheRefusalAndEnqueuesTheConsentWorkerOnce() throws Exception {
        PreferenceStore prefs = new PreferenceStore(app);
        skipContactConsent();
        assertTrue(prefs.isContactConsentDeclined());
        assertEquals("{\"From_Screen\":\"Splash\",\"Contact_Consent_Allowed\":\"Skipped\"}", server.awaitEvent("EventContactConsent").data);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("contactconsentworker").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        skipContactConsent();
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("contactconsentworker").get().size());

        try (ActivityController<ContactConentInnerDialog> controller = Robolectric.buildActivity(ContactConentInnerDialog.class).setup()) {
            controller.get().findViewById(R.id.consentAllow).performClick();
            assertTrue(controller.get().isFinishing());
        }
        assertTrue(prefs.isContactConsentAccepted());
    }

    /** Job 66: Allow on the location prompt sends "Allowed" and asks for the location permissions; Skip sends "Skipped". */
    @Test
    public void locationAllowAsksForThePermissionAndSkipIsSent() throws Exception {
        try (ActivityController<LocationConsentInnerDialog> controller = Robolectric.buildActivity(LocationConsentInnerDialog.class).setup()) {
            LocationConsentInnerDialog dialog = controller.get();
            dialog.findViewById(R.id.consentAllow).performClick();
            assertTrue(dialog.isFinishing());
            assertEquals("{\"Location_Consent_Allowed\":\"Allowed\"}", server.awaitEvent("EventLocationConsent").data);
            Intent asked = shadowOf(app).getNextStartedActivity();
            assertTrue(asked.getComponent().getClassName().contains("Dexter"));
        }
        try (ActivityController<LocationConsentInnerDialog> controller = Robolectric.buildActivity(LocationConsentInnerDialog.class).setup()) {
            controller.get().findViewById(R.id.consentSkip).performClick();
            assertTrue(controller.get().isFinishing());
        }
        List<String> answers = awaitEvents("EventLocationConsent", 2).stream().map(e -> e.data).collect(Collectors.toList());
        assertEquals("{\"Location_Consent_Allowed\":\"Skipped\"}", answers.get(1));
    }

    private void skipContactConsent() {
        Intent intent = new Intent(app, ContactConentInnerDialog.class).putExtra("From_Screen", "Splash");
        try (ActivityController<ContactConentInnerDialog> controller = Robolectric.buildActivity(ContactConentInnerDialog.class, intent).setup()) {
            controller.get().findViewById(R.id.consentSkip).performClick();
            assertTrue(controller.get().isFinishing());
        }
    }

    private List<ReplacementServer.Event> awaitEvents(String name, int count) throws InterruptedException {
        List<ReplacementServer.Event> found = null;
        for (int i = 0; i < 200; i++) {
            found = server.events().stream().filter(e -> name.equals(e.name)).collect(Collectors.toList());
            if (found.size() >= count) break;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse("no " + name + " event", found.size() < count);
        return found;
    }
}
