package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class IntroductoryOfferActivityTest {
    /** Import options as the server gives them: two app logos (one disabled) and the intro video. */
    private static final String IMPORT_OPTIONS = "["
            + "{\"name\":\"YouTube\",\"package_name\":\"com.google.android.youtube\",\"status\":\"enabled\",\"app_logo\":\"media/icons/yt.png\"},"
            + "{\"name\":\"Snapchat\",\"package_name\":\"com.snapchat.android\",\"status\":\"disabled\",\"app_logo\":\"media/icons/sc.png\"},"
            + "{\"name\":\"intro_video\",\"status\":\"enabled\",\"url_link\":\"media/videos/v1001.mp4\",\"video_id\":\"v1001\"}]";
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putString("video_import_options", IMPORT_OPTIONS).commit();
    }

    /** Job 6: the offer grids the enabled apps (a tap launches the app), "how it works" opens the intro
     *  video, whose Skip sets the offer badge and opens the dialer. */
    @Test
    public void offerGridLaunchesAppsAndTheIntroVideoSkipsToTheDialer() {
        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(youtube);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(youtube, launcher);

        try (ActivityController<IntroductoryOfferActivity> controller =
                     Robolectric.buildActivity(IntroductoryOfferActivity.class).setup()) {
            IntroductoryOfferActivity offer = controller.get();
            RecyclerView grid = offer.findViewById(R.id.rvAppIcons);
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            assertEquals(1, grid.getAdapter().getItemCount());
            grid.getChildAt(0).performClick();
            assertEquals(youtube, shadowOf(offer).getNextStartedActivity().getComponent());

            offer.findViewById(R.id.txtHowItWorks).performClick();
            Intent video = shadowOf(offer).getNextStartedActivity();
            assertEquals(IntroductoryVideoActivity.class.getName(), video.getComponent().getClassName());
            assertFalse(video.getBooleanExtra(offer.getString(R.string.isskipvisible), true));
        }

        Intent withSkip = new Intent(RuntimeEnvironment.getApplication(), IntroductoryVideoActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.isskipvisible), true);
        try (ActivityController<IntroductoryVideoActivity> controller =
                     Robolectric.buildActivity(IntroductoryVideoActivity.class, withSkip).setup()) {
            IntroductoryVideoActivity video = controller.get();
            video.getBinding().toolbaryoutube.getNextView().performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(video.isFinishing());
            assertEquals(DialtactsActivity.class.getName(),
                    shadowOf(video).getNextStartedActivity().getComponent().getClassName());
            assertTrue(new PreferenceStore(video).isShownOfferBadge());
        }
    }

    /** Job 6, an app that isn't installed: its logo starts nothing and says so. */
    @Test
    public void aLogoOfAMissingAppShowsNotInstalled() {
        try (ActivityController<IntroductoryOfferActivity> controller =
                     Robolectric.buildActivity(IntroductoryOfferActivity.class).setup()) {
            IntroductoryOfferActivity offer = controller.get();
            RecyclerView grid = offer.findViewById(R.id.rvAppIcons);
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            grid.getChildAt(0).performClick();
            assertNull(shadowOf(offer).getNextStartedActivity());
            assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        }
    }
}
