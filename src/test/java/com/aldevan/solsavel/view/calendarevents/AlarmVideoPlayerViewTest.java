package com.aldevan.solsavel.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.ReplacementServer;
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
        try (ActivityController<videoPlayerActivity> controller = play(clip)) {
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

    /**
     * Job 9: while the video plays, each frame on a fifth second sends the position to the server
     * (POST_VIDEO_PROGRESS). The clip is made by ffmpeg; Robolectric decodes no frame, so the
     * player's frame listener is given the one at 5 s.
     */
    @Test
    public void aPlayingVideoReportsItsProgress() throws Exception {
        File clip = new File(folder.getRoot(), "clip.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x64:rate=10", "-t", "8", "-pix_fmt", "yuv420p", clip.getPath()).redirectErrorStream(true).start();
        assertEquals(0, ffmpeg.waitFor());
        try (ActivityController<videoPlayerActivity> controller = play(clip)) {
            AlarmVideoPlayerView view = find(controller.get().getWindow().getDecorView());
            Field field = AlarmVideoPlayerView.class.getDeclaredField("player");
            field.setAccessible(true);
            for (int i = 0; i < 1000 && !(view.getDuration() > 5000 && ((ExoPlayer) field.get(view)).isPlaying()); i++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(2);
            }
            assertTrue(((ExoPlayer) field.get(view)).isPlaying());

            AlarmVideoPlayerView.reportProgress(view, 5_000_000L);
            ReplacementServer.Event progress = server.awaitEvent("local1");
            assertEquals("POST_VIDEO_PROGRESS", progress.method);
        }
    }

    /** Job 31: the alarm's video player shows its own "Set Alarm Video", which hands the video back to the alarm. */
    @Test
    public void theAlarmPlayersSetAlarmVideoHandsTheVideoBack() {
        try (ActivityController<videoAlarmPlayerActivity> controller = alarmPlayer(sunriseBeat())) {
            TextView set = controller.get().findViewById(R.id.txtSetAlarmVideo);
            assertEquals(View.VISIBLE, set.getVisibility());
            assertEquals("Set Alarm Video", set.getText().toString());
            set.performClick();
            assertTrue(controller.get().isFinishing());
            assertEquals("v1001", shadowOf(controller.get()).getResultIntent().getStringExtra("uniqId"));
        }
    }

    /** Job 31: a video whose JSON has empty "primary_tags" and "promotional_page_links" lists still opens its page (its bind threw). */
    @Test
    public void aVideoWithEmptyTagAndLinkListsOpensItsPage() {
        VideoBean video = sunriseBeat();
        video.primary_tags = new ArrayList<>();
        video.promotional_page_links = new ArrayList<>();
        try (ActivityController<videoAlarmPlayerActivity> controller = alarmPlayer(video)) {
            TextView set = controller.get().findViewById(R.id.txtSetAlarmVideo);
            assertEquals(View.VISIBLE, set.getVisibility());
            assertFalse(controller.get().isFinishing());
        }
    }

    /** The catalogue's video v1001, streamed from the replacement server. */
    private VideoBean sunriseBeat() {
        VideoBean video = new VideoBean();
        video.uniq_id = "v1001";
        video.name = "Sunrise Beat";
        video.hls_link = server.baseUrl() + "media/videos/v1001.m3u8";
        return video;
    }

    /** The alarm's video player on the video, the only one in the alarm's video list. */
    private static ActivityController<videoAlarmPlayerActivity> alarmPlayer(VideoBean video) {
        VoicemailUtils.getInstance().ringtones.setValue(Collections.singletonList(video));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoAlarmPlayerActivity.class)
                .putExtra("getVideoID", video.uniq_id).putExtra("videopath", video.hls_link).putExtra("isLocalVideo", false);
        ActivityController<videoAlarmPlayerActivity> controller = Robolectric.buildActivity(videoAlarmPlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The player on a phone's video "local1" (the clip), as the library's selection opens it. */
    private static ActivityController<videoPlayerActivity> play(File clip) {
        VideoBean video = new VideoBean();
        video.uniq_id = "local1";
        video.name = "My clip";
        video.poster = clip.getPath();
        VoicemailUtils.getInstance().ringtones.setValue(Collections.singletonList(video));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoPlayerActivity.class)
                .putExtra("getVideoID", video.uniq_id).putExtra("videopath", video.poster).putExtra("isLocalVideo", true);
        return Robolectric.buildActivity(videoPlayerActivity.class, intent).setup();
    }

    private static AlarmVideoPlayerView find(View view) {
        if (view instanceof AlarmVideoPlayerView) {
            return (AlarmVideoPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AlarmVideoPlayerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
