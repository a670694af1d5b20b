package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportHandlerTest {

    private File reports;

    /** The report store of the SDK is its context's cache folder; the SDK is made ready without its start-up work (which would go online). */
    @Before
    public void sdkReady() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        sdkField("applicationContext").set(null, app);
        ((AtomicBoolean) sdkField("sdkInitialized").get(null)).set(true);
        reports = new File(app.getCacheDir(), "instrument");
        for (String name : savedReports()) new File(reports, name).delete();
    }

    @After
    public void sdkBack() throws Exception {
        ((AtomicBoolean) sdkField("sdkInitialized").get(null)).set(false);
        sdkField("applicationContext").set(null, null);
    }

    private static Field sdkField(String name) throws Exception {
        Field field = FacebookSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Throwable thrownAt(String className, Throwable cause) {
        Throwable error = new IllegalStateException("boom from " + className, cause);
        error.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "X.java", 10)});
        return error;
    }

    private String[] savedReports() {
        String[] names = reports.list();
        return names == null ? new String[0] : names;
    }

    /** Job 85: a crash whose cause chain passes through the SDK's code is saved as a crash report, then handed to the previous handler; an app-only crash is only handed on. */
    @Test
    public void savesACrashReportWhenTheSdkIsInTheChain() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        CrashReportHandler handler = new CrashReportHandler((thread, error) -> handedOn.add(error));

        Throwable appOnly = thrownAt("com.aldevan.solsavel.view.Player", null);
        handler.uncaughtException(Thread.currentThread(), appOnly);
        assertEquals(0, savedReports().length);

        Throwable sdkCause = thrownAt("com.aldevan.solsavel.view.Player", thrownAt("com.facebook.share.Sharer", null));
        handler.uncaughtException(Thread.currentThread(), sdkCause);
        String[] saved = savedReports();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("crash_log_"));
        String report = new String(Files.readAllBytes(new File(reports, saved[0]).toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("com.facebook.share.Sharer.run"));
        assertEquals(List.of(appOnly, sdkCause), handedOn);

        // with no previous handler the report is still saved (reports are named by the second, so it may replace the first)
        new CrashReportHandler(null).uncaughtException(Thread.currentThread(), thrownAt("com.facebook.Other", null));
        String all = "";
        for (String name : savedReports()) all += new String(Files.readAllBytes(new File(reports, name).toPath()), StandardCharsets.UTF_8);
        assertTrue(all, all.contains("com.facebook.Other.run"));
    }
}
