package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.MediaItem;

import java.time.Duration;
import java.util.ArrayList;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class ImageLibraryTest {

    /** The phone's photos: three rows. */
    public static final class Photos extends TestHelper.QueryProvider {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("/images/media")) return cursor;
            for (long id = 1; id <= 3; id++) cursor.addRow(new Object[] {id, "photo" + id + ".jpg", "/sdcard/photo" + id + ".jpg"});
            return cursor;
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    }

    private static RecyclerView grid(ImageLibrary library) throws InterruptedException {
        RecyclerView grid = library.findViewById(R.id.VideogridView);
        // the photos are read by a loader off the main thread
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestHelper.layout(grid, 1080, 1920);
        return grid;
    }

    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Job 26: the photos picked in the grid go on, in grid order, to the slideshow maker. */
    @Test
    public void pickedPhotosGoToTheSlideshowMaker() throws Exception {
        try (ActivityController<ImageLibrary> controller = Robolectric.buildActivity(ImageLibrary.class).setup()) {
            ImageLibrary library = controller.get();
            RecyclerView grid = grid(library);
            assertEquals(3, grid.getAdapter().getItemCount());
            tap(grid, 2);
            tap(grid, 0);
            library.findViewById(R.id.btnNext).performClick();

            Intent maker = shadowOf(library).getNextStartedActivity();
            assertEquals(SlideShowMakerActivity.class.getName(), maker.getComponent().getClassName());
            ArrayList<?> photos = (ArrayList<?>) maker.getSerializableExtra("ImageMaker");
            String images = MediaStore.Images.Media.getContentUri("external_primary").toString();
            assertEquals(images + "/1", ((MediaItem) photos.get(0)).path);
            assertEquals(images + "/3", ((MediaItem) photos.get(1)).path);
            assertEquals(2, photos.size());
        }
    }

    /** Job 26: "Next" shows only while a photo is picked; unpicking the last one hides it again. */
    @Test
    public void nextShowsOnlyWhileAPhotoIsPicked() throws Exception {
        try (ActivityController<ImageLibrary> controller = Robolectric.buildActivity(ImageLibrary.class).setup()) {
            ImageLibrary library = controller.get();
            RecyclerView grid = grid(library);
            assertEquals(View.GONE, library.findViewById(R.id.btnNext).getVisibility());
            tap(grid, 1);
            assertEquals(View.VISIBLE, library.findViewById(R.id.btnNext).getVisibility());
            assertEquals("1 Photos Selected", ((TextView) library.findViewById(R.id.txt_count)).getText().toString());
            tap(grid, 1);
            assertEquals(View.GONE, library.findViewById(R.id.btnNext).getVisibility());
            assertNull(shadowOf(library).getNextStartedActivity());
        }
    }
}
