package com.aldevan.solsavel.ringtone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.about.AboutFragment;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialtactsActivityTest {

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
}
