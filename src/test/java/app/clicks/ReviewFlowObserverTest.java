package app.clicks;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import app.prefs.PreferenceStore;
import app.review.ReviewClient;

import com.aldevan.solsavel.model.UserRatingModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.facebook.login.ReviewFlowListener;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewManagerImpl;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.ServerRule;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowObserverTest {
    private static final String DEVICE = "device-75";
    @Rule
    public final ServerRule server = new ServerRule().online();

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = new PreferenceStore(app);
        prefs.preferences.edit().putString("user_id", DEVICE).commit();
    }

    /** Job 75: once Play's review dialog, opened for a "pending" rating, closes, set_rating is posted and the server holds the app as rated. */
    @Test
    public void aClosedReviewDialogPostsSetRating() throws Exception {
        assertEquals("pending", ratingStatus());
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            // the review request granted (Play is out of reach here): the flow goes on as the observer sets it up
            ReviewFlowListener flow = new ReviewFlowListener(new ReviewManagerImpl(new ReviewClient(home)), home,
                    new DispatchCallback(new ReviewFlowObserver(home), 0), 5);
            flow.onComplete(new FakeReviewManager(home).requestReviewFlow());

            Intent dialog = shadowOf(home).getNextStartedActivity();
            assertEquals(PlayCoreDialogWrapperActivity.class.getName(), dialog.getComponent().getClassName());
            ResultReceiver closed = dialog.getParcelableExtra("result_receiver");
            closed.send(0, null);
            ShadowLooper.idleMainLooper();

            await(() -> !"pending".equals(ratingStatus()));
            assertEquals("rated", ratingStatus());
        }
    }

    /** Job 75, a review that can't be had (no Play Store): the pending rating is left as it is. */
    @Test
    public void aFailedReviewRequestPostsNothing() throws Exception {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            Response<UserRatingModel> pending = ApiUtils.getSolsaVelApiService()
                    .getUserRating("1.62", "YOUR_API_KEY", "JSON", "GET_SOLSAVEL_GPSRATING", DEVICE).blockingGet();
            new ReviewFlowObserver(controller.get()).onSuccess(pending);
            ShadowLooper.idleMainLooper();
            assertEquals("pending", ratingStatus());
        }
    }

    private static String ratingStatus() {
        return ApiUtils.getSolsaVelApiService().getUserRating("1.62", "YOUR_API_KEY", "JSON", "GET_SOLSAVEL_GPSRATING", DEVICE)
                .blockingGet().body().getRESPONSE().getStatus();
    }
}
