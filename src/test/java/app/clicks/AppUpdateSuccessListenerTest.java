package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateSuccessListenerTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** Job 75, app update: an available update starts Play's update flow; once downloaded, the home
     *  offers a restart whose action completes the update. */
    @Test
    public void anAvailableUpdateStartsTheFlowAndADownloadedOneOffersARestart() {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            FakeAppUpdateManager play = new FakeAppUpdateManager(home);
            home.appUpdateHelper = play;
            play.setUpdateAvailable(200);
            play.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(home, 0));
            ShadowLooper.idleMainLooper();
            assertEquals(UpdateAvailability.UPDATE_AVAILABLE, play.getAppUpdateInfo().getResult().updateAvailability());
            assertTrue(play.isConfirmationDialogVisible());

            play.userAcceptsUpdate();
            play.downloadStarts();
            play.downloadCompletes();
            controller.pause().resume();
            ShadowLooper.idleMainLooper();
            TextView prompt = home.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            assertEquals("An update has just been downloaded.", prompt.getText().toString());
            assertFalse(play.isInstallSplashScreenVisible());
            home.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
            assertTrue(play.isInstallSplashScreenVisible());
        }
    }
}
