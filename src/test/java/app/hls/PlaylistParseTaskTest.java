package app.hls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.executor.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class PlaylistParseTaskTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    private static final String IV = "0x000102030405060708090a0b0c0d0e0f";

    private HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> requested = new ArrayList<>();
    private File target;

    /** A local HLS server: playlists, the key and AES-128 encrypted segments, each under its path. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = files.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        target = File.createTempFile("tone", ".ts");
        target.delete();
    }

    @After
    public void stopServer() {
        server.stop(0);
        target.delete();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static byte[] encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[16];
        for (int i = 0; i < 16; i++) iv[i] = (byte) i;
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(plain.getBytes(StandardCharsets.US_ASCII));
    }

    /** Records what the download reports. */
    private static final class Listener implements DownloadListener {
        final List<Integer> progress = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();
        boolean done;

        @Override
        public void onDone() {
            done = true;
        }

        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        public void onError(int code) {
            errors.add(code);
        }
    }

    /** Runs the download, letting the main looper deliver the tasks' results, until it ends. */
    private Listener download(String playlist) throws Exception {
        Listener listener = new Listener();
        new TaskExecutor(url(playlist), listener).fetchPlaylist(target.getPath());
        for (int i = 0; i < 1000 && !listener.done && listener.errors.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        return listener;
    }

    /** Job 16: the highest-bandwidth variant's AES-128 segments are fetched and decrypted into one file. */
    @Test
    public void masterPlaylistDownloadsTheBestVariantDecrypted() throws Exception {
        files.put("/tone/master.m3u8", ("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=360x640\nlow/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1280000,RESOLUTION=720x1280\nhigh/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=540x960\nmid/index.m3u8\n").getBytes());
        files.put("/tone/high/index.m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:4\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\",IV=" + IV + "\n"
                + "#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXT-X-ENDLIST\n").getBytes());
        files.put("/tone/high/key.bin", KEY);
        files.put("/tone/high/seg0.ts", encrypt("first segment of the tone|"));
        files.put("/tone/high/seg1.ts", encrypt("second segment, a little longer than one block"));

        Listener listener = download("/tone/master.m3u8");

        assertTrue(listener.errors.toString(), listener.done);
        assertEquals("first segment of the tone|second segment, a little longer than one block",
                new String(Files.readAllBytes(target.toPath()), StandardCharsets.US_ASCII));
        assertEquals(List.of(50, 100), listener.progress);
        assertTrue(requested.toString(), !requested.contains("/tone/low/index.m3u8") && !requested.contains("/tone/mid/index.m3u8"));
    }

    /** Job 16: a missing playlist reports 404; a key the server refuses stops the download with 503 and no file is done. */
    @Test
    public void missingPlaylistOrKeyIsReportedAsAnError() throws Exception {
        Listener missing = download("/tone/gone.m3u8");
        assertEquals(404, (int) missing.errors.get(0));
        assertFalse(missing.done);

        files.put("/tone/index.m3u8", ("#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"nokey.bin\"\n"
                + "#EXTINF:4.0,\nseg0.ts\n#EXT-X-ENDLIST\n").getBytes());
        files.put("/tone/seg0.ts", encrypt("never decrypted"));
        Listener noKey = download("/tone/index.m3u8");
        assertEquals(503, (int) noKey.errors.get(0));
        assertFalse(noKey.done);
        assertFalse(requested.toString(), requested.contains("/tone/seg0.ts"));
    }
}
