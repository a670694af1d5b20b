package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioLibrary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class OnlineAudioFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    /** The Online tab's list of the server's tracks. */
    private static RecyclerView onlineTracks(AudioLibrary library) throws InterruptedException {
        ((ViewPager2) library.findViewById(R.id.audioLibraryPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = library.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.recyclerView);
        // the page of tracks is built off the main thread
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestHelper.layout(list, 1080, 1920);
        return list;
    }

    /** Job 29: an online track shows its length; "Use" on it downloads it into the app's storage and returns its path. */
    @Test
    public void anOnlineTrackIsDownloadedAndReturned() throws Exception {
        try (ActivityController<AudioLibrary> controller = Robolectric.buildActivity(AudioLibrary.class).setup()) {
            AudioLibrary library = controller.get();
            RecyclerView tracks = onlineTracks(library);
            assertEquals(3, tracks.getAdapter().getItemCount());
            assertEquals("00:18", ((android.widget.TextView) tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtAudioDuration)).getText().toString());
            tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtUse).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
            Intent result = shadowOf(library).getResultIntent();
            File audio = new File(result.getStringExtra("EXTRA_AUDIO_URL"));
            assertEquals("temple_bells.mp3", audio.getName());
            try (java.io.InputStream served = new java.net.URL(server.baseUrl() + "media/audio/temple_bells.mp3").openStream()) {
                org.junit.Assert.assertArrayEquals(served.readAllBytes(), Files.readAllBytes(audio.toPath()));
            }
            assertTrue(result.getBooleanExtra("EXTRA_AUDIO_TYPE", false));
            assertTrue(server.events().stream().anyMatch(event -> event.name.equals("Audio_Downloaded")));
            assertTrue(library.isFinishing());
        }
    }

    /** Job 29: a failed download is told and the library stays open without a result. */
    @Test
    public void aFailedDownloadIsToldAndReturnsNothing() throws Exception {
        try (ActivityController<AudioLibrary> controller = Robolectric.buildActivity(AudioLibrary.class).setup()) {
            AudioLibrary library = controller.get();
            RecyclerView tracks = onlineTracks(library);
            server.stop();
            tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtUse).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Error while downloading", ShadowToast.getTextOfLatestToast());
            assertTrue(!library.isFinishing());
        }
    }
}
