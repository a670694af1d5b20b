package com.aldevan.solsavel.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.videotrimmerlib.TrimmerActivity;
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity;
import com.aldevan.solsavel.view.calendarevents.AlarmVideoPlayerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;

import app.ui.VideoPagerAdapter;
import app.ui2.InfoDialogFragment;
import backend.ServerRule;
import videolist.SelectionViewModel;
import videolist.ViewModelHolder;
import testutil.TestHelper;
import voicemail.util.VoicemailUtils;

@RunWith(RobolectricTestRunner.class)
public class videoPlayerActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void startServer() throws Exception {
        TestHelper.freshDialerDatabase();
    }

    @After
    public void stopServer() {
        // the shared selection model outlives the test
        VoicemailUtils.getInstance().selection.setValue(null);
        VoicemailUtils.getInstance().ringtones.setValue(null);
        // and so does the list event the owner button posts
        ViewModelHolder.instance.videos.setValue(null);
        TestHelper.freshVideoDatabase();
    }

    /** The catalogue's v1001, as the library lists it. */
    private VideoBean catalogueVideo() {
        VideoBean video = new VideoBean();
        video.uniq_id = "v1001";
        video.name = "Sunrise Beat";
        video.category = "Music";
        video.hls_link = server.baseUrl() + "media/videos/v1001.m3u8";
        video.poster = server.baseUrl() + "media/posters/v1001.jpg";
        return video;
    }

    /** The player on one video of the shared list, as a list's tap opens it. */
    private static ActivityController<videoPlayerActivity> play(VideoBean video, boolean local) {
        VoicemailUtils.getInstance().ringtones.setValue(Collections.singletonList(video));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoPlayerActivity.class)
                .putExtra("getVideoID", video.uniq_id).putExtra("videopath", video.hls_link).putExtra("isLocalVideo", local);
        ActivityController<videoPlayerActivity> controller = Robolectric.buildActivity(videoPlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Job 9 rule: the page's like button likes the video shown (its id was never handed to the button, so a tap threw). */
    @Test
    public void likeButtonLikesTheShownVideo() throws Exception {
        try (ActivityController<videoPlayerActivity> controller = play(catalogueVideo(), false)) {
            controller.get().findViewById(R.id.imgLike).performClick();
            TestHelper.waitFor(() -> server.likes("v1001") == 4);
            assertEquals(4, server.likes("v1001"));
        }
    }

    /** Job 9 rule: the owner button closes the video-ringtone player (it took every host for the alarm player and threw). */
    @Test
    public void ownerButtonClosesThePlayer() {
        try (ActivityController<videoPlayerActivity> controller = play(catalogueVideo(), false)) {
            controller.get().findViewById(R.id.includeOwn).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(controller.get().isFinishing());
        }
    }

    /** Job 9: "Create Video" asks the dashboard for its create option (the shared videos event 1) and closes the player, as the owner row does. */
    @Test
    public void createVideoAsksTheDashboardForItsCreateOption() {
        try (ActivityController<videoPlayerActivity> controller = play(catalogueVideo(), false)) {
            controller.get().findViewById(R.id.txtCreateVideo).performClick();
            assertEquals(1, ViewModelHolder.instance.videos.getValue());
            assertTrue(controller.get().isFinishing());
        }
    }

    /** Job 9: a promotion's owner row (a ringtone push with primary tag Promotions and a page link) opens the promotion's page. */
    @Test
    public void aPromotionsOwnerRowOpensItsPage() {
        Intent intent = pushed("v1001").putExtra("primary_tag", "Promotions").putExtra("promotional_page_links", "https://example.org/dil");
        try (ActivityController<videoPlayerActivity> controller = Robolectric.buildActivity(videoPlayerActivity.class, intent).setup()) {
            ShadowLooper.idleMainLooper();
            controller.get().findViewById(R.id.includeOwn).performClick();
            Intent page = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://example.org/dil", page.getDataString());
        }
    }

    /** Job 9 (→ job 10): on every contact's default video, "Remove default video" and Confirm take the video off the contacts. */
    @Test
    public void removeDefaultTakesTheVideoOffTheContacts() {
        String link = server.baseUrl() + "media/videos/v1001.mp4";
        DialerDatabaseHelper helper = Database.get(RuntimeEnvironment.getApplication()).getDatabaseHelper(RuntimeEnvironment.getApplication());
        helper.videoToAllContacts(link, "v1001");
        try (ActivityController<videoPlayerActivity> controller = Robolectric.buildActivity(videoPlayerActivity.class, pushed("v1001")).setup()) {
            ShadowLooper.idleMainLooper();
            controller.get().findViewById(R.id.const_remove_view_text).performClick();
            ShadowLooper.idleMainLooper();
            InfoDialogFragment dialog = (InfoDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("RemoveDefault");
            dialog.getBinding().positiveButton.performClick();
            assertArrayEquals(new String[]{""}, helper.getVideoAssignStatus("v1001", link));
        }
    }

    /** The player on catalogue video v1001 as a ringtone push opens it. */
    private Intent pushed(String uniqId) {
        return new Intent(RuntimeEnvironment.getApplication(), videoPlayerActivity.class).putExtra("fromNotification", true)
                .putExtra("getVideoID", uniqId).putExtra("hlslink", server.baseUrl() + "media/videos/" + uniqId + ".mp4")
                .putExtra("VideoName", "Sunrise Beat").putExtra("Category", "Music");
    }

    /** Job 9: a catalogue video plays in the pager and its "set" button hands the video back to the caller. */
    @Test
    public void setButtonHandsTheVideoBack() throws Exception {
        VideoBean video = catalogueVideo();
        SelectionViewModel selection = VoicemailUtils.getInstance();
        try (ActivityController<videoPlayerActivity> controller = play(video, false)) {
            videoPlayerActivity player = controller.get();
            ExoPlayer exo = ((AlarmVideoPlayerView) player.findViewById(R.id.videoRingtonePlayer)).getmPlayer();
            TestHelper.waitFor(() -> exo.getPlaybackState() == Player.STATE_READY);
            assertEquals(Player.STATE_READY, exo.getPlaybackState());
            // the set control the user sees is the one that is handled
            assertEquals(View.GONE, player.findViewById(R.id.txtSetVideo).getVisibility());
            assertEquals(View.VISIBLE, player.findViewById(R.id.txtSetAlarmVideo).getVisibility());
            assertEquals("Set Video", ((TextView) player.findViewById(R.id.txtSetAlarmVideo)).getText().toString());
            player.findViewById(R.id.txtSetAlarmVideo).performClick();
            ShadowLooper.idleMainLooper();

            videoClickModel chosen = (videoClickModel) selection.selection.getValue();
            assertEquals("v1001", chosen.getUniqID());
            assertEquals(video.hls_link, chosen.getVideoUrl());
            assertEquals("Sunrise Beat", chosen.getName());
            assertTrue(player.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        }
    }

    /** Jobs 9 and 12: "Set Video" on a library video downloads its HLS stream to a file and hands that MP4 on to the trimmer (the path was cast to a video and threw); a second time the saved file goes on and the progress dialog closes. */
    @Test
    public void setFromTheLibraryTakesThePreparedFileToTheTrimmer() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DashVideoLibraryActivity.class).putExtra("is_from", "Library");
        try (ActivityController<DashVideoLibraryActivity> library = Robolectric.buildActivity(DashVideoLibraryActivity.class, open).setup();
             ActivityController<videoPlayerActivity> controller = play(catalogueVideo(), false)) {
            controller.get().findViewById(R.id.txtSetAlarmVideo).performClick();
            Intent[] trim = new Intent[1];
            TestHelper.waitFor(() -> (trim[0] = shadowOf(library.get()).getNextStartedActivity()) != null);
            assertEquals(TrimmerActivity.class.getName(), trim[0].getComponent().getClassName());
            File prepared = new File(library.get().getExternalFilesDir(null), "SolsaVelv1001.mp4");
            assertEquals(prepared.getPath(), trim[0].getStringExtra("videopath"));
            // the trimmer's mp4parser reads the downloaded segments: the placeholder's 2 s video track
            Track track = MovieCreator.build(prepared.getPath()).getTracks().get(0);
            assertEquals(2.0, (double) track.getDuration() / track.getTrackMetaData().getTimescale(), 0.05);

            // "Set Video" again: the saved file goes to the trimmer, and "Preparing Video..." is gone from the library
            try (ActivityController<videoPlayerActivity> again = play(catalogueVideo(), false)) {
                again.get().findViewById(R.id.txtSetAlarmVideo).performClick();
                TestHelper.waitFor(() -> (trim[0] = shadowOf(library.get()).getNextStartedActivity()) != null);
                assertEquals(prepared.getPath(), trim[0].getStringExtra("videopath"));
                assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    /** Job 9: "Preview Call" shows the incoming-call preview over the video; its close button takes it away. */
    @Test
    public void previewCallShowsTheCallOverTheVideo() {
        try (ActivityController<videoPlayerActivity> controller = play(catalogueVideo(), false)) {
            videoPlayerActivity player = controller.get();
            player.findViewById(R.id.txtPreviewCall).performClick();
            View close = player.findViewById(R.id.closePreviewCall);
            assertEquals(View.VISIBLE, close.getVisibility());
            assertNotNull(player.findViewById(R.id.contactgrid_avatar).getBackground());

            close.performClick();
            assertNull(player.findViewById(R.id.closePreviewCall));
        }
    }

    /** Job 9 rule: a local video not yet assigned goes back through the sheet: "set" opens it, its action hides it and hands the video back. */
    @Test
    public void aLocalVideoGoesBackThroughTheSheet() {
        VideoBean video = new VideoBean();
        video.uniq_id = "local1";
        video.name = "My clip";
        // a phone video plays from its path, which the gallery hands on as the poster
        video.poster = "/sdcard/Movies/clip.mp4";
        video.hls_link = video.poster;
        SelectionViewModel selection = VoicemailUtils.getInstance();
        try (ActivityController<videoPlayerActivity> controller = play(video, true)) {
            videoPlayerActivity player = controller.get();
            player.findViewById(R.id.txtSetAlarmVideo).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, player.bottomSheetBehavior.getState());
            assertNull(selection.selection.getValue());

            player.findViewById(R.id.imgSheetAction).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("local1", ((videoClickModel) selection.selection.getValue()).getUniqID());
            assertTrue(player.isFinishing());
        }
    }

    /** Job 9: a video opened from a notification or a shared link, assigned to no one, gets its own page with its name, category and link. */
    @Test
    public void notificationVideoOpensWithItsNameAndLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoPlayerActivity.class)
                .putExtra("fromNotification", true).putExtra("getVideoID", "v1002")
                .putExtra("hlslink", server.baseUrl() + "media/videos/v1002.mp4").putExtra("VideoName", "Rainy Window")
                .putExtra("Category", "Nature").putExtra("isLocalVideo", false);
        try (ActivityController<videoPlayerActivity> controller = Robolectric.buildActivity(videoPlayerActivity.class, intent).setup()) {
            videoPlayerActivity player = controller.get();
            ShadowLooper.idleMainLooper();
            VideoPagerAdapter pages = (VideoPagerAdapter) player.adController;
            assertEquals(1, pages.getItemCount());
            assertEquals("Rainy Window", pages.videoList.get(0).name);
            assertEquals("Nature", pages.videoList.get(0).category);
            assertEquals(server.baseUrl() + "media/videos/v1002.mp4", pages.videoList.get(0).hls_link);
            assertFalse(pages.videoList.get(0).isforDefaultVideo);
        }
    }
}
