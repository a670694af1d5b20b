package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioLibrary;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {

    /** The phone's audio: two tracks. */
    public static final class Tracks extends TestHelper.QueryProvider {
        static String selection;

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("/audio/media")) return cursor;
            Tracks.selection = selection + " " + args[0];
            cursor.addRow(new Object[] {5L, "rain.mp3", "61000", 1000});
            cursor.addRow(new Object[] {6L, "birds.mp3", "30000", 1000});
            return cursor;
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Tracks.selection = null;
        Robolectric.setupContentProvider(Tracks.class, MediaStore.AUTHORITY);
    }

    private static RecyclerView deviceTracks(AudioLibrary library) throws InterruptedException {
        RecyclerView list = library.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler);
        // the page of tracks is built off the main thread
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestHelper.layout(list, 1080, 1920);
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
