package app.ringtone.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragmentTest;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.AiVideoPicker;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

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
public class VideoPickerSheetTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(GalleryFragmentTest.Videos.class, MediaStore.AUTHORITY);
    }

    private static ActivityController<AiVideoPicker> picker() {
        Intent intent = new Intent().putExtra("TEXT_OVERLAY", "Two lines of verse");
        ActivityController<AiVideoPicker> controller = Robolectric.buildActivity(AiVideoPicker.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Job 19: a phone-gallery video picked in the sheet reaches the picker as a local video; the sheet closes. */
    @Test
    public void galleryPickReachesThePickerAsALocalVideoAndClosesTheSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        try (ActivityController<AiVideoPicker> controller = picker()) {
            AiVideoPicker activity = controller.get();
            VideoPickerSheet sheet = (VideoPickerSheet) activity.getSupportFragmentManager().findFragmentByTag("VideoPickerSheet");
            RecyclerView grid = sheet.getGalleryFragment().getView().findViewById(R.id.recyclerView);
            TestHelper.layout(grid, 1080, 1920);
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivMediaCoverImage).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(EditorScreen.class.getName(), editor.getComponent().getClassName());
            assertEquals(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/7",
                    editor.getStringExtra("video_path"));
            assertFalse(sheet.isAdded());
        }
    }

    /** Job 19: the sheet's library tab lists the catalogue's ringtone videos in the user's language, with their tag chips. */
    @Test
    public void libraryTabShowsTheRingtoneVideos() throws Exception {
        TestHelper.freshVideoDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        try (ActivityController<AiVideoPicker> controller = picker()) {
            VideoPickerSheet sheet = (VideoPickerSheet) controller.get().getSupportFragmentManager().findFragmentByTag("VideoPickerSheet");
            VideoGridFragment library = sheet.getLibraryFragment();
            TestHelper.waitFor(() -> library.videoAdapter.getItemCount() > 0);
            assertEquals(2, library.videoAdapter.getItemCount());
            // its tag chips: "All" and the tags stored for the ringtone list
            TestHelper.waitFor(() -> library.chipCreator.getChipGroup().getChildCount() > 0);
            assertEquals(5, library.chipCreator.getChipGroup().getChildCount());
        } finally {
            TestHelper.freshVideoDatabase();
        }
    }

    /** Job 19: with the video permission refused the sheet does not open. */
    @Test
    public void refusedPermissionOpensNoSheet() {
        try (ActivityController<AiVideoPicker> controller = picker()) {
            AiVideoPicker activity = controller.get();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                    new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS",
                                    new String[] {Manifest.permission.READ_MEDIA_VIDEO})
                            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {-1}));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("VideoPickerSheet"));
            assertTrue(activity.findViewById(R.id.aiPickerChoose).isShown());
        }
    }
}
