package app.video3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.videotrimmerlib.TrimmerActivity;
import com.aldevan.solsavel.view.SelectContactsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.ReplacementServer;
import backend.ServerRule;
import testutil.TestHelper;
import voicemail.util.VoicemailUtils;

@RunWith(RobolectricTestRunner.class)
public class FavouriteVideoFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private HttpServer media;
    private ActivityController<DialtactsActivity> controller;
    private FavouriteVideoFragment library;

    @Before
    public void start() throws Exception {
        TestHelper.freshDialerDatabase();
        // the tone's stream: a one-segment playlist, unencrypted
        media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        media.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".m3u8")
                    ? "#EXTM3U\n#EXTINF:4.0,\nseg0.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.US_ASCII)
                    : ("frames of " + path).getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        media.start();

        controller = Robolectric.buildActivity(DialtactsActivity.class).setup();
        DialtactsActivity home = controller.get();
        home.favoritesFragment = new FavouriteVideoFragment();
        home.showFragment(home.favoritesFragment, "library");
        ShadowLooper.idleMainLooper();
        library = home.favoritesFragment;
    }

    @After
    public void stop() {
        // the shared selection model outlives the test
        VoicemailUtils.getInstance().selection.setValue(null);
        VoicemailUtils.getInstance().ringtones.setValue(null);
        controller.close();
        media.stop(0);
    }

    /** A catalogue video chosen for every contact (no contacts picked). */
    private videoClickModel chosen(String uniqId, String url) {
        videoClickModel click = new videoClickModel();
        click.setUniqID(uniqId);
        click.setVideoUrl(url);
        click.setName("Sunrise Beat");
        click.setCategory("Music");
        click.setContactLst(new String[]{""});
        click.setForLocal(false);
        click.setIsforDefaultVideo(false);
        return click;
    }

    private String mediaUrl(String path) {
        return "http://127.0.0.1:" + media.getAddress().getPort() + path;
    }

    /** Job 18: the library's second tab holds the phone's videos, with the Gallery and Whatsapp Status chips. */
    @Test
    public void theSecondTabShowsThePhonesVideosAndWhatsappStatuses() {
        library.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals("Gallery", library.tabLayout.getTabAt(1).getText().toString());
        com.google.android.material.chip.ChipGroup chips = library.internalStorageFragment.requireView()
                .findViewById(R.id.chipVideoTags).findViewById(R.id.groupChips);
        assertEquals("Whatsapp Status", ((android.widget.TextView) chips.getChildAt(1)).getText().toString());
        assertTrue(((com.google.android.material.chip.Chip) chips.getChildAt(0)).isChecked());
    }

    /** Job 12: a remote video chosen as default is downloaded to its file, then the set-default dialog is offered. */
    @Test
    public void chosenVideoIsDownloadedThenTheSetDefaultDialogIsOffered() throws Exception {
        File target = new File(library.requireActivity().getExternalFilesDir(null), "SolsaVelv1001.mp4");
        VoicemailUtils.getInstance().selection.setValue(chosen("v1001", mediaUrl("/v1001/index.m3u8")));

        TestHelper.waitFor(() -> library.setDefaultDialog != null && library.setDefaultDialog.isAdded());
        assertEquals("frames of /v1001/seg0.ts", new String(Files.readAllBytes(target.toPath()), StandardCharsets.US_ASCII));
        assertTrue(library.setDefaultDialog.isAdded());
        assertTrue(library.isDownloadPending);
    }

    /** Job 12: a shared video the server no longer has (404) is not handed on: no set-default dialog for a missing file. */
    @Test
    public void sharedVideoThatFailsToDownloadIsNotOffered() throws Exception {
        videoClickModel shared = chosen("1700000000000", server.baseUrl() + "media/videos/sharedVideo1700000000000.mp4");
        shared.setName("sharedVideo1700000000000");
        VoicemailUtils.getInstance().selection.setValue(shared);

        TestHelper.waitFor(() -> !library.progressDialog.isShowing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // past the dialog's 1200 ms delay
        assertNull(library.setDefaultDialog);
        assertFalse(new File(library.filePath).exists());
    }

    /** Job 10: "Set As Default" in the offered dialog makes the video every contact's tone, and tells the server. */
    @Test
    public void setAsDefaultAssignsTheVideoToAllContactsAndTellsTheServer() throws Exception {
        File target = new File(library.requireActivity().getExternalFilesDir(null), "SolsaVelv1001.mp4");
        Files.write(target.toPath(), "downloaded before".getBytes(StandardCharsets.US_ASCII));
        VoicemailUtils.getInstance().selection.setValue(chosen("v1001", server.baseUrl() + "media/videos/v1001.mp4"));
        TestHelper.waitFor(() -> library.setDefaultDialog != null && library.setDefaultDialog.isAdded());

        library.setDefaultDialog.requireView().findViewById(R.id.positiveButton).performClick();
        TestHelper.waitFor(() -> likes("v1001") == 4 && eventNames().contains("Set_as_Default"));

        DialerDatabaseHelper helper = Database.get(library.requireContext()).getDatabaseHelper(library.requireContext());
        assertArrayEquals(new String[]{"DEFAULT"}, helper.getVideoAssignStatus("v1001", target.getPath()));
        assertEquals(target.getPath(), helper.getAnswerVideoURLFromNumber("+15550100"));
        assertTrue(eventNames().contains("Set_as_Default"));
        // the catalogue's 3 likes and this user's
        assertEquals(4, likes("v1001"));
        assertFalse(library.isDownloadPending);
    }

    /** Job 8: the library grid shows the list's tag chips from the server; a chip filters the grid; with no chip checked a pull reloads it. */
    @Test
    public void libraryTagChipsFilterTheGridAndAPullReloadsIt() throws Exception {
        VideoGridFragment grid = library.libraryFragment;
        com.google.android.material.chip.ChipGroup chips = grid.tagChips.getChipGroup();
        TestHelper.waitFor(() -> chips.getChildCount() > 0 && grid.adapter.getItemCount() >= 3);
        java.util.List<String> tags = new java.util.ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) tags.add(((com.google.android.material.chip.Chip) chips.getChildAt(i)).getText().toString());
        assertTrue(tags.toString(), tags.contains("Rain"));

        ((com.google.android.material.chip.Chip) chips.getChildAt(tags.indexOf("Rain"))).performClick();
        TestHelper.waitFor(() -> grid.adapter.getItemCount() == 1);
        assertEquals("v1002", grid.adapter.getCurrentList().get(0).uniq_id);

        // no chip checked: the pull reloads (it threw on the dialer host) and its spinner stops
        chips.clearCheck();
        grid.swipeRefresh.setRefreshing(true);
        grid.reload();
        TestHelper.waitFor(() -> !grid.swipeRefresh.isRefreshing());
        assertFalse(grid.swipeRefresh.isRefreshing());
    }

    /** Job 12: a video chosen with contacts goes to contact selection; a phone video goes to the trimmer. */
    @Test
    public void chosenVideoWithContactsOrFromThePhoneGoesToItsScreen() {
        videoClickModel forContacts = chosen("v1001", server.baseUrl() + "media/videos/v1001.mp4");
        forContacts.setContactLst(new String[]{"11", "12"});
        VoicemailUtils.getInstance().selection.setValue(forContacts);
        Intent select = shadowOf(library.requireActivity()).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("v1001", select.getStringExtra("uniqId"));
        assertArrayEquals(new String[]{"11", "12"}, select.getStringArrayExtra("contactlist"));
        assertFalse(select.getBooleanExtra("isLocalVideo", true));

        videoClickModel fromPhone = chosen(null, "/sdcard/Movies/beach.mp4");
        fromPhone.setForLocal(true);
        fromPhone.setForMerge(false);
        VoicemailUtils.getInstance().selection.setValue(fromPhone);
        Intent trim = shadowOf(library.requireActivity()).getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/Movies/beach.mp4", trim.getStringExtra("videopath"));
    }

    private java.util.List<String> eventNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ReplacementServer.Event event : server.events()) names.add(event.name);
        return names;
    }

    /** The likes the server counts for a video of the English ringtone list. */
    private static int likes(String uniqId) {
        for (VideoBean video : ApiUtils.getSolsaVelApiService().getVideoList("1.62", "YOUR_API_KEY", "JSON", "GET_VIDEOS",
                "English", "RINGTONES_VIDEOS", "device-2", 0, 10, null, null).blockingGet().body().RESPONSE) {
            if (uniqId.equals(video.uniq_id)) return Integer.parseInt(video.likes);
        }
        return -1;
    }
}
