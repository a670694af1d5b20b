package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone's videos: a 12 s one, a 3 s one, and a file too small to be a video. */
    public static final class Videos extends TestHelper.QueryProvider {
        static File[] files;

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("/video/media")) return cursor;
            String[] durations = {"12000", "3000", "9000"};
            for (int i = 0; i < files.length; i++) {
                cursor.addRow(new Object[] {i + 1L, files[i].getName(), files[i].getPath(), durations[i], files[i].length()});
            }
            return cursor;
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Videos.files = new File[] {file("long.mp4", 4096), file("short.mp4", 4096), file("tiny.mp4", 500)};
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
    }

    private File file(String name, int size) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static RecyclerView grid(VideoLibrary library) throws InterruptedException {
        RecyclerView grid = library.findViewById(R.id.VideogridView);
        // the videos are read by a loader off the main thread
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestHelper.layout(grid, 1080, 1920);
        return grid;
    }

    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Job 24: the phone's videos are listed (files too small left out); a tap opens the trimmer for trimming only. */
    @Test
    public void aListedVideoOpensInTheTrimmer() throws Exception {
        Intent intent = new Intent().putExtra("isOnlyTrim", true);
        try (ActivityController<VideoLibrary> controller = Robolectric.buildActivity(VideoLibrary.class, intent).setup()) {
            VideoLibrary library = controller.get();
            RecyclerView grid = grid(library);
            assertEquals(2, grid.getAdapter().getItemCount());
            tap(grid, 0);

            Intent trimmer = shadowOf(library).getNextStartedActivity();
            assertEquals(ActVideoTrimmerCopy.class.getName(), trimmer.getComponent().getClassName());
            assertEquals(Videos.files[0].getPath(), trimmer.getStringExtra("trim_video_uri"));
            assertTrue(trimmer.getBooleanExtra("isOnlyTrim", false));
            assertTrue(library.isFinishing());
        }
    }

    /** Job 24: a video shorter than 5 s is refused with a message. */
    @Test
    public void aVideoUnderFiveSecondsIsRefused() throws Exception {
        try (ActivityController<VideoLibrary> controller = Robolectric.buildActivity(VideoLibrary.class).setup()) {
            VideoLibrary library = controller.get();
            tap(grid(library), 1);
            assertNull(shadowOf(library).getNextStartedActivity());
            assertEquals(library.getString(R.string.video_duration_msg), ShadowToast.getTextOfLatestToast());
        }
    }
}
