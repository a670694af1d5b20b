package app.editor.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ringtone.editor.AudioEditorDialog;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.CameraScreen;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ServerRule;
import testutil.TestHelper;

/**
 * The record button is pressed and let go; the camera is a device, so the file at the path
 * startRecording gives the recording is then made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    @After
    public void tearDown() {
        VideoRecordActivity.audioPath = null;
        AudioEditorDialog.loadingStarted = false;
    }

    private static void ffmpeg(String out, String... input) throws Exception {
        String[] command = new String[input.length + 5];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(input, 0, command, 4, input.length);
        command[command.length - 1] = out;
        assertEquals(0, new ProcessBuilder(command).redirectErrorStream(true).start().waitFor());
    }

    /**
     * Presses and lets go of the record button, then stands a 2 s silent clip at the recording's
     * path. Returns once the clock has left the recording's starting second, as after any real
     * recording: the sound overlay names its output by the second too, in the same folder.
     */
    public static void record(CameraScreen camera) throws Exception {
        View button = camera.findViewById(R.id.btn_record);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ffmpeg(camera.videoPath, "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-f", "lavfi",
                "-i", "anullsrc=r=44100:cl=mono", "-t", "2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
        String started = camera.videoPath;
        TestHelper.waitFor(() -> !started.endsWith(new SimpleDateFormat("_HHmmss", Locale.US).format(new Date()) + ".mp4"));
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

    /** Job 23: with a sound chosen, the sound icon opens the sound editor again (it threw: the editor was never shown). */
    @Test
    public void soundIconWithASoundChosenOpensTheSoundEditor() throws Exception {
        File music = new File(folder.getRoot(), "music.m4a");
        ffmpeg(music.getPath(), "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-c:a", "aac");
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup()) {
            CameraScreen camera = controller.get();
            VideoRecordActivity.audioPath = music.getPath();
            camera.findViewById(R.id.img_sound).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(camera.soundDialog, camera.getSupportFragmentManager().findFragmentByTag("vb.x"));
            assertTrue(camera.soundDialog.getDialog().isShowing());
        }
    }

    /**
     * Job 23: Done is hidden until a recording stops, then takes the Record button's place; it lays
     * the chosen music over the recording (FFmpeg) and opens the trimmer on the result. Without
     * music the recording itself goes to the trimmer.
     */
    @Test
    public void doneTakesTheRecordingToTheTrimmerWithTheMusicLaidOver() throws Exception {
        File music = new File(folder.getRoot(), "music.m4a");
        ffmpeg(music.getPath(), "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-c:a", "aac");
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup()) {
            CameraScreen camera = controller.get();
            View done = camera.findViewById(R.id.img_done);
            VideoRecordActivity.audioPath = music.getPath();
            assertEquals(View.INVISIBLE, done.getVisibility());
            record(camera);
            assertEquals(View.VISIBLE, done.getVisibility());
            assertEquals(View.GONE, camera.findViewById(R.id.btn_record).getVisibility());
            done.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent trimmer = shadowOf(camera).getNextStartedActivity();
            assertEquals(ActVideoTrimmerCopy.class.getName(), trimmer.getComponent().getClassName());
            assertTrue(trimmer.getBooleanExtra("isFromCamera", false));
            String output = trimmer.getStringExtra("trim_video_uri");
            assertNotEquals(camera.videoPath, output);
            assertTrue(peakDb(output) > -30); // the music is heard over the silent recording
            assertNull(VideoRecordActivity.audioPath);
            assertTrue(camera.isFinishing());
        }
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup()) {
            CameraScreen camera = controller.get();
            record(camera);
            camera.findViewById(R.id.img_done).performClick();

            Intent trimmer = shadowOf(camera).getNextStartedActivity();
            assertEquals(ActVideoTrimmerCopy.class.getName(), trimmer.getComponent().getClassName());
            assertEquals(camera.videoPath, trimmer.getStringExtra("trim_video_uri"));
            assertTrue(camera.isFinishing());
        }
    }
}
