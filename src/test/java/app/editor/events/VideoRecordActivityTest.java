package app.editor.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.CameraScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ServerRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The camera is a device: the recording's end is stood for by the path startRecording gives it. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        VideoRecordActivity.audioPath = null;
    }

    private File ffmpeg(String name, String... input) throws Exception {
        File out = new File(folder.getRoot(), name);
        String[] command = new String[input.length + 5];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(input, 0, command, 4, input.length);
        command[command.length - 1] = out.getPath();
        assertEquals(0, new ProcessBuilder(command).redirectErrorStream(true).start().waitFor());
        return out;
    }

    private static double peakDb(String path) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-i", path, "-af", "volumedetect", "-vn", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Matcher m = Pattern.compile("max_volume: (-?[\\d.]+|-inf) dB").matcher(log);
        assertTrue(log, m.find());
        return m.group(1).equals("-inf") ? Double.NEGATIVE_INFINITY : Double.parseDouble(m.group(1));
    }

    /**
     * Job 23: Done after a finished recording lays the chosen music over it (FFmpeg) and opens the
     * trimmer on the result; without music the recording itself goes to the trimmer.
     */
    @Test
    public void doneTakesTheRecordingToTheTrimmerWithTheMusicLaidOver() throws Exception {
        File recorded = ffmpeg("rec.mp4", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-f", "lavfi",
                "-i", "anullsrc=r=44100:cl=mono", "-t", "2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
        File music = ffmpeg("music.m4a", "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-c:a", "aac");
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).create()) {
            CameraScreen camera = controller.get();
            VideoRecordActivity.audioPath = music.getPath();
            camera.videoPath = recorded.getPath();
            camera.findViewById(R.id.img_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent trimmer = shadowOf(camera).getNextStartedActivity();
            assertEquals(ActVideoTrimmerCopy.class.getName(), trimmer.getComponent().getClassName());
            assertTrue(trimmer.getBooleanExtra("isFromCamera", false));
            String output = trimmer.getStringExtra("trim_video_uri");
            assertNotEquals(recorded.getPath(), output);
            assertTrue(peakDb(output) > -30); // the music is heard over the silent recording
            assertNull(VideoRecordActivity.audioPath);
            assertTrue(camera.isFinishing());
        }
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).create()) {
            CameraScreen camera = controller.get();
            camera.videoPath = recorded.getPath();
            camera.findViewById(R.id.img_done).performClick();

            Intent trimmer = shadowOf(camera).getNextStartedActivity();
            assertEquals(ActVideoTrimmerCopy.class.getName(), trimmer.getComponent().getClassName());
            assertEquals(recorded.getPath(), trimmer.getStringExtra("trim_video_uri"));
            assertTrue(camera.isFinishing());
        }
    }
}
