package app.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.VideoDao;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.categoriesSectionedView.CategoriesSectionedView;
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void startServer() throws Exception {
        // the video cache of this test's own app data, not one an earlier test left open
        VideoLibrayDatabase.instance = null;
    }

    @After
    public void stopServer() {
        TestHelper.freshVideoDatabase();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 8: the library page shows one row per tag of the ringtone videos, caches each row's videos in Room and shows them in the row. */
    @Test
    public void libraryShowsTagRowsAndCachesTheirVideos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashVideoLibraryActivity.class).putExtra("is_from", "Library");
        try (ActivityController<DashVideoLibraryActivity> controller = Robolectric.buildActivity(DashVideoLibraryActivity.class, intent).setup()) {
            DashVideoLibraryActivity activity = controller.get();
            VideoListFragment fragment = (VideoListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
            VideoDao dao = VideoLibrayDatabase.getDatabase(activity).alarmDao();
            waitFor(() -> stored(dao, "v1001") != null && stored(dao, "v1002") != null);

            // the English ringtone videos' tags, in catalogue order
            assertEquals(Arrays.asList("Music", "Morning", "Nature", "Rain"), fragment.adapter.categories);
            RecyclerView rows = (RecyclerView) fragment.binding.mListView;
            assertEquals(4, rows.getChildCount());
            CategoriesSectionedView first = rows.getChildAt(0).findViewById(R.id.sectionedView);
            assertEquals("Music", first.getSelectedTag());
            assertEquals("Sunrise Beat", stored(dao, "v1001").name);
            assertEquals("Rainy Window", stored(dao, "v1002").name);
            assertNull(stored(dao, "v1003"));
            // the "Music" row lists the cached ringtone video tagged Music
            waitFor(() -> first.viewModel.videoAdapter.getItemCount() > 0);
            assertEquals(1, first.viewModel.videoAdapter.getItemCount());
        }
    }

    /** The video the Room cache holds under an id, read off the main thread as Room requires. */
    private static VideoBean stored(VideoDao dao, String uniqId) {
        List<VideoBean> found = TestHelper.onBackground(() -> dao.getVideosByUniqId(uniqId));
        return found.isEmpty() ? null : found.get(0);
    }
}
