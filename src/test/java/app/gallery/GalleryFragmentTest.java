package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.fragment.InternalStorageFragment;
import com.aldevan.solsavel.view.WhatsappStatusAlertDialog;
import com.aldevan.solsavel.view.dashboard.DashGalleryActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /** The phone's video collection: two videos, newest first as the query asks. */
    public static final class Videos extends TestHelper.QueryProvider {
        static String sortOrder;

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("/video/media")) return cursor; // no thumbnails
            Videos.sortOrder = sortOrder;
            cursor.addRow(new Object[] {42L, "beach.mp4", "12000", 1024});
            cursor.addRow(new Object[] {7L, "party.mp4", "9000", 2048});
            return cursor;
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Videos.sortOrder = null;
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
    }

    private static RecyclerView grid(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        TestHelper.layout(grid, 1080, 1920);
        return grid;
    }

    /** Job 18: the phone's videos fill the gallery grid, newest first; a tap plays the local video. */
    @Test
    public void galleryListsThePhonesVideosAndATapPlaysOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        try (ActivityController<DashGalleryActivity> controller =
                     Robolectric.buildActivity(DashGalleryActivity.class).setup()) {
            RecyclerView grid = grid(controller.get());
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(MediaStore.Video.Media.DATE_MODIFIED + " DESC", Videos.sortOrder);

            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMediaCoverImage).performClick();
            Intent player = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(videoPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/42",
                    player.getStringExtra("videopath"));
            assertTrue(player.getBooleanExtra("isLocalVideo", false));
        }
    }

    /** Job 18: without the storage permission the gallery shows its empty view and lists nothing. */
    @Test
    public void withoutPermissionTheGalleryShowsItsEmptyView() {
        try (ActivityController<DashGalleryActivity> controller =
                     Robolectric.buildActivity(DashGalleryActivity.class).setup()) {
            RecyclerView grid = grid(controller.get());
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.emptyView).getVisibility());
            assertEquals(View.GONE, controller.get().findViewById(R.id.contentLayout).getVisibility());
            assertEquals(0, grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount());
        }
    }

    private boolean grantReported() {
        return server.events().stream().anyMatch(event -> event.name.equals("is_all_Permissions_set")
                && event.data.contains("Allowed"));
    }

    /**
     * Job 18: the "Whatsapp Status" chip asks for the status folder (opening at .Statuses); the granted
     * folder is kept for later loads and the grant is reported to the server.
     */
    @Test
    public void whatsappStatusChipAsksForTheStatusFolderAndKeepsTheGrant() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // the phone's shared storage, which the folder picker opens on
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("emulated;0", new File("/storage/emulated/0"), "Internal storage",
                        UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());
        try (ActivityController<DashGalleryActivity> controller =
                     Robolectric.buildActivity(DashGalleryActivity.class).setup()) {
            DashGalleryActivity activity = controller.get();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.hostContainer, new InternalStorageFragment()).commitNow();
            ChipGroup chips = activity.findViewById(R.id.chipVideoTags).findViewById(R.id.groupChips);
            chips.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.empty_list_view_action).performClick();

            Intent alert = shadowOf(activity).getNextStartedActivity();
            assertEquals(WhatsappStatusAlertDialog.class.getName(), alert.getComponent().getClassName());
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
            assertTrue(picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                    .endsWith("%3AWhatsApp%2FMedia%2F.Statuses"));

            Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp");
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
            shadowOf(Looper.getMainLooper()).idle();
            PreferenceStore prefs = new PreferenceStore(activity);
            assertEquals(tree.toString(), prefs.prefs.getString(prefs.key, null));
            // the event is posted in the background
            ServerRule.await(this::grantReported);
        }
    }
}
