package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import billing.SubscriptionPrefs;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector;
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity;
import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewDashboardFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private ActivityController<AppCompatActivity> host;
    private NewDashboardFragment dashboard;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        dashboard = new NewDashboardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Job 5: the tiles open the AI text menu and the gallery/library tabs; the calendar tile only says it is unavailable. */
    @Test
    public void tilesOpenTheirScreens() {
        AppCompatActivity activity = host.get();
        activity.findViewById(R.id.lottieAI).performClick();
        assertEquals(AiTextMenuSelector.class.getName(), next(activity).getComponent().getClassName());

        activity.findViewById(R.id.lottiewGallery).performClick();
        Intent gallery = next(activity);
        assertEquals(DashVideoLibraryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("Gallery", gallery.getStringExtra("is_from"));
        activity.findViewById(R.id.lblLibrary).performClick();
        assertEquals("Library", next(activity).getStringExtra("is_from"));

        activity.findViewById(R.id.constraintEvent).performClick();
        assertNull(next(activity));
        assertEquals("Calendar events are temporarily unavailable", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5, the referral tile by country: INR or none opens the invite screen, another currency the referral screen. */
    @Test
    public void referralTileFollowsTheCountryCode() {
        AppCompatActivity activity = host.get();
        activity.findViewById(R.id.lottieReferral).performClick();
        assertEquals(InviteModuleActivity.class.getName(), next(activity).getComponent().getClassName());

        new SubscriptionPrefs(activity).saveCountryCode("inr");
        activity.findViewById(R.id.lblRewards).performClick();
        assertEquals(InviteModuleActivity.class.getName(), next(activity).getComponent().getClassName());

        new SubscriptionPrefs(activity).saveCountryCode("USD");
        activity.findViewById(R.id.lottieReferral).performClick();
        assertEquals(ReferralModuleActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** Job 5, the banner carousels: each moves on a page every 2.5 s, and stops once the dashboard pauses. */
    @Test
    public void bannersAutoScrollUntilPaused() {
        ViewPager2 ring = host.get().findViewById(R.id.viewPagerRingBanners);
        ViewPager2 disc = host.get().findViewById(R.id.viewPagerDiscBanners);
        int ringStart = ring.getCurrentItem();
        int discStart = disc.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(ringStart + 1, ring.getCurrentItem());
        assertEquals(discStart + 1, disc.getCurrentItem());

        host.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(ringStart + 1, ring.getCurrentItem());
        assertEquals(discStart + 1, disc.getCurrentItem());
    }

    private static Intent next(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
