package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.types.VideoType;
import app.ui2.SpeedBottomSheetFragment;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.videotrimmerlib.TrimmerActivity;
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.ServerRule;
import videolist.SelectionViewModel;
import testutil.TestHelper;
import voicemail.util.VoicemailUtils;

@RunWith(RobolectricTestRunner.class)
public class NewVideoPlayerActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void stopServer() {
        // the shared selection model outlives the test
        VoicemailUtils.getInstance().selection.setValue(null);
        VoicemailUtils.getInstance().ringtones.setValue(null);
    }

    private VideoBean video(String uniqId, String name) {
        VideoBean video = new VideoBean();
        video.uniq_id = uniqId;
        video.name = name;
        video.category = "Now You Know Vertical";
        video.hls_link = server.baseUrl() + "media/videos/" + uniqId + ".m3u8";
        return video;
    }

    /** Job 15: the list's vertical videos page in the player; the speed sheet sets the page's speed, and its share button shares the video. */
    @Test
    public void speedSheetSetsThePageSpeedAndTheButtonSharesTheVideo() throws Exception {
        SelectionViewModel selection = VoicemailUtils.getInstance();
        VideoBean clicked = video("v3001", "Why The Sky Is Blue");
        selection.ringtones.setValue(Arrays.asList(video("v3002", "Why Cats Purr"), clicked));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoPlayerActivity.class)
                .putExtra("getVideoID", clicked.uniq_id).putExtra("videopath", clicked.hls_link)
                .putExtra("videoType", VideoType.NYK).putExtra("isLocalVideo", false);
        try (ActivityController<NewVideoPlayerActivity> controller = Robolectric.buildActivity(NewVideoPlayerActivity.class, intent).setup()) {
            NewVideoPlayerActivity player = controller.get();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(2, player.getAdapter().getItemCount());
            // the player's own sheet starts hidden
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, player.getBottomSheetBehavior().getState());
            RecyclerView pages = (RecyclerView) ((ViewGroup) player.findViewById(R.id.viewPager)).getChildAt(0);
            View page = pages.findViewHolderForAdapterPosition(1).itemView;

            TextView speed = page.findViewById(R.id.exo_settings);
            speed.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            SpeedBottomSheetFragment sheet = (SpeedBottomSheetFragment) player.getSupportFragmentManager().getFragments().get(0);
            RecyclerView speeds = sheet.requireView().findViewById(R.id.rvSpeedPatameters);
            clickRow(speeds, "1.5x");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

            NewFlickstreePlayerView view = findPlayerView(page);
            assertEquals(1.5f, view.getmPlayer().getPlaybackParameters().speed, 0f);
            // the server's video plays (a source it cannot read ends in the player's error)
            TestHelper.waitFor(() -> view.getmPlayer().getPlaybackState() == Player.STATE_READY);
            assertEquals(Player.STATE_READY, view.getmPlayer().getPlaybackState());
            assertEquals("1.5x", speed.getText().toString());

            // the page's share button: the chooser gets the clicked video's share link
            page.findViewById(R.id.imgShare).performClick();
            Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("?uniq_id=v3001&api_method=NOW_YOU_KNOW_VERTICAL_VIDEOS&video_language=English"));
        }
    }

    /** Jobs 15 and 12: "Set Video" on a vertical video opened from the library hands it back; the library downloads it and opens the trimmer on the file (it shared the video). */
    @Test
    public void setVideoTakesTheVideoThroughTheLibraryToTheTrimmer() throws Exception {
        VideoBean clicked = video("v3001", "Why The Sky Is Blue");
        VoicemailUtils.getInstance().ringtones.setValue(Collections.singletonList(clicked));
        // as the library's grid opens a Now You Know video (ClickDispatcher)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoPlayerActivity.class)
                .putExtra("getVideoID", clicked.uniq_id).putExtra("videopath", clicked.hls_link)
                .putExtra("videoType", VideoType.NYK).putExtra("isLocalVideo", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DashVideoLibraryActivity.class).putExtra("is_from", "Library");
        try (ActivityController<DashVideoLibraryActivity> library = Robolectric.buildActivity(DashVideoLibraryActivity.class, open).setup();
             ActivityController<NewVideoPlayerActivity> controller = Robolectric.buildActivity(NewVideoPlayerActivity.class, intent).setup()) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            RecyclerView pages = (RecyclerView) ((ViewGroup) controller.get().findViewById(R.id.viewPager)).getChildAt(0);
            pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constSetVideo).performClick();
            assertTrue(controller.get().isFinishing());
            Intent[] trim = new Intent[1];
            TestHelper.waitFor(() -> (trim[0] = shadowOf(library.get()).getNextStartedActivity()) != null);
            assertEquals(TrimmerActivity.class.getName(), trim[0].getComponent().getClassName());
            assertEquals(new File(library.get().getExternalFilesDir(null), "SolsaVelv3001.mp4").getPath(), trim[0].getStringExtra("videopath"));
        }
    }

    /** Lays the sheet's list out and taps the row showing the label. */
    private static void clickRow(RecyclerView list, String label) {
        TestHelper.layout(list, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.speedPatameters);
            if (label.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static NewFlickstreePlayerView findPlayerView(View view) {
        if (view instanceof NewFlickstreePlayerView) return (NewFlickstreePlayerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NewFlickstreePlayerView found = findPlayerView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
