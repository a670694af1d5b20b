package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class ActVideoTrimmerCopyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone's media store: a new video row gets a file in the Movies folder (here a temp folder). */
    public static final class Media extends TestHelper.QueryProvider {
        static File movies;
        static String name;

        @Override public Uri insert(Uri uri, ContentValues values) {
            name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            return Uri.withAppendedPath(uri, "1");
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (name != null) cursor.addRow(new Object[] {new File(movies, name).getPath()});
            return cursor;
        }

        /** The pending row's stream (the file itself is written by FFmpeg). */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(movies, "pending"), ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        }

        @Override public String getType(Uri uri) { return "video/mp4"; }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    @Before
    public void setUp() throws Exception {
        Media.movies = folder.newFolder("Movies");
        Media.name = null;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** A 6 s clip (Debian's ffmpeg). */
    private File clip() throws Exception {
        File in = folder.newFile("in.mp4");
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x64:rate=10", "-t", "6", "-c:v", "libx264", "-pix_fmt", "yuv420p", in.getPath())
                .redirectErrorStream(true).start().waitFor());
        return in;
    }

    private static double seconds(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).start();
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }

    private static ActivityController<ActVideoTrimmerCopy> trimmer(File video) {
        Intent intent = new Intent().putExtra("trim_video_uri", video.getPath()).putExtra("isOnlyTrim", true);
        ActivityController<ActVideoTrimmerCopy> controller = Robolectric.buildActivity(ActVideoTrimmerCopy.class, intent).setup();
        // the screen has been open a moment (taps within 800 ms of the clock's start count as repeats)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /** Job 25: the range chosen on the strip is cut by FFmpeg into the Movies folder and the player opens it. */
    @Test
    public void theChosenRangeIsSavedAndOpensInThePlayer() throws Exception {
        try (ActivityController<ActVideoTrimmerCopy> controller = trimmer(clip())) {
            ActVideoTrimmerCopy screen = controller.get();
            // it plays with its own button: the catalogue player's controls (like, share) stay out
            assertFalse(screen.findViewById(R.id.imgVideoLike).isShown());
            screen.trimmerView.startPosition = 1000;
            screen.trimmerView.endPosition = 4000;
            screen.findViewById(R.id.btnSave).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent player = shadowOf(screen).getNextStartedActivity();
            assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
            String output = player.getStringExtra("song");
            assertEquals(Media.movies.getPath(), new File(output).getParent());
            assertEquals(3.0, seconds(output), 0.3);
            assertTrue(screen.isFinishing());
        }
    }

    /** Job 25: a source FFmpeg cannot read ends the save without opening anything. */
    @Test
    public void anUnreadableSourceOpensNothing() throws Exception {
        File broken = folder.newFile("broken.mp4");
        try (ActivityController<ActVideoTrimmerCopy> controller = trimmer(broken)) {
            ActVideoTrimmerCopy screen = controller.get();
            screen.trimmerView.endPosition = 3000;
            screen.findViewById(R.id.btnSave).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(!screen.isFinishing());
        }
    }
}
