package com.aldevan.solsavel.ringtone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.about.AboutFragment;
import app.prefs.PreferenceStore;
import app.ui2.InfoDialogFragment;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DialtactsActivityTest {
    /** The home asks the back end on start: the replacement server answers. */
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Job 4: drawer items swap the home's fragment (About) or open their screen (Rewards) and close the drawer. */
    @Test
    public void drawerItemsSwapTheFragmentOrOpenTheirScreen() {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
            NavigationView nav = home.findViewById(R.id.nav_view);

            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
            ShadowLooper.idleMainLooper();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.dialtacts_frame) instanceof AboutFragment);
            assertEquals(View.GONE, home.toolbarView.getVisibility());

            nav.getMenu().performIdentifierAction(R.id.nav_rewards, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(RewardListActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    /** Job 72: the drawer's day/night item turns dark mode on and stores it, and a second tap turns it off. */
    @Test
    public void dayNightItemSwitchesAndStoresTheDarkMode() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            NavigationView nav = controller.get().findViewById(R.id.nav_view);
            nav.getMenu().performIdentifierAction(R.id.nav_day_night, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertTrue(prefs.isDarkMode());

            // the screen was recreated in dark mode: its switch shows it, and the item turns it back
            DialtactsActivity recreated = controller.get();
            assertFalse(recreated.dayNightToggle.isChecked());
            ((NavigationView) recreated.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_day_night, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            assertFalse(prefs.isDarkMode());
        }
    }

    /** Job 4, search: text typed in the search box opens the search results with it; back leaves search for the call log. */
    @Test
    public void typingOpensSearchAndBackLeavesIt() {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            home.searchEditText.setText("anna");
            ShadowLooper.idleMainLooper();
            assertTrue(home.inRegularSearch);
            assertSame(home.regularSearchFragment, home.getSupportFragmentManager().findFragmentById(R.id.dialtacts_frame));

            home.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertFalse(home.isInSearchUi());
            assertEquals("", home.searchEditText.getText().toString());
            assertSame(home.mainFragment, home.getSupportFragmentManager().findFragmentById(R.id.dialtacts_frame));
        }
    }

    /** Job 65: once the dialer role is granted from the home's button (Android 10+), the contact-upload consent is offered. */
    @Test
    public void grantingTheDialerRoleOffersTheContactConsent() {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            home.findViewById(R.id.default_dialer_button).performClick();
            ShadowLooper.idleMainLooper();
            ((InfoDialogFragment) home.getSupportFragmentManager().findFragmentByTag("phoneDefaultDialog")).getOnPositive().invoke();
            ShadowActivity.IntentForResult roleRequest = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(DialtactsActivity.REQUEST_DEFAULT_DIALER, roleRequest.requestCode);

            shadowOf(home).receiveResult(roleRequest.intent, Activity.RESULT_OK, null);
            Intent consent = shadowOf(home).getNextStartedActivity();
            assertEquals(ContactConentInnerDialog.class.getName(), consent.getComponent().getClassName());
            assertEquals("VideoPlay", consent.getStringExtra("From_Screen"));
        }
    }
}
