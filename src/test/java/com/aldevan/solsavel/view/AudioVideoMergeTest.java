package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.aldevan.solsavel.ringtone.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.ui2.InfoDialogFragment;
import backend.ServerRule;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class AudioVideoMergeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
    }

    /** A 4 s clip (Debian's ffmpeg), whose length the device's metadata reader reports. */
    private File clip() throws Exception {
        File in = folder.newFile("in.mp4");
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x64:rate=10", "-t", "4", "-c:v", "libx264", "-x264-params", "keyint=10:scenecut=0",
                "-pix_fmt", "yuv420p", in.getPath()).redirectErrorStream(true).start().waitFor());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(in.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        return in;
    }

    private ActivityController<AudioVideoMerge> merge(File video) {
        Intent intent = new Intent().putExtra("uniqID", "v1").putExtra("videopath", video.getPath())
                .putExtra("Category", "Gallery_Video");
        return Robolectric.buildActivity(AudioVideoMerge.class, intent).setup();
    }

    /** Job 28: "Change audio" asks the audio library for a track. */
    @Test
    public void changeAudioAsksTheAudioLibraryForATrack() throws Exception {
        try (ActivityController<AudioVideoMerge> controller = merge(clip())) {
            AudioVideoMerge screen = controller.get();
            screen.findViewById(R.id.constChangeAudio).performClick();
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(AudioLibrary.class.getName(), request.intent.getComponent().getClassName());
            assertEquals(141, request.requestCode);
        }
    }

    /** Job 28 rule: the audio panel stays hidden until a track comes back from the library, and deleting it hides the panel again. */
    @Test
    public void theAudioPanelShowsOnlyWhileATrackIsPicked() throws Exception {
        try (ActivityController<AudioVideoMerge> controller = merge(clip())) {
            AudioVideoMerge screen = controller.get();
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.bottomSheetBehavior.getState());
            screen.findViewById(R.id.constChangeAudio).performClick();
            Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("EXTRA_AUDIO_URL", ""));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheetBehavior.getState());

            screen.findViewById(R.id.txtDeleteAudio).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.bottomSheetBehavior.getState());
        }
    }

    /** Jobs 29 and 28: a track of the back end, downloaded as the audio library does, shows its waveform and is cut into the saved video. */
    @Test
    public void aTrackFromTheBackEndIsCutIntoTheSavedVideo() throws Exception {
        File track = folder.newFile("soft_piano.mp3");
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "media/audio/soft_piano.mp3").openStream()) {
            java.nio.file.Files.copy(in, track.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        try (ActivityController<AudioVideoMerge> controller = merge(clip())) {
            AudioVideoMerge screen = controller.get();
            screen.findViewById(R.id.constChangeAudio).performClick();
            Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                    new Intent().putExtra("EXTRA_AUDIO_URL", track.getPath()).putExtra("EXTRA_AUDIO_TYPE", true));
            ServerRule.await(() -> screen.getMSoundFile() != null && !screen.getMprogressDialog().isShowing());

            // the length the device's metadata reader reports for the cut (the whole 2 s track)
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(screen.getExternalFilesDir(null).getPath() + "/TrimmedAudio.m4a"),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ((android.view.ViewGroup) screen.findViewById(R.id.xAudioToolbar)).getChildAt(2).performClick();
            ServerRule.await(() -> shadowOf(screen).getResultIntent() != null);
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=codec_type",
                    "-of", "csv=p=0", shadowOf(screen).getResultIntent().getData().getPath()).start();
            assertEquals("audio", new String(probe.getInputStream().readAllBytes()).trim());
        }
    }

    /** Job 28: keeping the video's own sound writes the merged video; "Set As Default" makes it every contact's tone and returns home. */
    @Test
    public void keepingTheOwnSoundWritesTheVideoAndSetsItAsDefault() throws Exception {
        TestHelper.freshDialerDatabase();
        try (ActivityController<AudioVideoMerge> controller = merge(clip())) {
            AudioVideoMerge screen = controller.get();
            screen.findViewById(R.id.constUseExistingAudio).performClick();
            ServerRule.await(() -> shadowOf(screen).getResultIntent() != null);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Uri merged = shadowOf(screen).getResultIntent().getData();
            assertTrue(new File(merged.getPath()).length() > 0);
            assertTrue(new File(merged.getPath()).getName().startsWith("SolsaVel"));

            ServerRule.await(() -> screen.getSupportFragmentManager().findFragmentByTag("setDefaultDialog") != null);
            ((InfoDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("setDefaultDialog")).getBinding().positiveButton.performClick();
            DialerDatabaseHelper helper = Database.get(screen).getDatabaseHelper(screen);
            assertEquals("DEFAULT", helper.getVideoAssignStatus(screen.getXcheckamendmentid(), merged.getPath())[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent home = shadowOf(screen).getNextStartedActivity();
            assertEquals(DialtactsActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
