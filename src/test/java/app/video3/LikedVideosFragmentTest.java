package app.video3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dao.VideoDao;
import app.prefs.PreferenceStore;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.LikeView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class LikedVideosFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void start() throws Exception {
        // the video cache of this test's own app data, not one an earlier test left open
        VideoLibrayDatabase.instance = null;
    }

    /** Job 14: the drawer's "Favourite" lists the videos this user liked on the server. */
    @Test
    public void favouriteDrawerItemListsTheLikedVideos() throws Exception {
        // this user (no id stored yet, as on a fresh install) liked two videos
        ApiUtils.getSolsaVelApiService().getAdd_DeleteList("1.62", "YOUR_API_KEY", "JSON", "ADD_LIKE", "English", "", "v1002").blockingGet();
        ApiUtils.getSolsaVelApiService().getAdd_DeleteList("1.62", "YOUR_API_KEY", "JSON", "ADD_LIKE", "English", "", "v3001").blockingGet();
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Favourite, 0);
            LikedVideosFragment liked = (LikedVideosFragment) home.likedVideosFragment;
            TestHelper.waitFor(() -> liked.adapter != null && liked.adapter.getItemCount() == 2);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < liked.adapter.getItemCount(); i++) {
                ids.add(liked.adapter.getCurrentList().get(i).uniq_id);
                // the hearts of the liked list start liked
                assertTrue(liked.adapter.getCurrentList().get(i).isLiked);
            }
            assertEquals(List.of("v1002", "v3001"), ids);
        }
    }

    /** Job 14: a tap on the like button likes the video on the server and in Room; the next tap unlikes it. */
    @Test
    public void likeButtonTogglesTheLikeOnTheServerAndInRoom() throws Exception {
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            VideoDao dao = VideoLibrayDatabase.getDatabase(home).alarmDao();
            VideoBean stored = new VideoBean();
            stored.uniq_id = "v1001";
            stored.name = "Sunrise Beat";
            onBackground(() -> dao.insertVideos(List.of(stored), false));
            LikeView like = new LikeView(home);
            like.setVideoInfo("v1001", "Sunrise Beat", "Music");

            like.getImgLike().performClick();
            TestHelper.waitFor(() -> server.likes("v1001") == 4 && TestHelper.onBackground(() -> dao.getVideosByUniqId("v1001").get(0).isLiked));
            assertTrue(like.getImgLike().isActivated());
            assertEquals(4, server.likes("v1001"));
            assertTrue(TestHelper.onBackground(() -> dao.getVideosByUniqId("v1001").get(0).isLiked));

            like.getImgLike().performClick();
            TestHelper.waitFor(() -> server.likes("v1001") == 3 && !TestHelper.onBackground(() -> dao.getVideosByUniqId("v1001").get(0).isLiked));
            assertFalse(like.getImgLike().isActivated());
            assertEquals(3, server.likes("v1001"));
            assertFalse(TestHelper.onBackground(() -> dao.getVideosByUniqId("v1001").get(0).isLiked));
        } finally {
            VideoLibrayDatabase.instance.close();
            VideoLibrayDatabase.instance = null;
        }
    }

    /** Job 14 rule: a like of a video with no stored row stores one that holds the like. */
    @Test
    public void aLikeOfAVideoWithNoStoredRowIsStored() throws Exception {
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            VideoDao dao = VideoLibrayDatabase.getDatabase(home).alarmDao();
            LikeView like = new LikeView(home);
            like.setVideoInfo("v1001", "Sunrise Beat", "Music");

            like.getImgLike().performClick();
            TestHelper.waitFor(() -> TestHelper.onBackground(() -> !dao.getVideosByUniqId("v1001").isEmpty()));
            assertTrue(TestHelper.onBackground(() -> dao.getVideosByUniqId("v1001").get(0).isLiked));
        } finally {
            VideoLibrayDatabase.instance.close();
            VideoLibrayDatabase.instance = null;
        }
    }

    /** Job 14 rule: a video liked with the button is listed under "Favourite" for the user id the registration stored. */
    @Test
    public void aVideoLikedWithTheButtonIsListedForTheStoredUser() throws Exception {
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            new PreferenceStore(home).preferences.edit().putString("user_id", "U42").commit();
            int before = server.likes("v1002");
            LikeView like = new LikeView(home);
            like.setVideoInfo("v1002", "Ocean Breeze", "Music");
            like.getImgLike().performClick();
            TestHelper.waitFor(() -> server.likes("v1002") == before + 1);

            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Favourite, 0);
            LikedVideosFragment liked = (LikedVideosFragment) home.likedVideosFragment;
            TestHelper.waitFor(() -> liked.adapter != null && liked.adapter.getItemCount() == 1);
            assertEquals("v1002", liked.adapter.getCurrentList().get(0).uniq_id);
        }
    }

    /** Job 14: a like the server cannot take turns the button back. */
    @Test
    public void likeTheServerRefusesIsUndone() throws Exception {
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            LikeView like = new LikeView(controller.get());
            like.setVideoInfo("v1001", "Sunrise Beat", "Music");
            server.stop();

            like.getImgLike().performClick();
            assertTrue(like.getImgLike().isActivated());
            TestHelper.waitFor(() -> !like.getImgLike().isActivated());
            assertFalse(like.getImgLike().isActivated());
        }
    }

    /** Room refuses the main thread, as on a phone. */
    private static void onBackground(Runnable work) {
        TestHelper.onBackground(() -> {
            work.run();
            return null;
        });
    }
}
