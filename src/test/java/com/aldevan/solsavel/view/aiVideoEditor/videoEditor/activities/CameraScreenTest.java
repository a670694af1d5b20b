package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.editor.events.VideoRecordActivity;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;

import backend.ServerRule;
import testutil.TestHelper;

/** The camera itself is a device: these tests drive the screen's sound-track step below it. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    private File make(String name, String... input) throws Exception {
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

    /** The recorded clip: 2 s of picture and its own (silent) sound. */
    private File recording() throws Exception {
        return make("rec.mp4", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-f", "lavfi",
                "-i", "anullsrc=r=44100:cl=mono", "-t", "2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
    }

    private static double audioPeak(String path) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-i", path, "-af", "volumedetect", "-vn", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("max_volume: (-?[\\d.]+|-inf) dB").matcher(log);
        assertTrue(log, m.find());
        return m.group(1).equals("-inf") ? Double.NEGATIVE_INFINITY : Double.parseDouble(m.group(1));
    }

    /** Job 23: the chosen music is laid over the recorded clip by FFmpeg; the trimmer opens the result. */
    @Test
    public void chosenMusicIsLaidOverTheRecordingAndTheTrimmerOpens() throws Exception {
        File music = make("music.m4a", "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-c:a", "aac");
        File recorded = recording();
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).create()) {
            CameraScreen camera = controller.get();
            VideoRecordActivity.audioPath = music.getPath();
            camera.applyAudioOverlay(2, recorded.getPath(), music.getPath());
            shadowOf(Looper.getMainLooper()).idle();

            Intent trimmer = shadowOf(camera).getNextStartedActivity();
            assertEquals(ActVideoTrimmerCopy.class.getName(), trimmer.getComponent().getClassName());
            assertTrue(trimmer.getBooleanExtra("isFromCamera", false));
            String output = trimmer.getStringExtra("trim_video_uri");
            assertEquals(output, camera.trimmedPath);
            assertTrue(audioPeak(output) > -30); // the music is heard over the silent recording
            assertNull(VideoRecordActivity.audioPath);
            assertTrue(camera.isFinishing());
        }
    }

    /** Job 23: an FFmpeg failure (the music cannot be read) leaves the screen as it was. */
    @Test
    public void unreadableMusicLeavesTheScreen() throws Exception {
        File recorded = recording();
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).create()) {
            CameraScreen camera = controller.get();
            camera.applyAudioOverlay(2, recorded.getPath(), new File(folder.getRoot(), "absent.m4a").getPath());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(camera).getNextStartedActivity());
            assertNull(camera.trimmedPath);
            assertTrue(!camera.isFinishing());
        }
    }
}
