package app.ui2;

import static org.junit.Assert.assertEquals;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class AssignedVideosFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void start() throws Exception {
        TestHelper.freshDialerDatabase();
    }

    /** Job 13: the drawer's "Assigned" shows one tile per video in the dialer database; a swipe refresh shows a new one. */
    @Test
    public void assignedDrawerItemListsTheAssignedVideos() throws Exception {
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            DialerDatabaseHelper helper = Database.get(home).getDatabaseHelper(home);
            helper.insertSolsaVel("/videos/rain.mp4", "v1002", "11,", "");
            helper.videoToAllContacts("/videos/sun.mp4", "v1001");

            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Assigned, 0);
            AssignedVideosFragment assigned = (AssignedVideosFragment) home.assignedFragment;
            TestHelper.waitFor(() -> assigned.recyclerView != null && assigned.adapter.getItemCount() == 2);
            assertEquals(2, assigned.adapter.getItemCount());
            // the video set for all contacts wears its default badge, the other not
            assertEquals("v1002", assigned.adapter.getCurrentList().get(0).uniq_id);
            assertEquals(false, assigned.adapter.getCurrentList().get(0).isforDefaultVideo);
            assertEquals(true, assigned.adapter.getCurrentList().get(1).isforDefaultVideo);

            helper.insertSolsaVel("/videos/love.mp4", "v1003", "12,", "");
            swipe(assigned.swipeRefresh);
            TestHelper.waitFor(() -> assigned.adapter.getItemCount() == 3);
            assertEquals(3, assigned.adapter.getItemCount());
        }
    }

    /** Job 13: with nothing assigned, the list says so. */
    @Test
    public void noAssignedVideosSaysSo() throws Exception {
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Assigned, 0);
            AssignedVideosFragment assigned = (AssignedVideosFragment) home.assignedFragment;
            TestHelper.waitFor(() -> assigned.emptyView != null && assigned.emptyView.getVisibility() == android.view.View.VISIBLE);
            assertEquals(android.view.View.VISIBLE, assigned.emptyView.getVisibility());
            assertEquals("No assigned videos yet", assigned.emptyView.getText().toString());
        }
    }

    /** What a completed pull does: the layout calls its refresh listener. */
    private static void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
