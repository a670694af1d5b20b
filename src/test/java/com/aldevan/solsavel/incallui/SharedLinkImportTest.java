package com.aldevan.solsavel.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.WelcomeScreenActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.ServerRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SharedLinkImportTest {

    @Rule
    public final ServerRule server = new ServerRule();
    /** Stands in for the shared site: pages on this machine only. */
    private HttpServer pages;

    @Before
    public void setUp() throws Exception {
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.createContext("/www.reddit.com/r/clips/", exchange -> {
            byte[] body = ("<html><body><video><source src=\"http://clips.test/first.mp4\">"
                    + "<source src=\"http://clips.test/second.mp4\"></video></body></html>").getBytes(StandardCharsets.UTF_8);
            boolean known = exchange.getRequestURI().getPath().endsWith("/1");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (known) out.write(body);
            }
        });
        pages.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putString("video_import_options",
                "[{\"name\":\"reddit\",\"status\":\"Enabled\",\"app_logo\":\"logo.png\"}]").commit();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        pages.stop(0);
    }

    private Intent share(String path) {
        String link = "http://127.0.0.1:" + pages.getAddress().getPort() + path;
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this " + link + " !");
    }

    private static Intent screenAfterSplash(Intent shared) {
        try (ActivityController<Splashscreen> controller =
                     Robolectric.buildActivity(Splashscreen.class, shared).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().isFinishing());
            return shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    /** Job 17: a shared page's first source tag is the video the player opens. */
    @Test
    public void sharedPageOpensItsFirstSourceTagInThePlayer() {
        Intent player = screenAfterSplash(share("/www.reddit.com/r/clips/1"));
        assertEquals(videoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://clips.test/first.mp4", player.getStringExtra("hlslink"));
    }

    /** Job 17: a shared page that cannot be fetched is told and the launch goes on as usual. */
    @Test
    public void unreachableSharedPageIsToldAndTheLaunchGoesOn() {
        Intent next = screenAfterSplash(share("/www.reddit.com/r/clips/gone"));
        assertEquals(WelcomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.splash_import_failed),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.events().stream().anyMatch(event -> event.name.equals("Import_Video_Error")));
    }
}
