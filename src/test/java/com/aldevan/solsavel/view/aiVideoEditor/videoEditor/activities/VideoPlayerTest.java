package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;


import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Rule
    public final ServerRule server = new ServerRule();
    private File video;

    @Before
    public void setUp() throws Exception {
        // a video the editor produced, in its folder of the app's files
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getExternalFilesDir(null), "editor");
        dir.mkdirs();
        video = new File(dir, "made.mp4");
        Files.write(video.toPath(), "produced video".getBytes());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        TestHelper.freshFileProvider();
    }

    private ActivityController<VideoPlayer> open() {
        return Robolectric.buildActivity(VideoPlayer.class, new Intent().putExtra("song", video.getPath())).setup();
    }

    /** Job 27: a tap on the preview plays the produced video. */
    @Test
    public void aTapPlaysThePreview() throws Exception {
        try (ActivityController<VideoPlayer> controller = open()) {
            VideoPlayer player = controller.get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            player.meldeDexView.performClick();
            assertTrue(player.meldeDexView.isPlaying());
            assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(player.meldeDexView.mediaPlayer).getState());
        }
    }

    /**
     * Job 27: "More" shares the produced video through a chooser, as a content URI other apps can read;
     * WhatsApp gets it only when installed.
     */
    @Test
    public void theVideoIsSharedThroughAChooserOrToWhatsapp() throws Exception {
        try (ActivityController<VideoPlayer> controller = open()) {
            VideoPlayer player = controller.get();
            player.findViewById(R.id.rltMore).performClick();

            Intent chooser = shadowOf(player).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("video/*", share.getType());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // a content URI of the app's file provider, which other apps can read once granted
            assertEquals("content", stream.getScheme());
            assertEquals("com.aldevan.solsavel.ringtone.files", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("/editor/made.mp4"));

            // WhatsApp: that app only, and only when it is installed
            player.findViewById(R.id.rltWhatsapp).performClick();
            assertNull(shadowOf(player).getNextStartedActivity());

            PackageInfo whatsapp = new PackageInfo();
            whatsapp.packageName = "com.whatsapp.w4b";
            whatsapp.applicationInfo = new android.content.pm.ApplicationInfo();
            whatsapp.applicationInfo.packageName = whatsapp.packageName;
            shadowOf(player.getPackageManager()).installPackage(whatsapp);
            player.findViewById(R.id.rltWhatsapp).performClick();
            Intent toWhatsapp = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("com.whatsapp.w4b", toWhatsapp.getPackage());
            assertEquals(stream, toWhatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
