package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {

    /** The phone's audio: two tracks. */
    public static final class Tracks extends ContentProvider {
        static String selection;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("/audio/media")) return cursor;
            Tracks.selection = selection + " " + args[0];
            cursor.addRow(new Object[] {5L, "rain.mp3", "61000", 1000});
            cursor.addRow(new Object[] {6L, "birds.mp3", "30000", 1000});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        Tracks.selection = null;
        Robolectric.setupContentProvider(Tracks.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    private static RecyclerView deviceTracks(AudioLibrary library) throws InterruptedException {
        RecyclerView list = library.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler);
        // the page of tracks is built off the main thread
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Job 29: the phone's tracks (up to 10 minutes) are listed; "Use" returns one at once as local audio. */
    @Test
    public void aPhoneTrackIsReturnedAsLocalAudio() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        try (ActivityController<AudioLibrary> controller = Robolectric.buildActivity(AudioLibrary.class).setup()) {
            AudioLibrary library = controller.get();
            RecyclerView tracks = deviceTracks(library);
            assertEquals(2, tracks.getAdapter().getItemCount());
            assertEquals("duration <= ? 600000", Tracks.selection);
            tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtUse).performClick();

            assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
            Intent result = shadowOf(library).getResultIntent();
            assertEquals(MediaStore.Audio.Media.getContentUri("external_primary") + "/6", result.getStringExtra("EXTRA_AUDIO_URL"));
            assertFalse(result.getBooleanExtra("EXTRA_AUDIO_TYPE", true));
        }
    }

    /** Job 29: without the audio permission no phone track is read. */
    @Test
    public void withoutPermissionNoPhoneTrackIsListed() throws Exception {
        try (ActivityController<AudioLibrary> controller = Robolectric.buildActivity(AudioLibrary.class).setup()) {
            AudioLibrary library = controller.get();
            assertEquals(0, deviceTracks(library).getAdapter().getItemCount());
            assertNull(Tracks.selection);
        }
    }
}
