package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import backend.ServerRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoDialogActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();
    /** Stands in for the short-video sites: pages on this machine only. */
    private HttpServer pages;

    @Before
    public void setUp() throws Exception {
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page("/reel/1", "text/html", "<html><head><meta property=\"og:title\" content=\"A reel\">"
                + "<meta property=\"og:image\" content=\"http://pics.test/1.jpg\">"
                + "<meta property=\"og:video:secure_url\" content=\"http://clips.test/1.mp4\"></head></html>");
        page("/reel/2", "text/html", "<html><head><meta property=\"og:image\" content=\"http://pics.test/2.jpg\"></head></html>");
        page("/www.instagram.com/p/items/", "application/json",
                "{\"items\":[{\"video_versions\":[{\"url\":\"http://clips.test/items.mp4\"}]}]}");
        page("/www.instagram.com/p/graphql/", "application/json",
                "{\"graphql\":{\"shortcode_media\":{\"video_url\":\"http://clips.test/graphql.mp4\"}}}");
        page("/www.instagram.com/p/private/", "text/html", "<html><body>Log in to see this post</body></html>");
        pages.start();
        // the link is fetched in the background: run that work in line with the test
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        pages.stop(0);
    }

    private void page(String path, String type, String body) {
        pages.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private String link(String path) {
        return "http://127.0.0.1:" + pages.getAddress().getPort() + path;
    }

    private static ActivityController<ShortVideoDialogActivity> open() {
        Intent intent = new Intent().putExtra("shortvideopackage", "com.example.reels")
                .putExtra("shortvideoappname", "video_majisto");
        return Robolectric.buildActivity(ShortVideoDialogActivity.class, intent).setup();
    }

    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void submit(ShortVideoDialogActivity activity, String url) {
        ((EditText) activity.findViewById(R.id.edtShortVideoUrl)).setText(url);
        activity.findViewById(R.id.txtPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 17: the dialog shows the back end's page on getting a video link from the app it was opened for. */
    @Test
    public void theHowToPageIsTheBackEndsPageForTheApp() throws Exception {
        try (ActivityController<ShortVideoDialogActivity> controller = open()) {
            String url = shadowOf((WebView) controller.get().findViewById(R.id.imgPremiumError)).getLastLoadedUrl();
            assertEquals(server.baseUrl() + "solsavel_app/social_videos.html?app_name=videomagisto", url);
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
        }
    }

    /** Job 17: a pasted link's Open Graph video and image open the player over the dialer. */
    @Test
    public void pastedLinkOpensItsOpenGraphVideoInThePlayerOverTheDialer() {
        try (ActivityController<ShortVideoDialogActivity> controller = open()) {
            ShortVideoDialogActivity activity = controller.get();
            submit(activity, link("/reel/1"));

            // the most recent first: the player, then the dialer under it
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals(videoPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("http://clips.test/1.mp4", player.getStringExtra("hlslink"));
            assertEquals("http://pics.test/1.jpg", player.getStringExtra("thumbnail"));
            Intent dialer = shadowOf(activity).getNextStartedActivity();
            assertEquals(DialtactsActivity.class.getName(), dialer.getComponent().getClassName());
        }
    }

    /** Job 17: an empty field asks for a link; a reel link or a page without a video opens nothing and says so. */
    @Test
    public void emptyFieldAndPageWithoutVideoOpenNothing() {
        try (ActivityController<ShortVideoDialogActivity> controller = open()) {
            ShortVideoDialogActivity activity = controller.get();
            submit(activity, "");
            assertEquals("Please enter url",
                    ((EditText) activity.findViewById(R.id.edtShortVideoUrl)).getError().toString());

            submit(activity, link("/reel/2"));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("No video found at this link", ShadowToast.getTextOfLatestToast());

            submit(activity, "https://www.facebook.com/reel/123");
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("Facebook reels coming soon", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Job 17: an Instagram link (in a "u" parameter) is read from the post's JSON, "items" or "graphql". */
    @Test
    public void instagramLinkIsReadFromThePostJson() {
        try (ActivityController<ShortVideoDialogActivity> controller = open()) {
            ShortVideoDialogActivity activity = controller.get();
            for (String post : new String[] {"items", "graphql"}) {
                submit(activity, "https://l.example/?u=" + link("/www.instagram.com/p/" + post + "/?igsh=1"));
                Intent player = shadowOf(activity).getNextStartedActivity();
                assertEquals(videoPlayerActivity.class.getName(), player.getComponent().getClassName());
                assertEquals("http://clips.test/" + post + ".mp4", player.getStringExtra("hlslink"));
                assertEquals("instagram_video", player.getStringExtra("Category"));
                shadowOf(activity).getNextStartedActivity();
            }

            // no post JSON (a login page instead): the page opens in a web view for the user to sign in
            submit(activity, "https://l.example/?u=" + link("/www.instagram.com/p/private/?igsh=1"));
            assertNull(shadowOf(activity).getNextStartedActivity());
            Dialog login = ShadowDialog.getLatestDialog();
            assertTrue(login.isShowing());
            WebView page = webViewIn(login.getWindow().getDecorView());
            assertEquals(link("/www.instagram.com/p/private/?__a=1"), shadowOf(page).getLastLoadedUrl());
        }
    }
}
