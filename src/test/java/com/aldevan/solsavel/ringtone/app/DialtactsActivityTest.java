package com.aldevan.solsavel.ringtone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.about.AboutFragment;
import app.search.ContactHighlighter;
import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.calllog.CallLogActivity;
import com.aldevan.solsavel.ringtone.app.calllog.CallLogActivityTest;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.ServerRule;
import testutil.TestHelper;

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

    /** Job 40: digits typed on the dialpad search the contacts by T9 (2742 spells Asha) and the list shows the match. */
    @Test
    public void dialpadDigitsSearchContactsByT9() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            home.findViewById(R.id.floating_action_button).performClick();
            TestHelper.idleUntil(() -> home.inDialpadSearch);
            for (int key : new int[]{R.id.dialpad_key_2, R.id.dialpad_key_7, R.id.dialpad_key_4, R.id.dialpad_key_2}) {
                home.findViewById(R.id.dialpad_container).findViewById(key).performClick();
            }
            TestHelper.idleUntil(() -> home.searchResultsView.adapter.getItemCount() == 1);
            assertEquals("2742", home.searchQuery);
            TestHelper.layout(home.searchResultsView.list, 1080, 1920);
            assertEquals("Asha Rao", ((TextView) home.searchResultsView.list.getChildAt(0).findViewById(R.id.primary)).getText().toString());
        }
    }

    /** Job 42: a long press on a home call-log row selects it, and delete, once confirmed, removes it from the call log; the toolbar opens the call history. */
    @Test
    public void longPressDeletesTheCallAndTheToolbarOpensTheHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Calls calls = Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            TestHelper.idleUntil(() -> home.mainFragment.adapter.getItemCount() == 3);
            TestHelper.layout(home.mainFragment.recyclerView, 1080, 1920);
            assertTrue(home.mainFragment.recyclerView.getChildAt(0).performLongClick());
            assertTrue(home.inActionMode);

            home.mainFragment.adapter.actionMode.getMenu().performIdentifierAction(R.id.action_bar_delete_menu_item, 0);
            ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestHelper.idleUntil(() -> !calls.deleted.isEmpty() && !home.inActionMode);
            assertEquals(List.of("content://call_log/calls/3"), calls.deleted);

            shadowOf(home).clickMenuItem(R.id.menu_call_history);
            assertEquals(CallLogActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The phone's call log (three calls); it keeps the rows deleted from it. */
    public static class Calls extends CallLogActivityTest.Calls {
        public final List<String> deleted = new ArrayList<>();

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(uri.toString());
            return 1;
        }
    }

    /** The phone's numbers (ContactHighlighter's projection); other contact queries find nothing. */
    public static class Phones extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : ContactHighlighter.projection);
            if (uri.getPathSegments().contains("phones")) {
                cursor.addRow(new Object[]{1, 2, null, "5550100", "Asha Rao", 0, null, "lookup-1", 0, "Asha Rao"});
                cursor.addRow(new Object[]{2, 2, null, "5550111", "Ravi Kumar", 0, null, "lookup-2", 0, "Ravi Kumar"});
            }
            return cursor;
        }
    }
}
