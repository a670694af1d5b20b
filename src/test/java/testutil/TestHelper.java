package testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.ringtone.database.Database;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Small pieces several tests share: a stand-in provider base, RxJava in line, fresh databases, waiting with the looper's clock, layout, Room's thread. */
public final class TestHelper {

    private TestHelper() {
    }

    /** A stand-in content provider that answers nothing but what a subclass gives (query(), and any other it needs). */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs RxJava's io work in line with the test (its results still arrive through the main looper); resets RxJava after. */
    public static final class RxInLine extends ExternalResource {
        @Override
        protected void before() {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        }

        @Override
        protected void after() {
            RxJavaPlugins.reset();
        }
    }

    /** Forgets the dialer database an earlier test left open, so the test gets the one of its own app data. */
    public static void freshDialerDatabase() throws ReflectiveOperationException {
        Field instance = Database.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Forgets the FileProvider roots an earlier test's app folders put in its static cache. */
    public static void freshFileProvider() {
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    /** Closes and forgets the video database an earlier test left open, so each test starts on its own. */
    public static void freshVideoDatabase() {
        if (VideoLibrayDatabase.instance != null) VideoLibrayDatabase.instance.close();
        VideoLibrayDatabase.instance = null;
    }

    /** Lets background threads and the main looper (its clock too, for delayed work) run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds (a server answers on another thread). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            Thread.sleep(20);
        }
    }

    /** Measures and lays the view out at exactly that size, so a list binds its rows. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Runs the work off the main thread (Room refuses the main thread, as on a phone) and returns its result. */
    public static <T> T onBackground(Callable<T> work) {
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            return background.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            background.shutdown();
        }
    }
}
