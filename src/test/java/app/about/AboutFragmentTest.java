package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.about.LicenseMenuActivity;
import com.aldevan.solsavel.view.AboutBannerAdView;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.google.android.material.navigation.NavigationView;

import androidx.preference.PreferenceFragmentCompat;

import com.aldevan.solsavel.ringtone.app.settings.DialerSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    /** The home asks the back end on start: the replacement server answers. */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Job 70: the drawer's About shows the licence, privacy and terms rows; the licence row opens the licence list. */
    @Test
    public void aboutRowsShowAndTheLicenceRowOpensTheLicenceList() {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            NavigationView nav = home.findViewById(R.id.nav_view);
            nav.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
            ShadowLooper.idleMainLooper();
            AboutFragment about = (AboutFragment) home.getSupportFragmentManager().findFragmentById(R.id.dialtacts_frame);
            RecyclerView rows = about.getListView();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);

            List<String> titles = new ArrayList<>();
            RecyclerView.ViewHolder licenceRow = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.title);
                if (title == null) continue;
                titles.add(title.getText().toString());
                if (home.getString(R.string.licenseActivityLabel).equals(title.getText().toString())) {
                    licenceRow = rows.getChildViewHolder(rows.getChildAt(i));
                }
            }
            assertTrue(titles.toString(), titles.containsAll(List.of(home.getString(R.string.licenseActivityLabel),
                    home.getString(R.string.privacy_policy_label), home.getString(R.string.terms_of_service_label))));

            licenceRow.itemView.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(LicenseMenuActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Job 70 (and 68, 72, 74, 66): the drawer's Settings opens the settings rows, each of which opens its screen. */
    @Test
    public void settingsRowsOpenBackupThemesIconTutorialAndLocationConsent() {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
            Intent settingsIntent = shadowOf(home).getNextStartedActivity();
            try (ActivityController<DialerSettingsActivity> settings =
                         Robolectric.buildActivity(DialerSettingsActivity.class, settingsIntent).setup()) {
                RecyclerView rows = ((PreferenceFragmentCompat) settings.get().getSupportFragmentManager()
                        .findFragmentByTag("settings")).getListView();
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 1920);
                List<String> opened = new ArrayList<>();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    rows.getChildAt(i).performClick();
                    opened.add(shadowOf(settings.get()).getNextStartedActivity().getComponent().getShortClassName());
                }
                assertEquals(List.of("com.aldevan.solsavel.view.BackupActivity", "com.aldevan.solsavel.view.ThemesActivity",
                        "com.aldevan.solsavel.view.IconReplaceTutsActivity", "com.aldevan.solsavel.view.LocationConsentInnerDialog"), opened);
            }
        }
    }

    /** Job 70, the licence metadata: libraries are listed by name and a tap shows the text slice its line names. */
    @Test
    public void licenceListIsSortedAndATapShowsThatLibrarysText() throws Exception {
        LicenseMenuActivity licences = Robolectric.buildActivity(LicenseMenuActivity.class).setup().get();
        ListView list = licences.findViewById(R.id.licenseList);
        // the loader reads on a background thread (flushBackgroundThreadScheduler throws in PAUSED looper mode)
        ServerRule.await(() -> list.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(list.getItemAtPosition(i).toString());
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, names);

        int gson = names.indexOf("Gson");
        list.performItemClick(null, gson, gson);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // the metadata line "227:72 Gson": 72 bytes from offset 227 of third_party_licenses
        byte[] all = Files.readAllBytes(Paths.get("src/main/res/raw/third_party_licenses"));
        assertEquals(new String(all, 227, 72, StandardCharsets.UTF_8), message.getText().toString());
    }

    /** Job 49: the About page's banner asks for its own position (pos_id AboutUs), shows the server's house banner (decoded as on a phone), and reports its pixel and click. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aboutBannerShowsItsAdAndReportsPixelAndClick() throws Exception {
        try (ActivityController<DialtactsActivity> controller =
                     Robolectric.buildActivity(DialtactsActivity.class).setup()) {
            DialtactsActivity home = controller.get();
            // the window manager's part: Robolectric leaves the activity's window hidden
            java.lang.reflect.Method shown = android.view.ViewRootImpl.class.getDeclaredMethod("handleAppVisibility", boolean.class);
            shown.setAccessible(true);
            shown.invoke(home.getWindow().getDecorView().getViewRootImpl(), true);
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about_us, 0);
            ShadowLooper.idleMainLooper();
            AboutFragment about = (AboutFragment) home.getSupportFragmentManager().findFragmentById(R.id.dialtacts_frame);
            RecyclerView rows = about.getListView();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            AboutBannerAdView banner = about.bannerAdPreference.bannerBinding.view;
            assertTrue(banner.WindowVisible);
            ServerRule.await(() -> banner.getChildCount() == 1 && server.event("b4") != null);
            assertEquals("AD_PIXEL", server.event("b4").method);

            banner.getChildAt(0).performClick();
            ServerRule.await(() -> server.events().stream().anyMatch(e -> "AD_CLICK".equals(e.method) && "b4".equals(e.name)));
            assertEquals(server.baseUrl() + "media/watch/v1002", shadowOf(home).getNextStartedActivity().getDataString());
        }
    }
}
