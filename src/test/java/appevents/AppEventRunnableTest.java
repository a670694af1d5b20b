package appevents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fensatix.FensaTixReporter;
import eventlog.AppEventLogger;

@RunWith(RobolectricTestRunner.class)
public class AppEventRunnableTest {

    /** The shield is switched on only once the SDK is ready: it is made ready here without its start-up work (which would go online). */
    @Before
    public void sdkReady() throws Exception {
        sdkField("applicationContext").set(null, RuntimeEnvironment.getApplication());
        ((AtomicBoolean) sdkField("sdkInitialized").get(null)).set(true);
    }

    @After
    public void reset() throws Exception {
        FensaTixReporter.enabled = false;
        FensaTixReporter.reportedObjects.clear();
        ((AtomicBoolean) sdkField("sdkInitialized").get(null)).set(false);
        sdkField("applicationContext").set(null, null);
    }

    private static Field sdkField(String name) throws Exception {
        Field field = FacebookSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Job 85: a failing app-event path never throws: while the shield is on, the failing class is remembered and its path skipped from then on; the event gate stays shut while the SDK limits event use or its remote service is missing. */
    @Test
    public void aFailingEventPathIsShieldedAndSkipped() {
        new AppEventRunnable("app-1", null, 1).run();
        assertFalse(FensaTixReporter.isReported(AppEventLogger.class));

        FensaTixReporter.enabled = true;
        new AppEventRunnable("app-1", null, 1).run();
        assertTrue(FensaTixReporter.isReported(AppEventLogger.class));
        new AppEventRunnable("app-1", null, 1).run();

        // no app on the device offers the remote event service
        assertFalse(AppEventGate.isEnabled());
        assertFalse(FensaTixReporter.isReported(AppEventGate.class));
    }
}
