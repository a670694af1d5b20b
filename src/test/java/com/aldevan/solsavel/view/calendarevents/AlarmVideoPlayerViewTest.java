package com.aldevan.solsavel.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.aldevan.solsavel.view.videoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import backend.ServerRule;
import voicemail.util.VoicemailUtils;

@RunWith(RobolectricTestRunner.class)
public class AlarmVideoPlayerViewTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshDatabase() throws Exception {
        // the dialer database of this test's own app data, not one an earlier test left open
        Field instance = Database.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void clearSelection() {
        // the shared selection model outlives the test
        VoicemailUtils.getInstance().ringtones.setValue(null);
    }

    /** Job 9 (→ job 28): the player's "add audio" opens the audio–video merge screen on the playing video. */
    @Test
    public void addAudioOpensTheMergeScreenOnThePlayingVideo() throws Exception {
        File clip = folder.newFile("clip.mp4");
        VideoBean video = new VideoBean();
        video.uniq_id = "local1";
        video.name = "My clip";
        video.poster = clip.getPath();
        VoicemailUtils.getInstance().ringtones.setValue(Collections.singletonList(video));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoPlayerActivity.class)
                .putExtra("getVideoID", video.uniq_id).putExtra("videopath", video.poster).putExtra("isLocalVideo", true);
        try (ActivityController<videoPlayerActivity> controller = Robolectric.buildActivity(videoPlayerActivity.class, intent).setup()) {
            videoPlayerActivity player = controller.get();
            ShadowLooper.idleMainLooper();
            player.findViewById(R.id.imgAddAudio).performClick();

            Intent started = shadowOf(player).getNextStartedActivity();
            assertEquals(AudioVideoMerge.class.getName(), started.getComponent().getClassName());
            try (ActivityController<AudioVideoMerge> merge = Robolectric.buildActivity(AudioVideoMerge.class, started).setup()) {
                assertEquals(clip.getPath(), merge.get().getContentppath());
                assertEquals("local1", merge.get().getXcheckamendmentid());
                assertFalse(merge.get().isFinishing());
            }
        }
    }
}
