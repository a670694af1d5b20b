package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.BaseUrls;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A test's replacement back end: started before each test with BaseUrls pointed at it, stopped after. */
public final class ServerRule extends ExternalResource {

    private boolean online;
    private ReplacementServer server;

    /** Also marks the network online (wifi) before each test. */
    public ServerRule online() {
        online = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        if (online) wifiOnline();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /**
     * The back end goes away: its requests are refused. They go to port 1, where nothing listens;
     * the stopped server's own port is an ephemeral one, which a new connection may take as its
     * local port and then reach itself.
     */
    public void stop() {
        server.stop();
        System.setProperty(BaseUrls.PROPERTY, "http://127.0.0.1:1/");
    }

    /** The likes the back end counts for a video of the English ringtone list, or -1. */
    public int likes(String uniqId) {
        for (VideoBean video : ApiUtils.getSolsaVelApiService().getVideoList("1.62", "YOUR_API_KEY", "JSON", "GET_VIDEOS",
                "English", "RINGTONES_VIDEOS", "device-4", 0, 10, null, null).blockingGet().body().RESPONSE) {
            if (uniqId.equals(video.uniq_id)) return Integer.parseInt(video.likes);
        }
        return -1;
    }

    public List<ReplacementServer.Event> events() {
        return server.events();
    }

    public List<Map<String, String>> registrations() {
        return server.registrations();
    }

    public JsonObject referral(String userId) {
        return server.referral(userId);
    }

    public List<JsonObject> referrals() {
        return server.referrals();
    }

    /** What the feedback form posted, in order. */
    public List<String> feedback() {
        return server.feedback();
    }

    public String issuedOtp(String mobileOrEmail) {
        return server.issuedOtp(mobileOrEmail);
    }

    /** The content uploaded to Google Drive under a name that starts so, or null; and the name of its folder. */
    public byte[] driveFile(String name) {
        return server.driveFile(name);
    }

    public String driveFolder(String name) {
        return server.driveFolder(name);
    }

    /** The first event of that name the server recorded, or null. */
    public ReplacementServer.Event event(String name) {
        for (ReplacementServer.Event e : server.events()) {
            if (name.equals(e.name)) return e;
        }
        return null;
    }

    /** Waits (running the main looper) until the server recorded an event of that name, and returns it. */
    public ReplacementServer.Event awaitEvent(String name) throws InterruptedException {
        await(() -> event(name) != null);
        return event(name);
    }

    /** Waits (running the main looper) until the server recorded any event, and returns the latest. */
    public ReplacementServer.Event awaitLastEvent() throws InterruptedException {
        await(() -> !server.events().isEmpty());
        List<ReplacementServer.Event> events = server.events();
        return events.get(events.size() - 1);
    }

    /** Marks the active network as a connected wifi network (also after offline()). */
    public static void wifiOnline() {
        ConnectivityManager manager = connectivity();
        shadowOf(manager).setDefaultNetworkActive(true);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
    }

    /** Marks the network offline: no default network active, no active network. */
    public static void offline() {
        shadowOf(connectivity()).setDefaultNetworkActive(false);
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Runs the main looper until the condition holds (10 s at most), then asserts it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
