package com.aldevan.solsavel.ringtone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.VoicemailContract;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.about.AboutFragment;
import app.search.ContactHighlighter;
import app.prefs.PreferenceStore;
import app.ui2.InfoDialogFragment;
import app.videolist.VideoListFragment;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.CameraScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.aldevan.solsavel.view.dashboard.DashCampaignsActivity;
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity;
import com.aldevan.solsavel.view.dashboard.ShortAppsActivity;
import com.aldevan.solsavel.view.docScanner.activities.DocScanActivity;
import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.aldevan.solsavel.view.categoriesSectionedView.CategoriesSectionedView;
import com.aldevan.solsavel.view.onboarding.OnboardingMenuActivity;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.ringtone.app.calllog.CallLogActivity;
import com.aldevan.solsavel.ringtone.app.calllog.CallLogActivityTest;
import com.aldevan.solsavel.ringtone.app.voicemail.VoicemailPlaybackLayout;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ServerRule;
import testutil.TestHelper;
import videolist.ViewModelHolder;
import voicemail.util.VoicemailUtils;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class DialtactsActivityTest {
    /** The home asks the back end on start: the replacement server answers. */
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // the shared list event and selection outlive the test
        ViewModelHolder.instance.videos.setValue(null);
        VoicemailUtils.getInstance().selection.setValue(null);
        VoicemailUtils.getInstance().ringtones.setValue(null);
        TestHelper.freshVideoDatabase();
    }

    /** The home as the splash opens it, with the given extra onboarding choice (or none). */
    private static ActivityController<DialtactsActivity> home(Integer onboardingOption) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialtactsActivity.class);
        if (onboardingOption != null) {
            intent.putExtra("onboarding_option", onboardingOption);
        }
        ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The home's Dashboard tab is tapped. */
    private static void openDashboard(DialtactsActivity home) {
        home.mainFragment.tabs.getTabAt(HomePagesFragment.PAGE_DASHBOARD).view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class of the screen a tap on the view opens. */
    private static String opens(DialtactsActivity home, int view) {
        home.findViewById(view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Job 5: the home's main fragment holds the call log and the dashboard; each dashboard tile opens its screen (the brands their campaigns, the editor tile the editor home). */
    @Test
    public void dashboardPageTilesOpenTheirScreens() {
        try (ActivityController<DialtactsActivity> controller = home(null)) {
            DialtactsActivity home = controller.get();
            assertNotNull(home.findViewById(R.id.call_log_list));
            openDashboard(home);
            assertEquals(AiTextMenuSelector.class.getName(), opens(home, R.id.lottieAI));
            assertEquals(ShortAppsActivity.class.getName(), opens(home, R.id.lottiewShortApps));
            assertEquals(DashVideoLibraryActivity.class.getName(), opens(home, R.id.lottiewGallery));
            assertEquals(DashVideoLibraryActivity.class.getName(), opens(home, R.id.lottiewLibrary));
            assertEquals(CalendarEventsActivity.class.getName(), opens(home, R.id.constraintAlarm));
            assertEquals(DocScanActivity.class.getName(), opens(home, R.id.constraintDocScanner));
            assertEquals(InviteModuleActivity.class.getName(), opens(home, R.id.lottieReferral));
            assertEquals(DashCampaignsActivity.class.getName(), opens(home, R.id.ivBrands));
            assertEquals(DashCampaignsActivity.class.getName(), opens(home, R.id.lblBrans));
            assertEquals(HomeScreen.class.getName(), opens(home, R.id.lblVideoEditor));

            // the call log page comes back with its tab
            home.mainFragment.tabs.getTabAt(HomePagesFragment.PAGE_CALL_LOG).view.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, home.mainFragment.getChildFragmentManager().findFragmentByTag("call_log").getView().getVisibility());
            assertTrue(home.mainFragment.getChildFragmentManager().findFragmentByTag("dashboard").isHidden());
        }
    }

    /** Job 2 to 5: an onboarding choice opens the home on the dashboard, which opens the chosen part (3: the video library); "skip" opens it on the call log. */
    @Test
    public void onboardingChoiceOpensTheDashboardOnTheChosenPart() {
        try (ActivityController<DialtactsActivity> controller = home(3)) {
            DialtactsActivity home = controller.get();
            assertEquals(HomePagesFragment.PAGE_DASHBOARD, home.mainFragment.page);
            Intent library = shadowOf(home).getNextStartedActivity();
            assertEquals(DashVideoLibraryActivity.class.getName(), library.getComponent().getClassName());
            assertEquals("Library", library.getStringExtra("is_from"));
        }
        try (ActivityController<DialtactsActivity> controller = home(-1)) {
            assertEquals(HomePagesFragment.PAGE_CALL_LOG, controller.get().mainFragment.page);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    /** An onboarding menu choice opens what its label names (AI status videos: the AI text menu; calendar events: their notice). */
    @Test
    public void onboardingMenuChoicesOpenWhatTheirLabelsName() {
        assertEquals(AiTextMenuSelector.class.getName(), afterMenuChoice(R.id.tvMenuDiscover, "AI status videos").getComponent().getClassName());
        assertNull(afterMenuChoice(R.id.tvMenuStories, "Calendar events"));
        assertEquals("Calendar events are temporarily unavailable", ShadowToast.getTextOfLatestToast());
    }

    /** The screen the home opens after a tap on the onboarding menu's label, which names the given part. */
    private static Intent afterMenuChoice(int label, String part) {
        try (ActivityController<OnboardingMenuActivity> menu = Robolectric.buildActivity(OnboardingMenuActivity.class).setup()) {
            TextView choice = menu.get().findViewById(label);
            assertTrue(choice.getText().toString().contains(part));
            choice.performClick();
            try (ActivityController<DialtactsActivity> home = Robolectric.buildActivity(DialtactsActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup()) {
                ShadowLooper.idleMainLooper();
                return shadowOf(home.get()).getNextStartedActivity();
            }
        }
    }

    /** Job 8 from a fresh install: the dashboard's Library tile opens the catalogue's grid, and a video tapped there opens the player on it. */
    @Test
    public void libraryTileReachesTheCatalogueGridAndItsPlayer() throws Exception {
        VideoLibrayDatabase.instance = null;
        Intent libraryIntent;
        try (ActivityController<DialtactsActivity> controller = home(null)) {
            openDashboard(controller.get());
            controller.get().findViewById(R.id.lblLibrary).performClick();
            libraryIntent = shadowOf(controller.get()).getNextStartedActivity();
        }
        try (ActivityController<DashVideoLibraryActivity> controller =
                     Robolectric.buildActivity(DashVideoLibraryActivity.class, libraryIntent).setup()) {
            DashVideoLibraryActivity library = controller.get();
            VideoListFragment grid = (VideoListFragment) library.getSupportFragmentManager().findFragmentByTag("f0");
            RecyclerView rows = (RecyclerView) grid.binding.mListView;
            TestHelper.idleUntil(() -> rows.getChildCount() > 0);
            CategoriesSectionedView first = rows.getChildAt(0).findViewById(R.id.sectionedView);
            RecyclerView videos = first.findViewById(R.id.rvSectionVideos);
            TestHelper.idleUntil(() -> videos.getChildCount() > 0);
            videos.getChildAt(0).findViewById(R.id.ivMediaCoverImage).performClick();

            Intent play = shadowOf(library).getNextStartedActivity();
            assertEquals(videoPlayerActivity.class.getName(), play.getComponent().getClassName());
            try (ActivityController<videoPlayerActivity> player = Robolectric.buildActivity(videoPlayerActivity.class, play).setup()) {
                ShadowLooper.idleMainLooper();
                assertEquals(play.getStringExtra("getVideoID"), player.get().videoId);
                assertNotNull(player.get().findViewById(R.id.txtSetAlarmVideo));
            }
        }
    }

    /** Jobs 20 and 23 from the home: the dashboard's editor tile opens the editor home, whose Camera opens the camera screen. */
    @Test
    public void editorTileReachesHomeScreenAndItsCamera() {
        Intent editor;
        try (ActivityController<DialtactsActivity> controller = home(null)) {
            openDashboard(controller.get());
            controller.get().findViewById(R.id.lblVideoEditor).performClick();
            editor = shadowOf(controller.get()).getNextStartedActivity();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        try (ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class, editor).setup()) {
            controller.get().findViewById(R.id.card_camera).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(CameraScreen.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 4: the toolbar's drawer button shows and opens the drawer. */
    @Test
    public void drawerButtonOpensTheDrawer() {
        try (ActivityController<DialtactsActivity> controller = home(null)) {
            DialtactsActivity home = controller.get();
            Toolbar toolbar = home.findViewById(R.id.toolbar);
            assertNotNull(toolbar.getNavigationIcon());
            assertEquals(home.getString(R.string.openDrawer), toolbar.getNavigationContentDescription());
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            // the drawer slides open: the frame that draws it once the slide is over
            DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
            ShadowLooper.idleMainLooper();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    /** Job 72: a stored dark mode holds from the next start, and the drawer's switch (checked means light) says so. */
    @Test
    public void storedDarkModeIsAppliedAtStart() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putBoolean(prefs.dataModeKey, true).commit();
        try (ActivityController<DialtactsActivity> controller = home(null)) {
            DialtactsActivity home = controller.get();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            assertFalse(home.dayNightToggle.isChecked());
            assertEquals("Light mode", home.dayNightToggle.getText().toString());
        }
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
            // The drawer's panel follows the dark theme, so its label can be read
            assertNotEquals(((android.graphics.drawable.ColorDrawable) recreated.findViewById(R.id.drawer_panel).getBackground()).getColor(),
                    recreated.dayNightToggle.getCurrentTextColor());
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

    /** Job 40: digits typed on the dialpad search the contacts by T9 (2742 spells Asha) or by number, and the list shows the match. */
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

            // a number stored with "+": the typed digits are the ones in bold
            for (int key : new int[]{R.id.deleteButton, R.id.deleteButton, R.id.deleteButton, R.id.deleteButton, R.id.dialpad_key_5,
                    R.id.dialpad_key_5, R.id.dialpad_key_5, R.id.dialpad_key_0, R.id.dialpad_key_2, R.id.dialpad_key_4, R.id.dialpad_key_5}) {
                home.findViewById(R.id.dialpad_container).findViewById(key).performClick();
            }
            TestHelper.idleUntil(() -> "5550245".equals(home.searchQuery) && home.searchResultsView.adapter.getItemCount() == 1);
            TestHelper.layout(home.searchResultsView.list, 1080, 1920);
            Spanned number = (Spanned) ((TextView) home.searchResultsView.list.getChildAt(0).findViewById(R.id.secondary)).getText();
            StyleSpan bold = number.getSpans(0, number.length(), StyleSpan.class)[0];
            assertEquals("5550245", number.subSequence(number.getSpanStart(bold), number.getSpanEnd(bold)).toString());
        }
    }

    /** Waits for the home call log's three calls and long-presses the first, which selects it. */
    private static app.missedcall.CallLogFragment longPressFirstCall(DialtactsActivity home) throws Exception {
        app.missedcall.CallLogFragment callLog = (app.missedcall.CallLogFragment) home.mainFragment.getChildFragmentManager().findFragmentByTag("call_log");
        TestHelper.idleUntil(() -> callLog.adapter.getItemCount() == 3);
        TestHelper.layout(callLog.recyclerView, 1080, 1920);
        assertTrue(callLog.recyclerView.getChildAt(0).performLongClick());
        return callLog;
    }

    /** Deletes the selected calls from the action bar, confirms, and waits until selection mode has ended. */
    private static void deleteSelection(DialtactsActivity home, app.missedcall.CallLogFragment callLog, Calls calls) throws Exception {
        callLog.adapter.actionMode.getMenu().performIdentifierAction(R.id.action_bar_delete_menu_item, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHelper.idleUntil(() -> !calls.deleted.isEmpty() && !home.inActionMode);
    }

    /** Job 42: a long press on a home call-log row selects it, and delete, once confirmed, removes it from the call log; the toolbar opens the call history. */
    @Test
    public void longPressDeletesTheCallAndTheToolbarOpensTheHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Calls calls = Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            app.missedcall.CallLogFragment callLog = longPressFirstCall(home);
            assertTrue(home.inActionMode);

            deleteSelection(home, callLog, calls);
            assertEquals(List.of("content://call_log/calls/3"), calls.deleted);

            shadowOf(home).clickMenuItem(R.id.menu_call_history);
            assertEquals(CallLogActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 42: in selection mode, select all checks every row, and delete, once confirmed, removes them all. */
    @Test
    public void selectAllDeletesEveryCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Calls calls = Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            app.missedcall.CallLogFragment callLog = longPressFirstCall(home);
            callLog.selectAllIcon.performClick();
            TestHelper.layout(callLog.recyclerView, 1080, 1920);
            for (int i = 0; i < 3; i++) assertTrue("row " + i + " checked", callLog.recyclerView.getChildAt(i).isActivated());

            deleteSelection(home, callLog, calls);
            assertEquals(java.util.Set.of("content://call_log/calls/1", "content://call_log/calls/2", "content://call_log/calls/3"),
                    new java.util.HashSet<>(calls.deleted));
        }
    }

    /** Job 44: the home's voicemail row, expanded, plays its voicemail: play asks the voicemail's source to fetch it, then the player plays and its seek bar follows. */
    @Test
    public void voicemailRowFetchesAndPlaysTheVoicemail() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(VoicemailCall.class, CallLog.AUTHORITY);
        Voicemails voicemails = Robolectric.setupContentProvider(Voicemails.class, VoicemailContract.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Voicemails.URI), new ShadowMediaPlayer.MediaInfo(32000, 0));
        try (ActivityController<DialtactsActivity> controller = Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            app.missedcall.CallLogFragment callLog = (app.missedcall.CallLogFragment) controller.get().mainFragment.getChildFragmentManager().findFragmentByTag("call_log");
            TestHelper.idleUntil(() -> callLog.adapter.getItemCount() == 1);
            TestHelper.layout(callLog.recyclerView, 1080, 1920);
            View row = callLog.recyclerView.getChildAt(0);
            row.performClick();
            VoicemailPlaybackLayout playback = row.findViewById(R.id.voicemail_playback_layout);
            assertTrue(playback.isShown());
            playback.playButton.performClick();
            TestHelper.idleUntil(() -> fetchRequest(app) != null);
            Intent fetch = fetchRequest(app);
            assertEquals(Voicemails.URI, fetch.getData());
            assertEquals(app.getPackageName(), fetch.getPackage());

            voicemails.hasContent = 1;
            app.getContentResolver().notifyChange(Voicemails.URI, null);
            TestHelper.idleUntil(() -> playback.tracker.isPlaying());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playback.tracker.mediaPlayer).getState());
            ShadowLooper.idleMainLooper(5100, java.util.concurrent.TimeUnit.MILLISECONDS); // 5 s on, and the bar's next step (every 100 ms)
            assertEquals(32000, playback.seekBar.getMax());
            assertEquals("0:05 / 0:32", playback.positionText.getText().toString());
        }
    }

    private static Intent fetchRequest(android.app.Application app) {
        return shadowOf(app).getBroadcastIntents().stream().filter(sent -> VoicemailContract.ACTION_FETCH_VOICEMAIL.equals(sent.getAction())).findFirst().orElse(null);
    }

    /** The phone's call log with one voicemail, which the voicemail provider holds. */
    public static class VoicemailCall extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                    CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.COUNTRY_ISO, CallLog.Calls.VOICEMAIL_URI});
            cursor.addRow(new Object[]{4, "+15550123", null, CallLog.Calls.VOICEMAIL_TYPE, 4000L, "US", Voicemails.URI.toString()});
            return cursor;
        }
    }

    /** The phone's voicemail provider: the app's one voicemail, whose audio is on the phone once hasContent is 1. */
    public static class Voicemails extends TestHelper.QueryProvider {
        static final Uri URI = android.content.ContentUris.withAppendedId(VoicemailContract.Voicemails.CONTENT_URI, 1);
        int hasContent;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = projection[i].equals(VoicemailContract.Voicemails.HAS_CONTENT) ? hasContent
                        : projection[i].equals(VoicemailContract.Voicemails.SOURCE_PACKAGE) ? getContext().getPackageName() : null;
            }
            cursor.addRow(row);
            return cursor;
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
                cursor.addRow(new Object[]{3, 2, null, "+15550245", "Meena Das", 0, null, "lookup-3", 0, "Meena Das"});
            }
            return cursor;
        }
    }
}
