package com.aldevan.solsavel.view.welvoRia;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.dashboard.DashCampaignsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CampaignsFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
                .edit().putString("session_value", "s3ss10n").putString("uid", "U1011").commit();
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messenger";
        messenger.activityInfo.name = "org.example.messenger.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/*"), messenger);
    }

    /** Job 59: the server's campaigns are listed; a campaign's link is shared as a short link tracked with &sub1=<uid>. */
    @Test
    public void aCampaignLinkIsSharedShortAndTrackedWithTheUserId() throws Exception {
        Intent details;
        try (ActivityController<DashCampaignsActivity> controller = Robolectric.buildActivity(DashCampaignsActivity.class).setup()) {
            DashCampaignsActivity host = controller.get();
            CampaignsFragment fragment = (CampaignsFragment) host.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = (RecyclerView) fragment.binding.campaignsList;
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            layout(list);
            View first = list.getChildAt(0);
            assertEquals("Sunrise Tea", ((TextView) first.findViewById(R.id.tvCampaignTitle)).getText().toString());
            first.performClick();
            details = shadowOf(host).getNextStartedActivity();
            assertEquals(CampaignsDetailsActivity.class.getName(), details.getComponent().getClassName());
        }

        try (ActivityController<CampaignsDetailsActivity> controller = Robolectric.buildActivity(CampaignsDetailsActivity.class, details).setup()) {
            CampaignsDetailsActivity campaign = controller.get();
            RecyclerView pager = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) campaign.findViewById(R.id.viewPagerCreatives)).getChildAt(0);
            layout(pager);
            pager.getChildAt(0).findViewById(R.id.LinearShareImageLink).performClick();
            await(() -> shadowOf(campaign).peekNextStartedActivity() != null);

            Intent chooser = shadowOf(campaign).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            String shortLink = text.substring(text.lastIndexOf('\n') + 1);
            assertTrue(text, shortLink.startsWith(server.baseUrl() + "s/"));
            HttpURLConnection link = (HttpURLConnection) new URL(shortLink).openConnection();
            link.setInstanceFollowRedirects(false);
            assertEquals(server.baseUrl() + "media/watch/v1001&sub1=U1011", link.getHeaderField("Location"));
        }
    }

    /** Job 59 rule: without a session a picked campaign goes through the login, and opens once the login returns RESULT_OK. */
    @Test
    public void aCampaignPickedSignedOutOpensAfterTheLogin() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        try (ActivityController<DashCampaignsActivity> controller = Robolectric.buildActivity(DashCampaignsActivity.class).setup()) {
            DashCampaignsActivity host = controller.get();
            CampaignsFragment fragment = (CampaignsFragment) host.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = (RecyclerView) fragment.binding.campaignsList;
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            layout(list);
            list.getChildAt(1).performClick();

            Intent login = shadowOf(host).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            shadowOf(host).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
            Intent details = shadowOf(host).getNextStartedActivity();
            assertEquals(CampaignsDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertTrue(details.getStringExtra("CampaignItem").contains("\"Party Time\""));
        }
    }

    /** Job 59 rule: each search in the country dropdown looks through every country, not the last search's matches. */
    @Test
    public void aSecondCountrySearchSeesEveryCountry() throws Exception {
        try (ActivityController<DashCampaignsActivity> controller = Robolectric.buildActivity(DashCampaignsActivity.class).setup()) {
            CampaignsFragment fragment = (CampaignsFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
            android.widget.AutoCompleteTextView dropdown = (android.widget.AutoCompleteTextView) fragment.binding.countryDropdown;
            await(() -> dropdown.getAdapter() != null && dropdown.getAdapter().getCount() == 3);
            android.widget.ArrayAdapter<?> countries = (android.widget.ArrayAdapter<?>) dropdown.getAdapter();
            countries.getFilter().filter("united");
            await(() -> countries.getCount() == 2);
            countries.getFilter().filter("ind");
            await(() -> countries.getCount() == 1);
            assertEquals("India", ((com.aldevan.solsavel.model.countriesModel.RESPONSE) countries.getItem(0)).getCountryName());
        }
    }

    private static void layout(View view) {
        TestHelper.layout(view, 1080, 1920);
    }
}
