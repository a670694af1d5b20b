package app.actions2;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.view.FacebookAdPopup;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PopupLauncherTest {

    @Rule
    public final ServerRule server = new ServerRule();
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 50: at the end of a call the ad popup opens in a new task; no network ad loads in it, and closing it ends the popup. */
    @Test
    public void theEndOfCallAdPopupOpensAndShowsNoNetworkAd() throws Exception {
        InCallPresenter presenter = InCallPresenter.getInstance();
        presenter.popupShown = true;
        new PopupLauncher(presenter, app, 1).run();
        assertFalse(presenter.popupShown);
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FacebookAdPopup.class.getName(), popup.getComponent().getClassName());
        assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        try (ActivityController<FacebookAdPopup> controller = Robolectric.buildActivity(FacebookAdPopup.class, popup).setup()) {
            FacebookAdPopup screen = controller.get();
            assertTrue(FacebookAdPopup.isPopupShowing);
            // the ad request is answered (its observer is done) before the slot is looked at
            await(() -> screen.adDisposable != null && screen.adDisposable.isDisposed());
            assertTrue(screen.adRequested);
            assertTrue(screen.adDisposable.isDisposed());
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.popupNativeAdContainer)).getChildCount());
            assertFalse(GGAppOpenAds.isAdLoaded());

            screen.findViewById(R.id.popupClose).performClick();
            assertTrue(screen.isFinishing());
        }
        assertFalse(FacebookAdPopup.isPopupShowing);
    }

    /** Job 50 rule: the other end-of-call choice opens the contact-consent prompt, marked as coming from the end-call popup. */
    @Test
    public void theOtherChoiceOpensTheConsentPrompt() {
        InCallPresenter presenter = InCallPresenter.getInstance();
        presenter.popupShown = true;
        new PopupLauncher(presenter, app, 0).run();
        assertFalse(presenter.popupShown);
        Intent consent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactConentInnerDialog.class.getName(), consent.getComponent().getClassName());
        assertEquals("EndCallPopUp", consent.getStringExtra("From_Screen"));
        assertTrue((consent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
