package app.ui2;

import static org.junit.Assert.assertEquals;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AssignedVideosFragmentTest {
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        // the dialer database of this test's own app data, not one an earlier test left open
        Field instance = Database.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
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
            waitFor(() -> assigned.recyclerView != null && assigned.adapter.getItemCount() == 2);
            assertEquals(2, assigned.adapter.getItemCount());

            helper.insertSolsaVel("/videos/love.mp4", "v1003", "12,", "");
            swipe(assigned.swipeRefresh);
            waitFor(() -> assigned.adapter.getItemCount() == 3);
            assertEquals(3, assigned.adapter.getItemCount());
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
