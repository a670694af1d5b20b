package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;
import com.aldevan.solsavel.view.onboarding.OnboardingMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenActivityTest {

    /** Job 2: the welcome button leads to the onboarding pages, then (once they are done) to the menu. */
    @Test
    public void startButtonOpensOnboardingThenTheMenuAndSavesTheWelcomeFlag() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertEquals(NewOnBoardingActivity.class.getName(), screenAfterStart());
        assertTrue(prefs.preferences.getBoolean(prefs.welcomeShownKey, false));

        prefs.preferences.edit().putBoolean(prefs.onboardingDoneKey, true).commit();
        assertEquals(OnboardingMenuActivity.class.getName(), screenAfterStart());
    }

    private static String screenAfterStart() {
        try (ActivityController<WelcomeScreenActivity> controller =
                     Robolectric.buildActivity(WelcomeScreenActivity.class).setup()) {
            WelcomeScreenActivity welcome = controller.get();
            welcome.findViewById(R.id.btnWelcomeStart).performClick();
            assertTrue(welcome.isFinishing());
            Intent next = shadowOf(welcome).getNextStartedActivity();
            return next.getComponent().getClassName();
        }
    }
}
