package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import capture.CallerInfo;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CroppedImageSaveTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private Uri saved;

    @Before
    public void freshFileProvider() {
        TestHelper.freshFileProvider();
    }

    /** Job 45: a composer photo is cut to the centred band of the given height ratio and shared as a content URI. */
    @Test
    public void aPhotoIsCroppedToItsBandAndShared() throws Exception {
        run(new CroppedImageSaveTask(400, 300, 0.5f, jpeg(400, 300), context, listener(true)));
        assertEquals(List.of("persisted"), heard);
        assertEquals("content", saved.getScheme());
        assertEquals("com.aldevan.solsavel.ringtone.files", saved.getAuthority());
        assertEquals("cache", saved.getPathSegments().get(0));
        Bitmap band = BitmapFactory.decodeFile(new File(context.getCacheDir(), saved.getLastPathSegment()).getPath());
        assertEquals(400, band.getWidth());
        assertEquals(150, band.getHeight());
    }

    /** Job 45 rule: a photo no capture waits for is skipped, and bytes that are no image fail. */
    @Test
    public void skippedAndFailedSaves() throws Exception {
        run(new CroppedImageSaveTask(400, 300, 0.5f, jpeg(400, 300), context, listener(false)));
        run(new CroppedImageSaveTask(400, 300, 0.5f, new byte[]{1, 2, 3}, context, listener(true)));
        assertEquals(List.of("skipped", "failed"), heard);
    }

    private CallerInfo listener(boolean pending) {
        CallerInfo listener = new CallerInfo() {
            @Override
            public void onImagePersisted(Uri uri) {
                saved = uri;
                heard.add("persisted");
            }

            @Override
            public void onImagePersistFailed(Exception e) {
                heard.add("failed");
            }

            @Override
            public void onImagePersistSkipped() {
                heard.add("skipped");
            }
        };
        listener.pendingCapture = pending;
        return listener;
    }

    private void run(CroppedImageSaveTask task) throws InterruptedException {
        int before = heard.size();
        task.execute();
        long end = System.currentTimeMillis() + 10_000;
        while (heard.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no outcome", heard.size() > before);
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        assertNotNull(out.toByteArray());
        return out.toByteArray();
    }
}
